/* STAND-IN for the channel game SDK: callback of MiCommplatform. */
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {
    void finishPayProcess(int code);
}
