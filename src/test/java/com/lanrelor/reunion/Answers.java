/*
 * Test listener that implements every answer type the SDK uses and turns each callback into a text
 * line, so tests can compare sequences. Methods of the same shape are shared across interfaces:
 * onSuccess() serves both init and logout, onFailed serves init, login and user info, and onCancel
 * serves pay and exit. Tests call take after each step to get that step's lines and start the next
 * step from empty.
 */
package com.lanrelor.reunion;

import com.lanrelor.reunion.core.listener.ChannelInitListener;
import com.lanrelor.reunion.core.listener.ChannelLoginListener;
import com.lanrelor.reunion.core.listener.ChannelSelectPayListener;
import com.lanrelor.reunion.core.listener.ChannelUserExtraListener;
import com.lanrelor.reunion.core.listener.ReunionExitGameListener;
import com.lanrelor.reunion.core.listener.ReunionLogoutListener;
import com.lanrelor.reunion.core.listener.ReunionPayListener;
import com.lanrelor.reunion.core.listener.ReunionPrivacyListener;
import com.lanrelor.reunion.core.listener.ReunionVerifyIdentityListener;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Records every answer that the SDK gives to the game, one line each. */
public class Answers implements ChannelInitListener, ChannelLoginListener, ChannelUserExtraListener,
        ChannelSelectPayListener, ReunionPayListener, ReunionExitGameListener, ReunionLogoutListener,
        ReunionVerifyIdentityListener, ReunionPrivacyListener {

    public final List<String> lines = new ArrayList<>();

    /** The answers so far, cleared for the next step. */
    public List<String> take() {
        // Copies before clearing, so the returned list is unaffected when lines is later cleared
        // or grows.
        List<String> taken = new ArrayList<>(lines);
        lines.clear();
        return taken;
    }

    public void onSuccess() { lines.add("onSuccess"); }
    public void onFailed(int code, String msg) { lines.add("onFailed " + code + " " + msg); }
    public void onSuccess(String channelId, String accountInfo) { lines.add("onSuccess " + channelId + " " + accountInfo); }
    public void onSuccess(JSONObject userExtraInfo) { lines.add("onSuccess " + userExtraInfo); }
    /**
     * onConfirm with data comes from the pay page; onConfirm without arguments comes from exit.
     */
    public void onConfirm(JSONObject data) { lines.add("onConfirm " + data); }
    public void onError(String msg) { lines.add("onError " + msg); }
    public void onCancel() { lines.add("onCancel"); }
    public void onDealing() { lines.add("onDealing"); }
    public void onConfirm() { lines.add("onConfirm"); }
    public void onUnsupported() { lines.add("onUnsupported"); }
    public void onAgree() { lines.add("onAgree"); }
    public void onDisagree() { lines.add("onDisagree"); }
}
