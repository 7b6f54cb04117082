/*
 * Observer callbacks for activity lifecycle events, registered through BaseActivity.lifeCycle.
 */
package ixmevia.light.com.member;

public interface ILifeCycle {
    void onActivityStop();

    void onActivityDestroy();

    void onActivityResume();

    void onActivityPause();

}
