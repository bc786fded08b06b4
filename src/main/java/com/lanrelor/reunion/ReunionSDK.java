/*
 * Static entry point for the game. init picks a channel by name and loads its three adapters by
 * reflection. It then walks the activity adapter through application, splash, privacy and activity
 * init, and each step starts from the previous step's callback. All state lives in static fields,
 * so there is one SDK per process, and a second init replaces the channel, the listener and the
 * adapters. The getters hand those adapters to the game, and login wraps the user adapter's login
 * so the channel user is stored in UserAuthHelper before the game hears of it.
 */
package com.lanrelor.reunion;

import android.app.Activity;

import com.lanrelor.reunion.apiadapter.IActivityAdapter;
import com.lanrelor.reunion.apiadapter.IPayAdapter;
import com.lanrelor.reunion.apiadapter.IUserAdapter;
import com.lanrelor.reunion.core.helper.OrionHelper;
import com.lanrelor.reunion.core.helper.UserAuthHelper;
import com.lanrelor.reunion.core.listener.ChannelInitListener;
import com.lanrelor.reunion.core.listener.ChannelLoginListener;
import com.lanrelor.reunion.core.listener.ReunionCommonListener;
import com.lanrelor.reunion.core.listener.ReunionPrivacyListener;
import com.lanrelor.reunion.utils.ReunionLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏调用的入口：按渠道创建适配器并依次完成初始化
 */
public class ReunionSDK {

    private static final String ADAPTER_PACKAGE = "com.lanrelor.reunion.apiadapter.";

    /**
     * OrionHelper reads this for every reported event, and createAdapter uses it to build class
     * names.
     */
    private static String channelId;

    private static ChannelInitListener channelInitListener;

    // 渠道适配器在 onActivityInit 中自行回调初始化结果
    private static boolean channelSdkInitListen;

    private static IActivityAdapter activityAdapter;

    private static IUserAdapter userAdapter;

    private static IPayAdapter payAdapter;

    /**
     * @param channelId 渠道名，即适配器所在的包 com.lanrelor.reunion.apiadapter.<channelId>
     * @param reportUrl 事件上报地址
     */
    public static void init(final Activity activity, String channelId, String reportUrl, final ChannelInitListener initListener) {
        ReunionSDK.channelId = channelId;
        channelInitListener = initListener;
        // Reset before onActivityInit can set it again, so a flag left by an earlier init never
        // silences this one.
        channelSdkInitListen = false;
        OrionHelper.setReportUrl(reportUrl);

        try {
            // An unknown channel throws ClassNotFoundException here; for example, "nochannel"
            // fails the listener with code -1, and nothing further runs.
            activityAdapter = (IActivityAdapter) createAdapter("ActivityAdapter");
            userAdapter = (IUserAdapter) createAdapter("UserAdapter");
            payAdapter = (IPayAdapter) createAdapter("PayAdapter");
        } catch (Exception e) {
            ReunionLog.error(String.format("[reunion->init adapter exception, channelId-%s, msg-%s]", channelId, e));
            initListener.onFailed(-1, String.format("初始化失败，渠道适配异常(%s)！", channelId));
            return;
        }

        activityAdapter.onApplicationInit(activity.getApplicationContext());
        activityAdapter.onSplashInit(activity, new ReunionCommonListener() {
            @Override
            public void onFinish() {
                activityAdapter.onPrivacyInit(activity, new ReunionPrivacyListener() {
                    @Override
                    public void onAgree() {
                        activityAdapter.onActivityInit(activity);
                        // When the adapter called enableChannelSdkInitListen inside
                        // onActivityInit, it reports the result itself through
                        // getChannelInitListener, so skipping here keeps the game from getting
                        // onSuccess twice.
                        if (!channelSdkInitListen) {
                            initListener.onSuccess();
                        }
                    }

                    @Override
                    public void onDisagree() {
                        initListener.onFailed(-1, "初始化失败，玩家未同意隐私政策！");
                    }
                });
            }
        });
    }

    private static Object createAdapter(String className) throws Exception {
        // Needs an accessible no-argument constructor; channel "xiaomi" with "UserAdapter" gives
        // com.lanrelor.reunion.apiadapter.xiaomi.UserAdapter.
        return Class.forName(ADAPTER_PACKAGE + channelId + "." + className).getDeclaredConstructor().newInstance();
    }

    /**
     * 登录成功时先保存渠道用户，再通知游戏；失败原样传给游戏
     */
    public static void login(Activity activity, final ChannelLoginListener loginListener) {
        // Throws NullPointerException if init never got as far as creating the adapters.
        userAdapter.login(activity, new ChannelLoginListener() {
            @Override
            public void onSuccess(String channelId, String channelAccountInfo) {
                try {
                    // For {"uid":"u1","nikeName":"n1",...} this stores
                    // {"channelUserId":"u1","nikeName":"n1"}; optString turns a missing key into
                    // an empty string.
                    JSONObject accountInfo = new JSONObject(channelAccountInfo);
                    JSONObject channelUserInfo = new JSONObject();
                    channelUserInfo.put("channelUserId", accountInfo.optString("uid"));
                    channelUserInfo.put("nikeName", accountInfo.optString("nikeName"));
                    UserAuthHelper.setChannelUserInfo(channelUserInfo);
                } catch (JSONException jsonException) {
                    ReunionLog.printStackTrace(jsonException);
                    // Unparseable account text turns a channel success into a failure with code
                    // -1, and the user stored earlier is left in place.
                    loginListener.onFailed(-1, jsonException.getMessage());
                    return;
                }
                loginListener.onSuccess(channelId, channelAccountInfo);
            }

            @Override
            public void onFailed(int code, String msg) {
                loginListener.onFailed(code, msg);
            }
        });
    }

    public static void enableChannelSdkInitListen() {
        channelSdkInitListen = true;
    }

    public static ChannelInitListener getChannelInitListener() {
        return channelInitListener;
    }

    public static String getChannelId() {
        return channelId;
    }

    public static IActivityAdapter getActivityAdapter() {
        return activityAdapter;
    }

    public static IUserAdapter getUserAdapter() {
        return userAdapter;
    }

    public static IPayAdapter getPayAdapter() {
        return payAdapter;
    }
}
