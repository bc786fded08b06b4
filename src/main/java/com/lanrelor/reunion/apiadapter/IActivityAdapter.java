/*
 * Contract a channel implements for startup and activity lifecycle events; each channel's
 * implementation is loaded by class name from that channel's package.
 */
package com.lanrelor.reunion.apiadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.lanrelor.reunion.core.constant.PlayerState;
import com.lanrelor.reunion.core.listener.ReunionCommonListener;
import com.lanrelor.reunion.core.listener.ReunionPrivacyListener;

import org.json.JSONObject;

/**
 * 渠道的初始化与生命周期适配器，由 ReunionSDK 按渠道创建
 */
public interface IActivityAdapter {

    void onApplicationInit(Context context);

    /**
     * ReunionSDK.init continues only when onFinish is called, and the privacy step starts from
     * inside that callback.
     */
    void onSplashInit(Activity activity, ReunionCommonListener commonListener);

    /**
     * Must answer onAgree or onDisagree; agreeing leads straight to onActivityInit, and
     * disagreeing fails init with code -1.
     */
    void onPrivacyInit(Activity activity, ReunionPrivacyListener reunionPrivacyListener);

    /**
     * Last init step; an adapter may call ReunionSDK.enableChannelSdkInitListen here and then
     * report the init result itself.
     */
    void onActivityInit(Context context);

    void onCreate(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);

    void onStart(Activity activity);

    void onRestart(Activity activity, PlayerState playerState, JSONObject linkUrlInfo);

    void onPause(Activity activity);

    void onResume(Activity activity);

    void onStop(Activity activity, PlayerState playerState, JSONObject linkUrlInfo);

    void onDestroy(Activity activity);

    void onDeviceInfoCallback(String deviceInfo);

    void reportGameStart(Activity activity, long startedAt, JSONObject jsonData);

    void reportGameEnd(Activity activity, long endedAt, JSONObject jsonData);

    void onEventCallback(Handler.Callback callback);
}
