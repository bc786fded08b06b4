/*
 * Answers a user-info request with either JSON or a code and a message.
 */
package com.lanrelor.reunion.core.listener;

import org.json.JSONObject;

public interface ChannelUserExtraListener {

    void onSuccess(JSONObject userExtraInfo);

    void onFailed(int code, String msg);
}
