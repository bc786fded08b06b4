/*
 * The player's answer to the privacy prompt, sent by PrivacyDialog's two buttons.
 */
package com.lanrelor.reunion.core.listener;

public interface ReunionPrivacyListener {

    void onAgree();

    void onDisagree();
}
