/*
 * Receives the single init result, reported by ReunionSDK.init or by the channel adapter.
 */
package com.lanrelor.reunion.core.listener;

public interface ChannelInitListener {

    void onSuccess();

    void onFailed(int code, String msg);
}
