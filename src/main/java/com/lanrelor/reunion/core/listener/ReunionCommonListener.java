/*
 * Signals that a step is done; ReunionSDK.init waits on it after splash.
 */
package com.lanrelor.reunion.core.listener;

public interface ReunionCommonListener {

    void onFinish();
}
