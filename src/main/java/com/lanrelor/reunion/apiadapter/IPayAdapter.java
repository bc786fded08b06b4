/*
 * Contract for a channel's payment: openPayPage answers through onConfirm, and pay answers through
 * success, error, cancel or dealing.
 */
package com.lanrelor.reunion.apiadapter;

import android.app.Activity;

import com.lanrelor.reunion.core.bean.OrderInfo;
import com.lanrelor.reunion.core.listener.ChannelSelectPayListener;
import com.lanrelor.reunion.core.listener.ReunionPayListener;

/**
 * 渠道的支付适配器，由 ReunionSDK 按渠道创建
 */
public interface IPayAdapter {

    void openPayPage(Activity activity, OrderInfo orderInfo, ChannelSelectPayListener selectPayListener);

    /**
     * The product inside orderInfo may be null.
     */
    void pay(Activity activity, OrderInfo orderInfo, ReunionPayListener payListener);
}
