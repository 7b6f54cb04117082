/*
 * Drives the real app end to end inside Robolectric and prints what each screen reached instead of
 * asserting. Each step builds the next activity from the intent the previous one started. The
 * static wait helper alternates main-looper idling with real sleeps, so network answers coming
 * from other threads are delivered between steps.
 */
package ixmevia.light.com.member;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import ixmevia.light.com.member.activity.StartupPage;
import ixmevia.light.com.member.constant.HttpIP;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start on its Robolectric host (not a test: run it with -Dtest=LaunchApp): starts the
 * launcher activity StartupPage against the server named by -Dserver.url, agrees to the user
 * agreement on a first launch, lets the splash run out and prints the screen it reached. With
 * -Dlogin.phone and -Dlogin.password it then logs in through LoginActivity and prints what the
 * main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        System.out.println("server: " + HttpIP.IP_BASE);
        StartupPage splash = Robolectric.buildActivity(StartupPage.class).setup().get();
        // Gives the splash one second to show the agreement dialog. getLatestDialog can return a
        // dialog that is no longer up, so isShowing is checked too.
        wait(1000);
        Dialog agreement = ShadowDialog.getLatestDialog();
        if (agreement != null && agreement.isShowing()) {
            System.out.println("user agreement shown: agreeing");
            agreement.findViewById(R.id.tv_agree_da).performClick();
        }
        // Advances the main looper clock by five seconds, so work the splash posted with a delay
        // of up to five seconds runs without waiting in real time.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("reached: " + next.getComponent().getClassName());

        String phone = System.getProperty("login.phone");
        // Login is tried only when a phone property is given and the splash went to LoginActivity;
        // any other screen ends the run here.
        if (phone == null || !next.getComponent().getClassName().equals(LoginActivity.class.getName())) {
            return;
        }
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        ((TextView) login.findViewById(R.id.login_phone)).setText(phone);
        ((TextView) login.findViewById(R.id.login_password)).setText(System.getProperty("login.password"));
        login.findViewById(R.id.login_btn).performClick();
        wait(2000);
        next = shadowOf(login).getNextStartedActivity();
        System.out.println("after login: " + (next == null ? "still LoginActivity" : next.getComponent().getClassName()));
        // A null intent means nothing was started within the two seconds after the login click, so
        // there is no main screen to inspect.
        if (next == null) {
            return;
        }
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        wait(2000);
        RecyclerView news = main.findViewById(R.id.recycle_more);
        // A missing adapter prints as zero items.
        System.out.println("news items: " + (news.getAdapter() == null ? 0 : news.getAdapter().getItemCount()));
        System.out.println("banner pages: " + ((android.view.ViewGroup) main.findViewById(R.id.ll_indication_group)).getChildCount());
        main.findViewById(R.id.main_tab_friend).performClick();
        wait(2000);
        ListView friends = main.findViewById(R.id.friend_list);
        System.out.println("friends: " + (friends.getAdapter() == null ? 0 : friends.getAdapter().getCount()));
        main.findViewById(R.id.main_tab_my).performClick();
        wait(2000);
        System.out.println("profile: " + ((TextView) main.findViewById(R.id.mine_name)).getText()
                + " / " + ((TextView) main.findViewById(R.id.mine_remark)).getText());
    }

    /** Lets the network answer and the main looper run for a while. */
    private static void wait(int millis) throws InterruptedException {
        // Runs millis / 50 rounds, so 2000 gives 40 rounds of idling followed by a 50 ms sleep,
        // and anything under 50 does nothing. Taking an int keeps calls with int literals on this
        // static method instead of Object.wait(long), which would throw because no monitor is
        // held.
        for (int i = 0; i < millis / 50; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }
}
