/*
 * Its only answer is onUnsupported, which verifyRealNameInfo gives in the tests.
 */
package com.lanrelor.reunion.core.listener;

public interface ReunionVerifyIdentityListener {

    void onUnsupported();
}
