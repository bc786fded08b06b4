/*
 * Contract for a channel's account features: privacy prompt, login, role reports, exit, logout,
 * binding, real-name checks, user info, password reset and sharing. Each call answers through the
 * listener passed in, and the game gets the instance from ReunionSDK.getUserAdapter.
 */
package com.lanrelor.reunion.apiadapter;

import android.app.Activity;

import com.lanrelor.reunion.core.constant.FuncType;
import com.lanrelor.reunion.core.constant.RoleEvent;
import com.lanrelor.reunion.core.constant.ShareType;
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

import org.json.JSONObject;

/**
 * 渠道的用户适配器，由 ReunionSDK 按渠道创建
 */
public interface IUserAdapter {

    void privacy(Activity activity, ReunionPrivacyListener reunionPrivacyListener);

    /**
     * The game normally reaches this through ReunionSDK.login, which stores uid and nikeName from
     * the account JSON before passing success on.
     */
    void login(Activity activity, ChannelLoginListener channelLoginListener);

    /**
     * roleEvent carries its own name for reports; for example, ENTER_GAME carries "EnterGame".
     */
    void reportGameRoleInfo(Activity activity,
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
                            int vipLevel);

    /**
     * Answers through onConfirm or onCancel.
     */
    void exitGame(Activity activity, ReunionExitGameListener reunionExitGameListener);

    void logout(Activity activity, ReunionLogoutListener reunionLogoutListener, int type);

    void bindCpUser(Activity activity,
                    ReunionBindCpUserListener reunionBindCpUserListener,
                    int cpUserType,
                    String cpUserName,
                    JSONObject jsonObject);

    void bindMobile(Activity activity, ReunionBindMobileListener reunionBindMobileListener);

    /**
     * RandomLoginListener declares no methods, so this listener carries no callbacks.
     */
    void randomLogin(Activity activity, RandomLoginListener loginListener);

    /**
     * FuncType has no constants, so funcType can only be null.
     */
    void callFunction(Activity activity, FuncType funcType);

    void verifyRealNameInfo(Activity activity, ReunionVerifyIdentityListener reunionVerifyIdentityListener);

    /**
     * UserExtraHelper answers from the user stored at login and fails with code -1 before any
     * login.
     */
    void getUserExtraInfo(Activity activity, ChannelUserExtraListener userExtraListener);

    void resetPassword(Activity activity, ReunionResetPasswordListener passwordListener);

    void setLoginCpUserId(int cpUserId);

    /**
     * ShareType has no constants, so shareType can only be null.
     */
    void share(Activity activity, ReunionListener shareListen, ShareType shareType, JSONObject shareParams);
}
