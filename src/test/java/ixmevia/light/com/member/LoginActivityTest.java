/*
 * Covers the login screen against canned login.rm answers. A code 100 answer stores the returned
 * token, starts CallService and replaces the task with MainActivity. Blank fields are stopped
 * before any request is sent, and any other code shows the server's info text and leaves the
 * screen in place.
 */
package ixmevia.light.com.member;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.RecordedRequest;

import ixmevia.light.com.member.trtccalling.CallService;
import ixmevia.light.com.member.util.PreferencesUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppCase {

    @Test
    public void loginStoresTokenAndOpensMain() throws Exception {
        answers.put("login.rm", "{code:100,info:'ok',object:{token:'10001'}}");
        LoginActivity login = start(LoginActivity.class);
        View root = login.getWindow().getDecorView();
        // Padded with spaces to show that the phone is trimmed before it is sent as telephone.
        type(root, R.id.login_phone, " 13800000001 ");
        type(root, R.id.login_password, "123456");
        click(root, R.id.login_btn);

        RecordedRequest sent = request("login.rm");
        assertEquals("13800000001", param(sent, "telephone"));
        assertEquals("123456", param(sent, "password"));
        assertEquals("10001", PreferencesUtils.getString(login, "token"));
        assertEquals(CallService.class.getName(), shadowOf(login).getNextStartedService().getComponent().getClassName());
        Intent main = next(login);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // CLEAR_TASK together with finishing the login screen means Back cannot return to it.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(login.isFinishing());
    }

    @Test
    public void emptyFieldsAreRefusedAndAnotherCodeIsToasted() throws Exception {
        answers.put("login.rm", "{code:101,info:'账号或密码错误'}");
        LoginActivity login = start(LoginActivity.class);
        View root = login.getWindow().getDecorView();
        // Phone is checked before password. With both empty only the phone prompt appears, and a
        // second click with the phone filled gives the password prompt.
        click(root, R.id.login_btn);
        assertEquals("请输入手机号", toast());
        type(root, R.id.login_phone, "13800000001");
        click(root, R.id.login_btn);
        assertEquals("请输入密码", toast());
        // Null means neither refused click reached the server.
        assertNull(request("login.rm"));

        type(root, R.id.login_password, "bad");
        click(root, R.id.login_btn);
        assertEquals("账号或密码错误", toast());
        // With code 101 the token stays unset and no screen is started.
        assertNull(PreferencesUtils.getString(RuntimeEnvironment.getApplication(), "token"));
        assertNull(next(login));
        assertFalse(login.isFinishing());
    }
}
