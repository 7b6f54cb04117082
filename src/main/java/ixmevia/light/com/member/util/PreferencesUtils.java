/*
 * Wraps one private SharedPreferences file for storing and reading strings and ints. Writes use
 * commit, which saves synchronously and returns whether the write succeeded, so each put blocks
 * the calling thread.
 */
package ixmevia.light.com.member.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具类，get/put 的值都存在 PREFERENCE_NAME 文件中
 */
public class PreferencesUtils {

    /**
     * Every helper here reads and writes only this file; the FIRST_LAUNCH_NAME file is never
     * accessed through them.
     */
    public static final String PREFERENCE_NAME = "member_preferences";
    /** 只存用户协议已同意的标记 isFirst：退出登录清空的是 PREFERENCE_NAME，不清这个文件 */
    public static final String FIRST_LAUNCH_NAME = "member_first_launch";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 存字符串
     */
    public static boolean putString(Context context, String key, String value) {
        return prefs(context).edit().putString(key, value).commit();
    }

    /**
     * 取字符串，没有时返回 null
     */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    /**
     * 存整数
     */
    public static boolean putInt(Context context, String key, int value) {
        return prefs(context).edit().putInt(key, value).commit();
    }

    /**
     * 取整数，没有时返回 -1
     */
    public static int getInt(Context context, String key) {
        // A stored -1 reads back the same as a missing key, so callers cannot tell the two apart.
        return prefs(context).getInt(key, -1);
    }
}
