/*
 * One static slot for the logged-in channel user; each successful ReunionSDK.login replaces it,
 * and UserExtraHelper reads it.
 */
package com.lanrelor.reunion.core.helper;

import org.json.JSONObject;

/**
 * 保存当前登录的渠道用户（channelUserId, nikeName），登录前为 null
 */
public class UserAuthHelper {

    private static JSONObject channelUserInfo;

    public static JSONObject getChannelUserInfo() {
        return channelUserInfo;
    }

    public static void setChannelUserInfo(JSONObject userInfo) {
        channelUserInfo = userInfo;
    }
}
