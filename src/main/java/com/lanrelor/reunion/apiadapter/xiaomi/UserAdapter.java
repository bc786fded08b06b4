/*
 * Carries out the user-side channel operations. login calls miLogin and turns each callback code
 * into a report through OrionHelper and, in most cases, a ChannelLoginListener call. On success,
 * handleChannelLoginSuccess packs uid, session and nickname into JSON for both the report and the
 * listener. exitGame shows the channel's exit prompt on the UI thread and maps its code to confirm
 * or cancel. Of the other operations, some only log, some answer immediately (logout succeeds,
 * real-name verification is unsupported), getUserExtraInfo delegates to UserExtraHelper, and
 * several are empty.
 */
package com.lanrelor.reunion.apiadapter.xiaomi;

import android.app.Activity;

import com.lanrelor.reunion.ReunionSDK;
import com.lanrelor.reunion.apiadapter.IUserAdapter;
import com.lanrelor.reunion.apiadapter.xiaomi.util.ChannelConstant;
import com.lanrelor.reunion.core.constant.FuncType;
import com.lanrelor.reunion.core.constant.RoleEvent;
import com.lanrelor.reunion.core.constant.ShareType;
import com.lanrelor.reunion.core.helper.OrionHelper;
import com.lanrelor.reunion.core.helper.UserExtraHelper;
import com.lanrelor.reunion.core.listener.ChannelLoginListener;
import com.lanrelor.reunion.core.listener.ChannelUserExtraListener;
import com.lanrelor.reunion.core.listener.RandomLoginListener;
import com.lanrelor.reunion.core.listener.ReunionBindCpUserListener;
import com.lanrelor.reunion.core.listener.ReunionBindMobileListener;
import com.lanrelor.reunion.core.listener.ReunionExitGameListener;
import com.lanrelor.reunion.core.listener.ReunionGameRoleListener;
import com.lanrelor.reunion.core.listener.ReunionListener;
import com.lanrelor.reunion.core.listener.ReunionLogoutListener;
import com.lanrelor.reunion.core.listener.ReunionPrivacyListener;
import com.lanrelor.reunion.core.listener.ReunionResetPasswordListener;
import com.lanrelor.reunion.core.listener.ReunionVerifyIdentityListener;
import com.lanrelor.reunion.utils.ReunionLog;
import com.lanrelor.reunion.view.dialog.PrivacyDialog;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import org.json.JSONObject;

public class UserAdapter implements IUserAdapter {

    @Override
    public void privacy(Activity activity, ReunionPrivacyListener reunionPrivacyListener) {
        ReunionLog.debug("[channelSdk->privacy]");
        // The dialog receives the listener and delivers the user's choice itself; this method
        // returns once the dialog is shown.
        PrivacyDialog privacyDialog = new PrivacyDialog(activity, reunionPrivacyListener);
        privacyDialog.show();
    }

