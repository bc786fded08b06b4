/*
 * Single callback carrying the JSON that a channel's pay page returns.
 */
package com.lanrelor.reunion.core.listener;

import org.json.JSONObject;

public interface ChannelSelectPayListener {

    void onConfirm(JSONObject data);
}
