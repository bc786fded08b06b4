/*
 * Answer to an exit request: either onConfirm or onCancel.
 */
package com.lanrelor.reunion.core.listener;

public interface ReunionExitGameListener {

    void onConfirm();

    void onCancel();
}