    @Override
    public void login(Activity activity, ChannelLoginListener channelLoginListener) {
        ReunionLog.debug("[channelSdk->login]");

        // 渠道SDK登录
        try {
            // The attempt is reported before miLogin, so it is recorded even when miLogin throws.
            OrionHelper.reportChannelLoginCallSdk(null);

            MiCommplatform.getInstance().miLogin(activity, new OnLoginProcessListener() {
                @Override
                public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
                    // 0 登录成功，-12 玩家取消登录，-18006 登录操作已在执行，其他为登录失败

                    /**
                     * MiAccountInfo 包括三个属性
                     * uid —— 用户ID
                     * sessionId ——登陆凭证
                     * nikename ——昵称
                     */
                    switch (code) {
                        case 0:
                            // Only code 0 builds account data; every other branch reports a
                            // failure instead.
                            handleChannelLoginSuccess(accountInfo, channelLoginListener);
                            break;
                        case -12:
                            ReunionLog.debug(String.format("[channelSdk->login cancel, code-%s]", code));
                            // A cancel is reported with failure type 8 and reaches the listener as
                            // LOGIN_CANCEL, so callers can tell it apart from LOGIN_FAIL.
                            OrionHelper.reportChannelLoginFail(8, "user login cancel", null);
                            channelLoginListener.onFailed(ChannelConstant.LOGIN_CANCEL, "登录失败，玩家取消登录！");
                            break;
                        case -18006:
                            ReunionLog.error(String.format("[channelSdk->login action executed, code-%s]", code));
                            // This branch reports but calls no listener method, so the caller gets
                            // nothing back from this callback.
                            OrionHelper.reportChannelLoginFail(0, String.format("user login executed, code-%s", code), null);
                            break;
                        default:
                            ReunionLog.error(String.format("[channelSdk->login fail, code-%s]", code));
                            // Unlisted codes become LOGIN_FAIL, with the code inside the user
                            // message, e.g. 登录异常，请稍后重试(-1)！.
                            OrionHelper.reportChannelLoginFail(0, String.format("user login fail, code-%s", code), null);
                            channelLoginListener.onFailed(ChannelConstant.LOGIN_FAIL, String.format("登录异常，请稍后重试(%s)！", code));
                            break;
                    }
                }
            });
        } catch (Exception e) {
            // Catches exceptions from starting miLogin; the callback above runs later and is not
            // covered by this try.
            ReunionLog.error(String.format("[channelSdk->login exception, msg-%s]", e.getMessage()));
            ReunionLog.printStackTrace(e);
            OrionHelper.reportChannelLoginFail(0, String.format("user login exception, msg-%s", e.getMessage()), null);
            channelLoginListener.onFailed(ChannelConstant.LOGIN_FAIL, "登录异常，请稍后重试！");
        }
    }

    /**
     * Builds {"uid":…,"session":…,"nikeName":…} from the account info, reports it, and then passes
     * it to the listener as a string. If accountInfo is null or a put throws, the catch turns that
     * into a LOGIN_FAIL with the exception's message.
     */
    private void handleChannelLoginSuccess(MiAccountInfo accountInfo, ChannelLoginListener channelLoginListener) {
        // 渠道SDK用户信息
        JSONObject sdkAccountInfo = new JSONObject();

        try {
            sdkAccountInfo.put("uid", accountInfo.getUid());
            sdkAccountInfo.put("session", accountInfo.getSessionId());
            sdkAccountInfo.put("nikeName", accountInfo.getNikename());
            // the session credential is kept out of the log
            ReunionLog.debug(String.format("[channelSdk->login success, channel uid-%s, nikeName-%s]",
                    accountInfo.getUid(), accountInfo.getNikename()));
            // Reported before the listener is called; if reporting throws, the listener gets
            // onFailed instead of onSuccess.
            OrionHelper.reportChannelLoginSuccess(sdkAccountInfo);
            // The listener receives the channel id and the serialised JSON, which includes the
            // session value.
            channelLoginListener.onSuccess(ReunionSDK.getChannelId(), sdkAccountInfo.toString());
        } catch (Exception e) {
            ReunionLog.error(String.format("[channelSdk->login exception, msg-%s]", e.getMessage()));
            OrionHelper.reportChannelLoginFail(0, String.format("user login exception, %s", e.getMessage()), null);
            // The message passed on may be null when the exception has none.
            channelLoginListener.onFailed(ChannelConstant.LOGIN_FAIL, e.getMessage());
        }
    }

    @Override
    public void reportGameRoleInfo(Activity activity,
                                   ReunionGameRoleListener gameRoleListener,
                                   RoleEvent roleEvent,
                                   String roleId,
                                   String roleName,
                                   int roleGrade,
                                   String serverId,
                                   String serverName,
                                   String partyName,
                                   long roleCTime,
                                   long roleLevelMTime,
                                   int vipLevel) {
        // Only logs; gameRoleListener is never called. roleEvent must not be null, because
        // getEventName is called on it directly.
        ReunionLog.debug(String.format("[channelSdk->reportGameRoleInfo not support, roleEventName-%s, roleId-%s, roleName-%s, serverId-%s, serverName-%s]", roleEvent.getEventName(), roleId, roleName, serverId, serverName));
    }

    @Override
    public void exitGame(Activity activity, ReunionExitGameListener reunionExitGameListener) {
        ReunionLog.debug("[channelSdk->exitGame]");
        // 弹出是否退出提示框
        try {
            // runOnUiThread runs the action immediately when called on the UI thread, so
            // exceptions from miAppExit reach this try. When it is called from another thread the
            // action is posted, and those exceptions escape the catch.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MiCommplatform.getInstance().miAppExit(activity, new OnExitListner() {
                        @Override
                        public void onExit(int code) {
                            // Only 10001 confirms the exit; every other code, including unknown
                            // ones, is treated as a cancel.
                            if (code == 10001) {
                                reunionExitGameListener.onConfirm();
                            } else {
                                // 取消退出游戏
                                reunionExitGameListener.onCancel();
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            ReunionLog.error(String.format("[channelSdk->exitGame exception, msg-%s]", e.getMessage()));
            ReunionLog.printStackTrace(e);
            // If showing the prompt fails, the game stays open rather than exiting.
            reunionExitGameListener.onCancel();
        }
    }

    @Override
    public void logout(Activity activity, ReunionLogoutListener reunionLogoutListener, int type) {
        ReunionLog.debug("[channelSdk->logout not support]");
        // Success is reported without any call to the channel SDK.
        reunionLogoutListener.onSuccess();
    }

    /**
     * Neither the listener nor the arguments are used, so a caller waiting on this listener never
     * gets a reply.
     */
    @Override
    public void bindCpUser(Activity activity,
                           ReunionBindCpUserListener reunionBindCpUserListener,
                           int cpUserType,
                           String cpUserName,
                           JSONObject jsonObject) {
        // do nothing
    }

    /**
     * The listener is never invoked.
     */
    @Override
    public void bindMobile(Activity activity, ReunionBindMobileListener reunionBindMobileListener) {
        // do nothing
    }

    /**
     * Empty: loginListener is never called.
     */
    @Override
    public void randomLogin(Activity activity, RandomLoginListener loginListener) {

    }

    /**
     * Empty: no function type is handled.
     */
    @Override
    public void callFunction(Activity activity, FuncType funcType) {

    }

    @Override
    public void verifyRealNameInfo(Activity activity, ReunionVerifyIdentityListener reunionVerifyIdentityListener) {
        // Answers synchronously that real-name verification is unsupported, without contacting the
        // channel SDK.
        reunionVerifyIdentityListener.onUnsupported();
    }

    @Override
    public void getUserExtraInfo(Activity activity, ChannelUserExtraListener userExtraListener) {
        // The activity is not used; the result comes from UserExtraHelper through the given
        // listener.
        UserExtraHelper.getUserExtraInfo(userExtraListener);
    }

    @Override
    public void resetPassword(Activity activity, ReunionResetPasswordListener passwordListener) {
    }

    @Override
    public void setLoginCpUserId(int cpUserId) {
        // The id is only logged, not stored, so nothing else in this adapter can read it.
        ReunionLog.debug(String.format("[channelSdk->setLoginCpUserId, cpUserId-%s]", cpUserId));
    }

    @Override
    public void share(Activity activity, ReunionListener shareListen, ShareType shareType, JSONObject shareParams) {

    }
}
