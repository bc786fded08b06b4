/*
 * Wraps every report as {eventName, channelId, metaData}, logs it, and queues an HTTP POST of that
 * text on one background thread. The executor has a single thread, so events go out one at a time
 * in the order reportEvent was called, and the caller never waits. Failures are only logged;
 * nothing is retried or reported back.
 */
package com.lanrelor.reunion.core.helper;

import com.lanrelor.reunion.ReunionSDK;
import com.lanrelor.reunion.http.HttpResult;
import com.lanrelor.reunion.http.HttpUtil;
import com.lanrelor.reunion.utils.CommonUtil;
import com.lanrelor.reunion.utils.ReunionLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 事件上报：每个事件以一个 JSON 对象 POST 到初始化时给出的上报地址，在后台线程中按顺序发送
 */
public class OrionHelper {

    private static final ExecutorService REPORT_EXECUTOR = Executors.newSingleThreadExecutor();

    private static String reportUrl;

    public static void setReportUrl(String url) {
        reportUrl = url;
    }

    public static void reportEvent(String eventName, JSONObject metaData) {
        JSONObject event = new JSONObject();
        try {
            event.put("eventName", eventName);
            event.put("channelId", ReunionSDK.getChannelId());
            // org.json drops a key whose value is null, so a null metaData leaves the key out, and
            // readers see it as absent.
            event.put("metaData", metaData);
        } catch (JSONException jsonException) {
            ReunionLog.printStackTrace(jsonException);
        }
        final String body = event.toString();
        ReunionLog.debug(String.format("[orion->reportEvent, event-%s]", body));
        // Copied before the blank check and captured by the task, so a later setReportUrl does not
        // redirect events already queued.
        final String url = reportUrl;
        // With no URL, for example when init was given null, the event is logged but never sent.
        if (CommonUtil.isBlank(url)) {
            return;
        }
        REPORT_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                HttpResult result = HttpUtil.postJson(url, body);
                // Status 400 and above counts as a failure, as does an exception; either one is
                // only logged.
                if (result.exception != null || result.responseCode >= 400) {
                    ReunionLog.error(String.format("[orion->reportEvent fail, eventName-%s, code-%s, msg-%s]",
                            eventName, result.responseCode, result.errorMessage));
                }
            }
        });
    }

    public static void reportChannelLoginCallSdk(JSONObject metaData) {
        reportEvent("ChannelLoginCallSdk", metaData);
    }

    public static void reportChannelLoginSuccess(JSONObject channelAccountInfo) {
        reportEvent("ChannelLoginSuccess", channelAccountInfo);
    }

    /**
     * 失败原因放入 metaData 的 FailReasonType 与 FailReason
     */
    public static void reportChannelLoginFail(int failReasonType, String failReason, JSONObject metaData) {
        // Adds the two keys to the caller's own object rather than a copy; for example, type 8
        // with "user login cancel" gives {"FailReasonType":8,"FailReason":"user login cancel"}.
        JSONObject failMetaData = metaData == null ? new JSONObject() : metaData;
        try {
            failMetaData.put("FailReasonType", failReasonType);
            failMetaData.put("FailReason", failReason);
        } catch (JSONException jsonException) {
            ReunionLog.printStackTrace(jsonException);
        }
        reportEvent("ChannelLoginFail", failMetaData);
    }
}
