/*
 * Declares no methods, so bindCpUser gets no callbacks through it.
 */
package com.lanrelor.reunion.core.listener;

public interface ReunionBindCpUserListener {
}
