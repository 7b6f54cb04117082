/*
 * Tests the "my" tab of MainActivity: with a stored token the tab loads user_center.rm, fills name
 * and motto, hides the login button and pushes the nickname and avatar into the IM profile of user
 * 10001. Without a token, or when the server answers code 102, the login button is shown. mineTab
 * keeps the ActivityController in a field so a test can pause and resume the activity, and imLogin
 * logs into IM beforehand so the profile update has a user to write to.
 */
package ixmevia.light.com.member.fragment;

import android.view.View;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import ixmevia.light.com.member.AppCase;
import ixmevia.light.com.member.LoginActivity;
import ixmevia.light.com.member.MainActivity;
import ixmevia.light.com.member.R;
import ixmevia.light.com.member.activity.AboutUsActivity;
import ixmevia.light.com.member.activity.ConsultationActivity;
import ixmevia.light.com.member.activity.FaceDetectActivity;
import ixmevia.light.com.member.activity.PersonInfoActivity;
import ixmevia.light.com.member.activity.SystemActivity;
import ixmevia.light.com.member.constant.HttpIP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class MyFragmentTest extends AppCase {

    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /**
     * Builds the activity through a controller instead of start so the second test can pause and
     * resume it; settle lets the startup requests finish before the tab is opened.
     */
    private View mineTab() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        settle();
        View root = main.getWindow().getDecorView();
        click(root, R.id.main_tab_my);
        return root;
    }

    private static void imLogin() {
        // Logs IM in as 10001 and ignores the outcome; the profile checks that follow only read
        // values the fragment wrote.
        TIMManager.getInstance().login("10001", "sig", new TIMCallBack() {
            public void onError(int code, String desc) {
            }

            public void onSuccess() {
            }
        });
    }

    @Test
    public void showsProfileAndOpensEachRow() {
        signIn();
        imLogin();
        View root = mineTab();
        assertEquals("10001", request("user_center.rm").getHeader("token"));
        // The nickname comes from the answer's userName and the image is HttpIP.IP_BASE followed
        // by the relative userhead path.
        assertEquals("李明", TIMFriendshipManager.getInstance().getProfileValue("10001", "Tag_Profile_IM_Nick"));
        assertEquals(HttpIP.IP_BASE + "img/h1.png", TIMFriendshipManager.getInstance().getProfileValue("10001", "Tag_Profile_IM_Image"));
        TIMManager.getInstance().logout(null);
        assertEquals("李明", text(root, R.id.mine_name));
        assertEquals("你好", text(root, R.id.mine_remark));
        assertEquals(View.GONE, root.findViewById(R.id.main_login).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.mine_person_info).getVisibility());

        // rows and opens are parallel arrays: clicking rows[i] must start opens[i].
        int[] rows = {R.id.mine_person_info, R.id.mine_video_record, R.id.mine_advisory_bang, R.id.mine_about_us, R.id.mine_system_set};
        Class<?>[] opens = {PersonInfoActivity.class, ConsultationActivity.class, FaceDetectActivity.class, AboutUsActivity.class, SystemActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(root, rows[i]);
            assertEquals(opens[i].getName(), nextName(main));
        }
    }

    @Test
    public void withoutTokenOrOnCode102ShowsLoginButton() {
        View root = mineTab();
        // Without signIn no token is stored, so user_center.rm is never requested.
        assertNull(request("user_center.rm"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.main_login).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.mine_person_info).getVisibility());
        click(root, R.id.main_login);
        assertEquals(LoginActivity.class.getName(), nextName(main));
        signIn();
        // Pausing and resuming after signIn makes the tab load the profile with the new token.
        controller.pause().resume();
        settle();
        assertEquals("10001", request("user_center.rm").getHeader("token"));
        assertEquals("李明", text(root, R.id.mine_name));
        assertEquals(View.GONE, root.findViewById(R.id.main_login).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.mine_person_info).getVisibility());

        signIn();
        answers.put("user_center.rm", "{code:102,info:'请先登录'}");
        // A second mineTab builds a new activity, so the code 102 answer is what fills it and
        // brings the login button back together with the info toast.
        root = mineTab();
        assertEquals(View.VISIBLE, root.findViewById(R.id.main_login).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.mine_person_info).getVisibility());
        assertEquals("请先登录", toast());
    }

    @Test
    public void profileWithoutNicknameStillReachesTheImProfile() {
        signIn();
        imLogin();
        // The answer has no userName, yet the avatar still reaches the IM profile, so the update
        // does not depend on a nickname.
        answers.put("user_center.rm", "{code:100,object:{userhead:'img/h9.png',motto:'加油'}}");
        View root = mineTab();
        TIMManager.getInstance().logout(null);
        assertEquals("加油", text(root, R.id.mine_remark));
        assertEquals(HttpIP.IP_BASE + "img/h9.png", TIMFriendshipManager.getInstance().getProfileValue("10001", "Tag_Profile_IM_Image"));
    }
}
