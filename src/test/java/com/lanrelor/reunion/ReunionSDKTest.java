/*
 * Exercises ReunionSDK with the xiaomi adapter under Robolectric, checking both what the game is
 * told through Answers and which events reach the collector. Every test starts from a completed
 * init, so answers already holds onSuccess and the first collected event is the init report. Tests
 * call answers.take() first to drop that answer, and they count the init event when asking events
 * for a number. logLines drains ReunionSDK log messages, clearing the log as it reads.
 */
package com.lanrelor.reunion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.lanrelor.reunion.apiadapter.IActivityAdapter;
import com.lanrelor.reunion.apiadapter.IUserAdapter;
import com.lanrelor.reunion.apiadapter.xiaomi.ActivityAdapter;
import com.lanrelor.reunion.core.bean.OrderInfo;
import com.lanrelor.reunion.core.constant.RoleEvent;
import com.lanrelor.reunion.core.helper.OrionHelper;
import com.lanrelor.reunion.core.helper.UserAuthHelper;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import orion.EventCollector;

@RunWith(RobolectricTestRunner.class)
public class ReunionSDKTest {

    private final Answers answers = new Answers();
    private final MiCommplatform channel = MiCommplatform.getInstance();
    private EventCollector collector;
    private Activity activity;

    @Before
    public void initAsAGame() throws Exception {
        collector = new EventCollector(0);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // UserAuthHelper is static and outlives a single test, so the stored user is cleared to
        // keep the before-login checks valid.
        UserAuthHelper.setChannelUserInfo(null);
        // Starts each test with the channel primed for failure code -12 and no account, unless a
        // test sets another result.
        channel.setLoginResult(-12, null);
        // Runs the full init flow again, which also resets the static channel, listener and
        // adapters that an earlier test left in ReunionSDK.
        ReunionSDK.init(activity, "xiaomi", collector.getUrl(), answers);
    }

    @After
    public void stopCollector() {
        collector.stop();
    }

    /** Each received event as "name metaData". */
    private List<String> events(int count) throws Exception {
        List<String> events = new ArrayList<>();
        for (String body : collector.received(count, 5000)) {
            JSONObject event = new JSONObject(body);
            // Every event must name the channel; metaData may be absent, and it then shows as
            // null.
            assertEquals("xiaomi", event.getString("channelId"));
            events.add(event.getString("eventName") + " " + event.optJSONObject("metaData"));
        }
        // Fails unless exactly count events were collected.
        assertEquals(count, events.size());
        return events;
    }

