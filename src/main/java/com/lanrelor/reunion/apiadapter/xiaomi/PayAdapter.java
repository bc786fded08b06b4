/*
 * Runs a purchase through the MiCommplatform channel SDK and maps the channel's result codes onto
 * ReunionPayListener. openPayPage returns a fixed payment-type object to the select-pay listener.
 * pay picks one of two builders, by product code or by amount, depending on whether the order
 * carries a channelProductId. Each builder validates the order and fills the static miBuyInfo,
 * which pay then passes to miUniPay. The builder must return before miUniPay is called within the
 * same pay call, because the purchase data travels only through that shared static field.
 */
package com.lanrelor.reunion.apiadapter.xiaomi;

import android.app.Activity;
import android.os.Bundle;

import com.lanrelor.reunion.apiadapter.IPayAdapter;
import com.lanrelor.reunion.apiadapter.xiaomi.util.ChannelConstant;
import com.lanrelor.reunion.core.bean.OrderInfo;
import com.lanrelor.reunion.core.helper.UserAuthHelper;
import com.lanrelor.reunion.core.listener.ChannelSelectPayListener;
import com.lanrelor.reunion.core.listener.ReunionPayListener;
import com.lanrelor.reunion.utils.CommonUtil;
import com.lanrelor.reunion.utils.ReunionLog;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class PayAdapter implements IPayAdapter {
    /**
     * Written by payByProductCode or payByAmount and read by miUniPay in pay. It is static, so
     * every PayAdapter instance shares one value.
     */
    private static MiBuyInfo miBuyInfo = null;

    @Override
    public void openPayPage(Activity activity, OrderInfo orderInfo, ChannelSelectPayListener selectPayListener) {
        // The object carries a single key; if the put fails, the listener still receives an empty
        // object.
        JSONObject data = new JSONObject();
        try {
            data.put(ChannelConstant.INFULL_TYPE_NAME, ChannelConstant.INFULL_TYPE);
        } catch (JSONException jsonException) {
            ReunionLog.printStackTrace(jsonException);
        }
        ReunionLog.debug(String.format("[channelSdk->openPayPage, data-%s]", data.toString()));
        selectPayListener.onConfirm(data);
    }

    @Override
    public void pay(Activity activity, OrderInfo orderInfo, ReunionPayListener payListener) {
        // Cleared first, so after a builder returns the field holds only the current order's data.
        miBuyInfo = null;

        // 支付
        JSONObject productInfo = orderInfo.getProduct();
        try {
            // optString gives "" for a missing key. A product {"channelProductId":"gem_60"}
            // therefore takes the product-code path, while a null product, {} or a blank id falls
            // back to the amount path.
            if (productInfo != null && CommonUtil.isNoneBlank(productInfo.optString("channelProductId"))) {
                // 基于ProductCode的支付
                payByProductCode(orderInfo);
            } else {
                // 基于Amount的支付
                payByAmount(orderInfo);
            }
        } catch (IllegalArgumentException iae) {
            // Only validation failures land here; the user sees one generic message, and the
            // return keeps miUniPay from being called without purchase data.
            ReunionLog.error(String.format("[channelSdk->pay param exception, msg-%s]", iae.getMessage()));
            ReunionLog.printStackTrace(iae);
            payListener.onError("下单失败，支付参数异常！");
            return;
        }

        // This try catches only exceptions thrown while starting the payment; the outcome arrives
        // later through finishPayProcess.
        try {
            /**
             * 发起支付
             * code:
             * 0 成功
             * -18006 支付结果未知，处理中
             * -18005 订单重复
             * -18004, -18003 取消支付
             */
            MiCommplatform.getInstance().miUniPay(activity, miBuyInfo, new OnPayProcessListener() {
                @Override
                public void finishPayProcess(int code) {
                    // Each callback triggers exactly one listener method. Any code not listed, for
                    // example -1, falls to default and becomes onError with the code in the text,
                    // e.g. 支付失败(-1). Note that -18005 is also an error, while -18004 and -18003
                    // are cancels.
                    switch (code) {
                        case 0:
                            // 成功
                            payListener.onSuccess();
                            break;
                        case -18005:
                            // 订单重复
                            ReunionLog.error(String.format("[channelSdk->pay error pay repeat, code-%s]", code));
                            payListener.onError(String.format("支付失败，重复下单(%s)", code));
                            break;
                        case -18004:
                        case -18003:
                            // 取消支付
                            ReunionLog.debug(String.format("[channelSdk->pay cancel, code-%s]", code));
                            payListener.onCancel();
                            break;
                        case -18006:
                            // 支付结果未知，处理中
                            ReunionLog.error(String.format("[channelSdk->pay dealing, code-%s]", code));
                            payListener.onDealing();
                            break;
                        default:
                            ReunionLog.error(String.format("[channelSdk->pay other error, code-%s]", code));
                            payListener.onError(String.format("支付失败(%s)", code));
                            break;
                    }
                }
            });
        } catch (Exception exception) {
            ReunionLog.error(String.format("[channelSdk->pay exception, msg-%s]", exception.getMessage()));
            ReunionLog.printStackTrace(exception);
            payListener.onError("下单异常，请稍后重试！");
        }
    }

    /**
     * Requires a non-blank centre order number, an amount of at least 100 (the message treats it
     * as cents), and a logged-in channel user with a non-blank channelUserId. The checks run in
     * that order, and the first failure throws.
     */
    private static void payByAmount(OrderInfo orderInfo) throws IllegalArgumentException{
        if (CommonUtil.isBlank(orderInfo.getCenterOrderNo())) {
            throw new IllegalArgumentException("payByAmount centerOrderNo isEmpty");
        }

        // An amount of 99 fails this check and 100 passes; zero and negative amounts are rejected
        // too.
        if (orderInfo.getAmount() / 100 < 1) {
            throw new IllegalArgumentException("payByAmount amount is less than 100 cent");
        }

        JSONObject channelUserInfo = UserAuthHelper.getChannelUserInfo();
        if (channelUserInfo == null) {
            throw new IllegalArgumentException("payByAmount channelUserInfo isNull");
        }

        String cpUserInfo = channelUserInfo.optString("channelUserId");
        if (CommonUtil.isBlank(cpUserInfo)) {
            throw new IllegalArgumentException("payByAmount channelUserInfo.channelUserId isEmpty");
        }

        miBuyInfo = new MiBuyInfo();
        miBuyInfo.setCpOrderId(orderInfo.getCenterOrderNo());
        // The channel user id is sent twice: once as cpUserInfo and once as the "cpId" extra in
        // the bundle.
        miBuyInfo.setCpUserInfo(cpUserInfo);
        Bundle mBundle = new Bundle();
        mBundle.putCharSequence("cpId", cpUserInfo);
        miBuyInfo.setExtraInfo(mBundle);
        // The channel receives the amount divided by 100, the same scale the check above tests
        // against; the count is set to 0 on this path.
        miBuyInfo.setAmount(orderInfo.getAmount() / 100);
        miBuyInfo.setCount(0);
    }

    /**
     * Repeats the null checks that pay already made, so a direct call with a null order or product
     * fails with IllegalArgumentException instead of a null dereference.
     */
    private static void payByProductCode(OrderInfo orderInfo) throws IllegalArgumentException{
        if (orderInfo == null || orderInfo.getProduct() == null) {
            throw new IllegalArgumentException("payByProductCode orderInfo or productInfo isNull");
        }

        if (CommonUtil.isBlank(orderInfo.getCenterOrderNo())) {
            throw new IllegalArgumentException("payByProductCode orderInfo.centerOrderNo isEmpty");
        }

        String productCode = orderInfo.getProduct().optString("channelProductId");
        if (CommonUtil.isBlank(productCode)) {
            throw new IllegalArgumentException("payByProductCode productInfo.channelProductId isEmpty");
        }

        // Unlike the amount path, no amount, user info or extras are set here; the product code
        // and the order id identify the purchase, and the count is 1.
        miBuyInfo = new MiBuyInfo();
        miBuyInfo.setProductCode(productCode);
        miBuyInfo.setCpOrderId(orderInfo.getCenterOrderNo());
        miBuyInfo.setCount(1);
    }
}
