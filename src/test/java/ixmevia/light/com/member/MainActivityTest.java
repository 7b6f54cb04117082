/*
 * Checks MainActivity's tab switching and its reaction to a forced logout from the IM kit. shown()
 * scans the fragment manager for BaseFragment tabs and fails if more than one is visible, so each
 * tab check also proves the other tabs are hidden.
 */
package ixmevia.light.com.member;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.tencent.qcloud.tim.uikit.TUIKit;

import org.junit.Test;

import ixmevia.light.com.member.fragment.FriendFragment;
import ixmevia.light.com.member.fragment.HomeFragment;
import ixmevia.light.com.member.fragment.MyFragment;
import ixmevia.light.com.member.trtccalling.CallService;
import ixmevia.light.com.member.util.PreferencesUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppCase {

    private static Fragment shown(FragmentManager fm) {
        Fragment visible = null;
        for (Fragment f : fm.getFragments()) {
            if (f instanceof BaseFragment && !f.isHidden()) {
                // Fails on a second visible tab, which enforces that showing one tab hides the
                // rest.
                assertNull("one tab shown", visible);
                visible = f;
            }
        }
        return visible;
    }

    @Test
    public void tabsAddEachFragmentOnceThenShowAndHide() {
        signIn();
        // signIn runs first so MainActivity starts with token 10001 already stored.
        MainActivity main = start(MainActivity.class);
        FragmentManager fm = main.getSupportFragmentManager();
        Fragment home = shown(fm);
        assertTrue(home instanceof HomeFragment);

        click(main.getWindow().getDecorView(), R.id.main_tab_friend);
        assertTrue(shown(fm) instanceof FriendFragment);
        click(main.getWindow().getDecorView(), R.id.main_tab_my);
        assertTrue(shown(fm) instanceof MyFragment);
        click(main.getWindow().getDecorView(), R.id.main_tab_home);
        // assertSame proves Home is the same instance, reused rather than recreated.
        assertSame(home, shown(fm));
        click(main.getWindow().getDecorView(), R.id.main_tab_my);
        int tabs = 0;
        for (Fragment f : fm.getFragments()) {
            tabs += f instanceof BaseFragment ? 1 : 0;
        }
        // Four tab clicks over three tabs still leave exactly three BaseFragments, so each is
        // added once and afterwards only shown or hidden.
        assertEquals(3, tabs);
    }

    @Test
    public void forcedOfflineClearsTokenAndReturnsToLogin() {
        signIn();
        MainActivity main = start(MainActivity.class);
        TUIKit.forceOffline();
        // settle is relied on to run pending main-looper work, so the activity's reaction to the
        // forced logout finishes before the checks.
        settle();

        assertNull(PreferencesUtils.getString(main, "token"));
        assertEquals("您的帐号已在其它终端登录", toast());
        assertEquals(CallService.class.getName(), shadowOf(main).getNextStoppedService().getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), nextName(main));
        assertTrue(main.isFinishing());
    }
}
