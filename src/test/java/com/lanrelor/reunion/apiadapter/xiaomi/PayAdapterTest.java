/*
 * Drives PayAdapter against the channel SDK stub, which answers each pay call at once with the
 * code set through setPayCode and keeps the last MiBuyInfo it was given. One Answers recorder
 * collects every callback of a test in call order, and take() hands them back. The stub instance
 * is static and shared by all tests, so unpaidAgain resets its pay code after each test.
 */
package com.lanrelor.reunion.apiadapter.xiaomi;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.lanrelor.reunion.Answers;
import com.lanrelor.reunion.core.bean.OrderInfo;
import com.lanrelor.reunion.core.helper.UserAuthHelper;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayAdapterTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final PayAdapter payAdapter = new PayAdapter();
    private final Answers answers = new Answers();
    private final MiCommplatform channel = MiCommplatform.getInstance();

    @After
    public void unpaidAgain() {
        // Restores the stub's default of -18004, which payByProductCode relies on to come back as
        // a cancel; channelPayCodesReachTheirAnswers leaves the code at 0.
        channel.setPayCode(-18004);
    }

    private static JSONObject product(String channelProductId) throws Exception {
        return new JSONObject().put("channelProductId", channelProductId);
    }

    @Test
    public void payPageConfirmsTheInfullType() {
        payAdapter.openPayPage(activity, null, answers);
        // openPayPage answers synchronously with a single onConfirm whose JSON holds only the
        // infullType.
        assertEquals(Arrays.asList("onConfirm {\"infullType\":80124}"), answers.take());
    }

    @Test
    public void payByProductCode() throws Exception {
        // A product id makes the adapter pay by product code, so the product id, the order id and
        // a count of 1 go into the buy info.
        payAdapter.pay(activity, new OrderInfo("o1", 600, product("p1")), answers);
        MiBuyInfo buyInfo = channel.getLastBuyInfo();
        assertEquals(Arrays.asList("p1", "o1", 1, null), Arrays.asList(buyInfo.getProductCode(),
                buyInfo.getCpOrderId(), buyInfo.getCount(), buyInfo.getCpUserInfo()));
        assertEquals(Arrays.asList("onCancel"), answers.take());
    }

    @Test
    public void payByAmountRefusesMissingValuesBeforeTheChannelPay() throws Exception {
        // A channel user id is set first, so only the order fields can cause the three refusals in
        // the loop.
        UserAuthHelper.setChannelUserInfo(new JSONObject().put("channelUserId", "u1"));
        List<OrderInfo> orders = Arrays.asList(new OrderInfo(" ", 1000, product("")),
                new OrderInfo("o1", 99, null), new OrderInfo(null, 1000, product("p1")));
        for (OrderInfo order : orders) {
            payAdapter.pay(activity, order, answers);
        }
        // A sound order is refused as well when channelUserId is missing, and again when the user
        // info is null.
        UserAuthHelper.setChannelUserInfo(new JSONObject());
        payAdapter.pay(activity, new OrderInfo("o1", 1000, null), answers);
        UserAuthHelper.setChannelUserInfo(null);
        payAdapter.pay(activity, new OrderInfo("o1", 1000, null), answers);
        // Exactly one answer per call: five calls give five lines, all the same parameter error.
        assertEquals(5, answers.lines.size());
        for (String line : answers.take()) {
            assertEquals("onError 下单失败，支付参数异常！", line);
        }
    }

    @Test
    public void channelPayCodesReachTheirAnswers() throws Exception {
        for (int code : new int[]{0, -18005, -18004, -18003, -18006, -7}) {
            channel.setPayCode(code);
            payAdapter.pay(activity, new OrderInfo("o1", 100, product("p1")), answers);
        }
        // 0 gives onSuccess; -18004 and -18003 both give onCancel; -18006 gives onDealing; -18005
        // and any other code, such as -7, give errors that carry the code in brackets.
        assertEquals(Arrays.asList("onSuccess", "onError 支付失败，重复下单(-18005)", "onCancel", "onCancel",
                "onDealing", "onError 支付失败(-7)"), answers.take());

        channel.setPayCode(0);
        // A game callback that throws from onSuccess must not escape pay. The adapter is expected
        // to answer onError instead, and this recorder forwards that answer to the shared one.
        payAdapter.pay(activity, new OrderInfo("o1", 100, product("p1")), new Answers() {
            @Override
            public void onSuccess() {
                throw new IllegalStateException("game failed");
            }

            @Override
            public void onError(String msg) {
                answers.onError(msg);
            }
        });
        assertEquals(Arrays.asList("onError 下单异常，请稍后重试！"), answers.take());
    }
}