    private List<String> logLines() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ReunionSDK")) {
            lines.add(item.msg);
        }
        // Clearing here means each call returns only the lines logged since the previous call.
        ShadowLog.clear();
        return lines;
    }

    @Test
    public void initTellsSuccessOnceAndReportsIt() throws Exception {
        assertEquals(Arrays.asList("onSuccess"), answers.take());
        // The init event has no metaData, so it prints as null.
        assertEquals(Arrays.asList("ChannelSdkInitSuccess null"), events(1));
    }

    @Test
    public void aFailedReportIsOnlyLogged() throws Exception {
        // With the collector stopped, the POST fails, and the SDK should only log it.
        collector.stop();
        OrionHelper.reportEvent("GameEvent", null);
        String failLine = "[orion->reportEvent fail, eventName-GameEvent, code-0";
        // The report runs on OrionHelper's background thread, so this polls up to 100 times at 50
        // ms, about five seconds in all; assertTrue fails on the last round if the line never
        // appeared.
        for (int i = 0; i < 100 && !logLines().toString().contains(failLine); i++) {
            assertTrue(i < 99);
            Thread.sleep(50);
        }
    }

    @Test
    public void aThrowingChannelInitFailsTheListenerAndIsReported() throws Exception {
        answers.take();
        // Calls the adapter directly with a null context, so the adapter must send the failure to
        // the stored init listener and report it.
        new ActivityAdapter().onActivityInit(null);
        assertEquals(Arrays.asList("onFailed -1 context is null"), answers.take());
        // Index 0 is the success event from @Before, and index 1 is this failure.
        assertEquals("ChannelSdkInitFail {\"FailReasonType\":0,\"FailReason\":\"context is null\"}", events(2).get(1));
    }

    @Test
    public void anUnknownChannelFailsTheListener() {
        answers.take();
        // A null report URL means nothing is sent, so only the answer is checked.
        ReunionSDK.init(activity, "nochannel", null, answers);
        assertEquals(Arrays.asList("onFailed -1 初始化失败，渠道适配异常(nochannel)！"), answers.take());
    }

    @Test
    public void lifecycleHooksOnlyLog() throws Exception {
        IActivityAdapter adapter = ReunionSDK.getActivityAdapter();
        ShadowLog.clear();
        adapter.onCreate(activity);
        adapter.onStart(activity);
        adapter.onRestart(activity, null, null);
        adapter.onResume(activity);
        adapter.onPause(activity);
        adapter.onStop(activity, null, null);
        adapter.onDestroy(activity);
        adapter.onActivityResult(activity, 1, 2, null);
        adapter.onNewIntent(new Intent());
        adapter.onDeviceInfoCallback("d1");
        adapter.reportGameStart(activity, 11L, null);
        adapter.reportGameEnd(activity, 12L, null);
        adapter.onEventCallback(null);
        // Thirteen calls give twelve lines, because onEventCallback logs nothing.
        assertEquals(Arrays.asList("[channelSdk->onCreate]", "[channelSdk->onStart]", "[channelSdk->onRestart]",
                "[channelSdk->onResume]", "[channelSdk->onPause]", "[channelSdk->onStop]", "[channelSdk->onDestroy]",
                "[channelSdk->onActivityResult]", "[channelSdk->onNewIntent]",
                "[channelSdk->onDeviceInfoCallback, deviceInfo-d1]", "[channelSdk->reportGameStart, startTime-11]",
                "[channelSdk->reportGameEnd, endTime-12]"), logLines());
        // Only init's onSuccess remains, which shows that the hooks answered nothing.
        assertEquals(Arrays.asList("onSuccess"), answers.take());
    }

    @Test
    public void privacyDialogAnswersEachButtonOnce() {
        answers.take();
        for (int button : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
            ReunionSDK.getUserAdapter().privacy(activity, answers);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertEquals("同意", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
            assertEquals("不同意", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
            dialog.getButton(button).performClick();
            // Idling the main looper lets the click and the dismissal run before the dialog's
            // state is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
        }
        assertEquals(Arrays.asList("onAgree", "onDisagree"), answers.take());
    }

    @Test
    public void loginAnswersByChannelCode() throws Exception {
        answers.take();
        String account = "{\"uid\":\"u1\",\"session\":\"s1\",\"nikeName\":\"n1\"}";
        MiAccountInfo player = new MiAccountInfo("u1", "s1", "n1");
        // Runs codes 0, -12, -18006 and -102 in turn, then 0 with no account: five logins, each
        // reporting a call event and an outcome, which with the init event makes the 11 events
        // collected below.
        for (int code : new int[]{0, -12, -18006, -102}) {
            channel.setLoginResult(code, player);
            ReunionSDK.login(activity, answers);
        }
        channel.setLoginResult(0, null);
        ReunionSDK.login(activity, answers);
        List<String> lines = answers.take();
        // -18006 produces a fail event but no answer, so five logins yield four answer lines; -12
        // maps to cancel with code 0, and -102 maps to a generic error.
        assertEquals(Arrays.asList("onSuccess xiaomi " + account, "onFailed 0 登录失败，玩家取消登录！",
                "onFailed -1 登录异常，请稍后重试(-102)！"), lines.subList(0, 3));
        // The null-account login fails with -1 and a message that this test does not pin down.
        assertTrue(lines.get(3).startsWith("onFailed -1 "));
        assertEquals(4, lines.size());
        // The stored user stays from the first login, because the failed logins never overwrite
        // it.
        assertEquals("{\"channelUserId\":\"u1\",\"nikeName\":\"n1\"}", UserAuthHelper.getChannelUserInfo().toString());
        List<String> events = events(11);
        // Skips index 0, the init event, and checks the first three logins.
        assertEquals(Arrays.asList("ChannelLoginCallSdk null", "ChannelLoginSuccess " + account,
                "ChannelLoginCallSdk null", "ChannelLoginFail {\"FailReasonType\":8,\"FailReason\":\"user login cancel\"}",
                "ChannelLoginCallSdk null", "ChannelLoginFail {\"FailReasonType\":0,\"FailReason\":\"user login executed, code--18006\"}"),
                events.subList(1, 7));
    }

    @Test
    public void userExtraInfoAndPayByAmountUseTheLoggedInUser() throws Exception {
        IUserAdapter userAdapter = ReunionSDK.getUserAdapter();
        answers.take();
        userAdapter.getUserExtraInfo(activity, answers);
        // Before any login the stored user is null, so the user-info request fails.
        assertEquals(Arrays.asList("onFailed -1 获取用户信息失败，用户未登录！"), answers.take());

        channel.setLoginResult(0, new MiAccountInfo("u2", "s2", "n2"));
        ReunionSDK.login(activity, answers);
        userAdapter.getUserExtraInfo(activity, answers);
        ReunionSDK.getPayAdapter().pay(activity, new OrderInfo("o2", 1999, null), answers);
        List<String> lines = answers.take();
        // Index 0 is the login success, and index 2 is the pay answer, which the channel gives as
        // cancel here.
        assertEquals("onSuccess {\"channelUserId\":\"u2\",\"nikeName\":\"n2\"}", lines.get(1));
        assertEquals("onCancel", lines.get(2));
        MiBuyInfo buyInfo = channel.getLastBuyInfo();
        // 1999 fen reaches the channel as 19 with count 0, and the logged-in uid u2 appears as
        // both the cp user info and cpId.
        assertEquals(Arrays.asList("o2", "u2", "u2", 19, 0), Arrays.asList(buyInfo.getCpOrderId(),
                buyInfo.getCpUserInfo(), buyInfo.getExtraInfo().getString("cpId"), buyInfo.getAmount(), buyInfo.getCount()));
    }

    @Test
    public void exitConfirmsOnlyOn10001() {
        answers.take();
        channel.setExitCode(10001);
        ReunionSDK.getUserAdapter().exitGame(activity, answers);
        channel.setExitCode(10002);
        ReunionSDK.getUserAdapter().exitGame(activity, answers);
        // Only exit code 10001 confirms; 10002 cancels.
        assertEquals(Arrays.asList("onConfirm", "onCancel"), answers.take());
    }

    @Test
    public void logoutRealNameCpUserIdAndRoleReport() {
        IUserAdapter userAdapter = ReunionSDK.getUserAdapter();
        answers.take();
        ShadowLog.clear();
        userAdapter.logout(activity, answers, 0);
        userAdapter.verifyRealNameInfo(activity, answers);
        userAdapter.setLoginCpUserId(42);
        userAdapter.reportGameRoleInfo(activity, null, RoleEvent.ENTER_GAME, "r1", "role", 3, "s1", "server", "p", 1L, 2L, 0);
        // Logout answers onSuccess even though it logs not support, real-name verification answers
        // onUnsupported, and the other two calls only log.
        assertEquals(Arrays.asList("onSuccess", "onUnsupported"), answers.take());
        // ENTER_GAME appears in the log under its event name, EnterGame.
        assertEquals(Arrays.asList("[channelSdk->logout not support]", "[channelSdk->setLoginCpUserId, cpUserId-42]",
                "[channelSdk->reportGameRoleInfo not support, roleEventName-EnterGame, roleId-r1, roleName-role, serverId-s1, serverName-server]"),
                logLines());
    }
}
