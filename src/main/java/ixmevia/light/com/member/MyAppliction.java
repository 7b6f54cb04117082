/*
 * Holds the running Application object in a static field that onCreate sets.
 */
package ixmevia.light.com.member;

import android.app.Application;

/**
 * 应用入口，提供全局的 Application 实例
 */
public class MyAppliction extends Application {

    private static MyAppliction instance;

    /**
     * Returns null if called before onCreate has run.
     */
    public static MyAppliction instance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
