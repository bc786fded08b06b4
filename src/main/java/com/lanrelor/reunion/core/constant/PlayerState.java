/*
 * Declares no constants, so onRestart and onStop only ever receive null.
 */
package com.lanrelor.reunion.core.constant;

public enum PlayerState {
}
