/*
 * The four possible outcomes of a pay call; only onError carries a message.
 */
package com.lanrelor.reunion.core.listener;

public interface ReunionPayListener {

    void onSuccess();

    void onError(String msg);

    void onCancel();

    void onDealing();
}
