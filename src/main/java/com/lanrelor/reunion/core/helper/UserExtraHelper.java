/*
 * Answers a user-info request straight from the user held by UserAuthHelper, without contacting
 * the channel.
 */
package com.lanrelor.reunion.core.helper;

import com.lanrelor.reunion.core.listener.ChannelUserExtraListener;

import org.json.JSONObject;

public class UserExtraHelper {

    /**
     * 返回当前登录的渠道用户信息，无人登录时失败
     */
    public static void getUserExtraInfo(ChannelUserExtraListener userExtraListener) {
        JSONObject channelUserInfo = UserAuthHelper.getChannelUserInfo();
        // Null means no login has succeeded since the value was last cleared.
        if (channelUserInfo == null) {
            userExtraListener.onFailed(-1, "获取用户信息失败，用户未登录！");
            return;
        }
        userExtraListener.onSuccess(channelUserInfo);
    }
}
