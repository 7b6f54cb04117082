// Stand-in for the IM SDK's TIMFriendshipManager: keeps the signed-in user's profile fields (nickname, avatar) in process.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();
    private final Map<String, HashMap<String, Object>> profiles = new HashMap<>();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    /** Merges the fields (e.g. "Tag_Profile_IM_Nick") into the signed-in user's profile; an error when nobody is signed in. */
    public void modifySelfProfile(HashMap<String, Object> profile, final TIMCallBack callBack) {
        final String user = TIMManager.getInstance().getLoginUser();
        if (user != null) {
            synchronized (profiles) {
                HashMap<String, Object> stored = profiles.get(user);
                if (stored == null) {
                    stored = new HashMap<>();
                    profiles.put(user, stored);
                }
                // Kept only in this map and lost with the process, unlike the IM SDK, which saves
                // the profile on its server.
                stored.putAll(profile);
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (user == null) {
                    callBack.onError(-1, "not logged in");
                } else {
                    callBack.onSuccess();
                }
            }
        });
    }

    /** One stored profile field of a user, or null. */
    public Object getProfileValue(String userId, String tag) {
        synchronized (profiles) {
            HashMap<String, Object> stored = profiles.get(userId);
            return stored == null ? null : stored.get(tag);
        }
    }
}
