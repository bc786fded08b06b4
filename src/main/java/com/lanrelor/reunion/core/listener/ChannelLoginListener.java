/*
 * Login result; on success, channelAccountInfo is JSON text holding uid and nikeName.
 */
package com.lanrelor.reunion.core.listener;

public interface ChannelLoginListener {

    void onSuccess(String channelId, String channelAccountInfo);

    void onFailed(int code, String msg);
}
