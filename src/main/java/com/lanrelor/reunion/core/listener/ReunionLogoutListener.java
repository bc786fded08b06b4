/*
 * Single logout answer, with no payload.
 */
package com.lanrelor.reunion.core.listener;

public interface ReunionLogoutListener {

    void onSuccess();
}
