/*
 * STAND-IN for the channel's game SDK (sign-in and billing service), which no registry serves.
 * No UI and no network: each call answers at once with the code that a caller set.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

public class MiCommplatform {

    private static final int LOGIN_CANCEL = -12;
    private static final int PAY_CANCEL = -18004;
    private static final int EXIT_CANCEL = 10002;

    private static final MiCommplatform INSTANCE = new MiCommplatform();

    private int loginCode = LOGIN_CANCEL;
    private MiAccountInfo accountInfo;
    private int payCode = PAY_CANCEL;
    private MiBuyInfo lastBuyInfo;
    private int exitCode = EXIT_CANCEL;

    public static MiCommplatform getInstance() {
        return INSTANCE;
    }

    public void onUserAgreed(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
    }

    /** Sets what miLogin answers; by default -12, nobody signed in. */
    public void setLoginResult(int code, MiAccountInfo account) {
        loginCode = code;
        accountInfo = account;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        listener.finishLoginProcess(loginCode, accountInfo);
    }

    /** Sets what miUniPay answers; by default -18004, unpaid. Only a test's own call sets it. */
    public void setPayCode(int code) {
        payCode = code;
    }

    public MiBuyInfo getLastBuyInfo() {
        return lastBuyInfo;
    }

    /**
     * Calls back at once with the set code and keeps buyInfo, with no UI or network; the channel
     * SDK instead opens its own pay page and answers only when the user leaves it.
     */
    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        lastBuyInfo = buyInfo;
        listener.finishPayProcess(payCode);
    }

    /** Sets what miAppExit answers; by default 10002, which is not the confirm code 10001. */
    public void setExitCode(int code) {
        exitCode = code;
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        listener.onExit(exitCode);
    }
}
