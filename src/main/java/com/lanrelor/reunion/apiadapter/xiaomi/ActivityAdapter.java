/*
 * Bridges the host SDK's activity and lifecycle hooks to the channel SDK, and for most hooks it
 * only writes a log line. Splash and privacy initialisation report completion to their listeners
 * at once. onActivityInit is the one hook with real work: it turns on channel-init listening in
 * ReunionSDK and calls onUserAgreed on the MiCommplatform instance. It then tells the registered
 * channel init listener whether that worked, and reports a success or failure event through
 * reportEventInitResult.
 */
package com.lanrelor.reunion.apiadapter.xiaomi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.lanrelor.reunion.ReunionSDK;
import com.lanrelor.reunion.apiadapter.IActivityAdapter;
import com.lanrelor.reunion.core.constant.PlayerState;
import com.lanrelor.reunion.core.helper.OrionHelper;
import com.lanrelor.reunion.core.listener.ReunionCommonListener;
import com.lanrelor.reunion.core.listener.ReunionPrivacyListener;
import com.lanrelor.reunion.utils.CommonUtil;
import com.lanrelor.reunion.utils.ReunionLog;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityAdapter implements IActivityAdapter{

    @Override
    public void onApplicationInit(Context context) {
        ReunionLog.i("[channelSdk->onApplicationInit, call sdk init]");
    }

    @Override
    public void onSplashInit(Activity activity, ReunionCommonListener commonListener) {
        ReunionLog.i("[channelSdk->onSplashInit]");
        // Completes straight away, so whatever waits on this listener continues without any
        // channel splash step.
        commonListener.onFinish();
    }

    @Override
    public void onPrivacyInit(Activity activity, ReunionPrivacyListener reunionPrivacyListener) {
        ReunionLog.i("[channelSdk->onPrivacyInit]");
        // Agreement is reported here without showing anything; the PrivacyDialog is shown only
        // from UserAdapter.privacy.
        reunionPrivacyListener.onAgree();
    }

    @Override
    public void onActivityInit(Context context) {
        ReunionLog.debug("[channelSdk->onActivityInit]");
        // 渠道SDK初始化
        try {
            ReunionSDK.enableChannelSdkInitListen();
            // onUserAgreed is the only channel call; success is assumed as soon as it returns
            // without throwing, and no asynchronous result is awaited.
            MiCommplatform.getInstance().onUserAgreed(context);

            // The channel init listener may not be registered, so each notification is
            // null-checked, while the event report below runs either way.
            if (ReunionSDK.getChannelInitListener() != null) {
                ReunionSDK.getChannelInitListener().onSuccess();
            }
            reportEventInitResult("ChannelSdkInitSuccess", null);
        } catch (Exception e) {
            if (ReunionSDK.getChannelInitListener() != null) {
                // The failure code is always -1, and the message is the exception's message, which
                // can be null.
                ReunionSDK.getChannelInitListener().onFailed(-1, e.getMessage());
            }
            reportEventInitResult("ChannelSdkInitFail", e.getMessage());
        }
    }

    /**
     * Attaches metadata only when failReason is non-blank. A success call passes null, so the
     * event goes out with null metadata. A failure with message "timeout" sends
     * {"FailReasonType":0,"FailReason":"timeout"}. A failure whose exception has a null message is
     * reported without metadata.
     */
    private static void reportEventInitResult(String eventName, String failReason) {
        JSONObject sdkMetaDataJson = null;
        if (CommonUtil.isNoneBlank(failReason)) {
            try {
                // 失败原因数据
                sdkMetaDataJson = new JSONObject();
                sdkMetaDataJson.put("FailReasonType", 0);
                sdkMetaDataJson.put("FailReason", failReason);
            } catch (JSONException jsonException) {
                ReunionLog.printStackTrace(jsonException);
            }
        }
        OrionHelper.reportEvent(eventName, sdkMetaDataJson);
    }

    /**
     * From here through onDestroy, each hook only writes a debug line and leaves the activity and
     * its arguments untouched.
     */
    @Override
    public void onCreate(Activity activity) {
        ReunionLog.debug("[channelSdk->onCreate]");
        // do nothing ...
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ReunionLog.debug("[channelSdk->onActivityResult]");
        // do nothing ...
    }

    @Override
    public void onNewIntent(Intent intent) {
        ReunionLog.debug("[channelSdk->onNewIntent]");
        // do nothing ...
    }

    @Override
    public void onStart(Activity activity) {
        ReunionLog.debug("[channelSdk->onStart]");
        // do nothing ...
    }

    @Override
    public void onRestart(Activity activity, PlayerState playerState, JSONObject linkUrlInfo) {
        ReunionLog.debug("[channelSdk->onRestart]");
        // do nothing ...
    }

    @Override
    public void onPause(Activity activity) {
        ReunionLog.debug("[channelSdk->onPause]");
        // do nothing ...
    }

    @Override
    public void onResume(Activity activity) {
        ReunionLog.debug("[channelSdk->onResume]");
        // do nothing ...
    }

    @Override
    public void onStop(Activity activity, PlayerState playerState, JSONObject linkUrlInfo) {
        ReunionLog.debug("[channelSdk->onStop]");
        // do nothing ...
    }

    @Override
    public void onDestroy(Activity activity) {
        ReunionLog.debug("[channelSdk->onDestroy]");
        // do nothing ...
    }

    @Override
    public void onDeviceInfoCallback(String deviceInfo) {
        ReunionLog.debug(String.format("[channelSdk->onDeviceInfoCallback, deviceInfo-%s]", deviceInfo));
        // do nothing ...
    }

    /**
     * 游戏开始游戏时的回调
     * @param activity Activity
     * @param startedAt 开始时间
     * @param jsonData 事件数据
     */
    @Override
    public void reportGameStart(Activity activity, long startedAt, JSONObject jsonData) {
        // Only the start time is logged; activity and jsonData are not read.
        ReunionLog.debug(String.format("[channelSdk->reportGameStart, startTime-%s]", startedAt));
    }

    /**
     * 游戏结束游戏时的回调
     * @param activity Activity
     * @param endedAt 结束时间
     * @param jsonData 事件数据
     */
    @Override
    public void reportGameEnd(Activity activity, long endedAt, JSONObject jsonData) {
        // Only the end time is logged; activity and jsonData are not read.
        ReunionLog.debug(String.format("[channelSdk->reportGameEnd, endTime-%s]", endedAt));
    }

    /**
     * The callback is neither stored nor invoked, so this adapter never delivers events through
     * it.
     */
    @Override
    public void onEventCallback(Handler.Callback callback) {
        // do nothing ...
    }
}
