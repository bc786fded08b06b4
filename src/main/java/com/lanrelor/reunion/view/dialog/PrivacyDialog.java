/*
 * Alert dialog that asks for privacy consent and hands the player's choice to a listener; it does
 * not show itself, so the caller must call show.
 */
package com.lanrelor.reunion.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.lanrelor.reunion.core.listener.ReunionPrivacyListener;

/**
 * 隐私政策弹窗：不可取消，点击同意或不同意后关闭并通知监听
 */
public class PrivacyDialog extends AlertDialog {

    public PrivacyDialog(Activity activity, final ReunionPrivacyListener reunionPrivacyListener) {
        super(activity);
        setTitle("隐私政策");
        setMessage("欢迎进入游戏！我们将依据《隐私政策》收集和使用您的设备与账号信息，用于登录、支付和游戏服务。请您阅读并同意后继续游戏。");
        // Back presses and outside taps cannot dismiss it, so for the player only a button closes
        // it.
        setCancelable(false);
        // The standard AlertDialog buttons dismiss the dialog after this runs, so each shown
        // dialog answers once.
        setButton(BUTTON_POSITIVE, "同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                reunionPrivacyListener.onAgree();
            }
        });
        setButton(BUTTON_NEGATIVE, "不同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                reunionPrivacyListener.onDisagree();
            }
        });
    }
}
