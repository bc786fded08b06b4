/*
 * Holds the shared parameter and field keys, numeric result codes and event names used by the
 * channel adapter code for init, login, ads and analytics events. The values are plain
 * compile-time constants, so matching a key against its counterpart is not checked by the
 * compiler.
 */
package com.lanrelor.reunion.apiadapter.xiaomi.util;

public class ChannelConstant {

    /**
     * These are parameter names, not the app ID or app key values themselves.
     */
    public static final String APP_ID_PARAM = "AppID";
    public static final String APP_KEY_PARAM = "AppKey";
    // 初始化参数错误
    public static final int INIT_PARAM_ERR = -1;

    // 渠道登录通用码
    // 登录失败
    public static final int LOGIN_FAIL = -1;
    // 登录取消
    public static final int LOGIN_CANCEL = 0;

    // 渠道用户ID
    public final static String USER_OPEN_ID = "channelUserId";
    // 渠道用户的session
    public static final  String CHANNEL_UID_KEY = "uid";
    /**
     * Like CHANNEL_UID_KEY, these are field names, not values.
     */
    public static final  String LOGIN_TOKEN_KEY = "session";
    public static final  String CHANNEL_PRODUCT_ID_KEY = "channelProductId";
    // 渠道用户昵称
    public static final String CHANNEL_USER_NAME = "nikeName";

    // 游戏服务器ID
    public final static String GAME_SERVER_ID_DEFAULT = "104";
    // 游戏服务器name 写死小米服
    public static final String GAME_SERVER_NAME_DEFAULT = "小米服";

    // 广告错误码
    public static final int AD_ID_IS_NULL = -2000;
    /**
     * These consecutive codes from -2000 down to -2004 are separate from AdErrorCode's numeric
     * codes, which are 3, -300, -400, -500 and -1100.
     */
    public static final int REWARD_AD_NOT_CREATE = -2001;
    public static final int REWARD_AD_NOT_LOAD = -2002;
    public static final int REWARD_AD_LOAD_ERR = -2003;
    public static final int REWARD_AD_PLAY_ERR = -2004;

    public static final int INFULL_TYPE = 80124;

    public static final String INFULL_PACKAGE_DATA = "packageData";

    public static final String INFULL_TYPE_NAME = "infullType";

    /**
     * Event names for SDK init success or failure, a found newer version and an account switch.
     * The EVENT_VALUE_* strings below are value keys.
     */
    public static final String EVENT_NAME_SDK_INIT_SUCCESS = "ChannelSdkInitSuccess";
    public static final String EVENT_NAME_SDK_INIT_FAIL = "ChannelSdkInitFail";
    public static final String EVENT_NAME_FIND_NEW_VERSION = "ChannelSdkFindNewVersion";
    public static final String EVENT_NAME_SWITCH_USER = "ChannelSdkSwitchAccountCallback";

    public static final String EVENT_VALUE_FAIL_TYPE = "FailReasonType";
    public static final String EVENT_VALUE_FAIL_REASON = "FailReason";

    public static final String EVENT_VALUE_APP_NEW_VERSION = "AppNewVersion";
}
