/*
 * Keeps one process-wide list of live activities in creation order so every screen can be closed
 * at once. Callers add themselves in onCreate and remove themselves in onDestroy, and
 * finishAllActivity finishes whatever is still open and then empties the list.
 */
package ixmevia.light.com.member;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * activity栈管理：BaseActivity 创建时压入，销毁时移除
 */
public class ActivityStacks {

    private static final ActivityStacks instance = new ActivityStacks();
    private final List<Activity> activities = new ArrayList<>();

    private ActivityStacks() {
    }

    public static ActivityStacks get() {
        return instance;
    }

    public void onCreate(Activity activity) {
        activities.add(activity);
    }

    public void onDestroy(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 结束所有activity
     */
    public void finishAllActivity() {
        // The loop runs over a copy, so a removal from activities during the loop cannot disturb
        // the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
