/*
 * Walks a game through the SDK in the order a game would call it, against the xiaomi adapter:
 * init, privacy, login, user info, both pay paths, then exit. A single Answers object is passed as
 * every listener, and print drains it after each step, so the output shows which callbacks that
 * step produced. The collector's URL is given to init so that reported events reach it, and those
 * events are printed at the end.
 */
package com.lanrelor.reunion.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.lanrelor.reunion.Answers;
import com.lanrelor.reunion.ReunionSDK;
import com.lanrelor.reunion.core.bean.OrderInfo;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import orion.EventCollector;

/**
 * The game's part, under Robolectric: mvn -q test -Dtest=ExampleGame
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

    private final Answers answers = new Answers();

    private void print(String step) {
        System.out.println(step + ": " + answers.take());
    }

    @Test
    public void play() throws Exception {
        EventCollector collector = new EventCollector(0);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        ReunionSDK.init(activity, "xiaomi", collector.getUrl(), answers);
        print("init");

        ReunionSDK.getUserAdapter().privacy(activity, answers);
        // Clicking only queues the dialog's work; idling the main looper runs it, so onAgree
        // reaches answers before the step is printed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        print("privacy");

        // Primes the channel library with code 0 and an account so that the next login succeeds.
        MiCommplatform.getInstance().setLoginResult(0, new MiAccountInfo("10086", "session-1", "player"));
        ReunionSDK.login(activity, answers);
        print("login");

        ReunionSDK.getUserAdapter().getUserExtraInfo(activity, answers);
        print("user extra info");

        ReunionSDK.getPayAdapter().openPayPage(activity, null, answers);
        print("pay page");

        JSONObject product = new JSONObject().put("channelProductId", "gold_60");
        ReunionSDK.getPayAdapter().pay(activity, new OrderInfo("order-1", 600, product), answers);
        print("pay by product code");

        ReunionSDK.getPayAdapter().pay(activity, new OrderInfo("order-2", 1999, null), answers);
        print("pay by amount");

        ReunionSDK.getUserAdapter().exitGame(activity, answers);
        print("exit");

        for (String event : collector.received(3, 5000)) {
            System.out.println("event: " + event);
        }
        collector.stop();
    }
}
