// Stand-in for the IM UI kit's IMEventListener: the app's hook for IM service events (only the forced offline one here).
package com.tencent.qcloud.tim.uikit.base;

/**
 * Only onForceOffline, unlike the UI kit's listener, which also reports signature expiry,
 * connection changes and new messages.
 */
public abstract class IMEventListener {
    /** The account signed in on another device; this one is signed out. */
    public void onForceOffline() {
    }
}
