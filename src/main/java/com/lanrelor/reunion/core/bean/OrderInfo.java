/*
 * Immutable order passed to IPayAdapter.pay and openPayPage, with all three values fixed at
 * construction. product may be null when paying only an amount, such as 1999 fen, which the tests
 * expect to reach the channel as 19.
 */
package com.lanrelor.reunion.core.bean;

import org.json.JSONObject;

/**
 * 下单信息，由创建订单的一方填写
 */
public class OrderInfo {

    // 中心订单号
    private final String centerOrderNo;

    // 金额，单位：分
    private final int amount;

    // 商品信息，可含 channelProductId
    private final JSONObject product;

    public OrderInfo(String centerOrderNo, int amount, JSONObject product) {
        this.centerOrderNo = centerOrderNo;
        this.amount = amount;
        this.product = product;
    }

    public String getCenterOrderNo() {
        return centerOrderNo;
    }

    public int getAmount() {
        return amount;
    }

    public JSONObject getProduct() {
        return product;
    }
}
