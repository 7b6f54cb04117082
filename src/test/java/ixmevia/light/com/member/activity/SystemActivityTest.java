/*
 * Covers the settings screen. The cache label shows the size of the cache directory, and clearing
 * it through the confirmation dialog resets the label and shows a success dialog that closes
 * itself. Logout through the confirmation's negative button clears the token, stops CallService
 * and returns to login. Two rows open the privacy page and the feedback screen. The version check
 * either toasts or shows an update dialog, depending on the version.rm answer.
 */
package ixmevia.light.com.member.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import ixmevia.light.com.member.AppCase;
import ixmevia.light.com.member.LoginActivity;
import ixmevia.light.com.member.R;
import ixmevia.light.com.member.trtccalling.CallService;
import ixmevia.light.com.member.util.PreferencesUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SystemActivityTest extends AppCase {

    @Test
    public void cacheSizeIsShownAndCleared() throws Exception {
        // A 2048-byte file in the cache directory must show as 2048 / 1024 = "2.00KB".
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "old.bin"))) {
            out.write(new byte[2048]);
        }
        SystemActivity settings = start(SystemActivity.class);
        View root = settings.getWindow().getDecorView();
        assertEquals("2.00KB", text(root, R.id.set_clear_cashe));

        click(root, R.id.set_clear_cashe);
        Dialog question = ShadowDialog.getLatestDialog();
        question.findViewById(R.id.clear_true).performClick();
        assertFalse(question.isShowing());
        // After clearing, the label reads "0.0KB", a different format from "2.00KB", so both
        // strings are pinned exactly.
        assertEquals("0.0KB", text(root, R.id.set_clear_cashe));
        Dialog success = ShadowDialog.getLatestDialog();
        assertTrue(success.isShowing());
        assertEquals("清除缓存成功", text(success.getWindow().getDecorView(), R.id.text_success));
        // The success dialog must dismiss itself within 3 seconds of looper time, with no user
        // action.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertFalse(success.isShowing());
    }

    @Test
    public void logoutClearsPrefsAndReturnsToLogin() {
        signIn();
        SystemActivity settings = start(SystemActivity.class);
        click(settings.getWindow().getDecorView(), R.id.set_btn);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The logout dialog's negative button is the one that confirms here; settling lets the
        // logout finish before the checks.
        settle();

        // The token entry is removed, so reading it back gives null.
        assertNull(PreferencesUtils.getString(settings, "token"));
        assertEquals(CallService.class.getName(), shadowOf(settings).getNextStoppedService().getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), nextName(settings));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void rowsOpenPrivacyAndFeedback() {
        SystemActivity settings = start(SystemActivity.class);
        View root = settings.getWindow().getDecorView();
        click(root, R.id.line_version_ys);
        assertEquals(WebviewActivity.class.getName(), nextName(settings));
        click(root, R.id.set_fankui);
        assertEquals(FankuiActivity.class.getName(), nextName(settings));
    }

    @Test
    public void updateCheckToastsNoUpdateOrShowsTheUpdateDialog() throws Exception {
        View root = start(SystemActivity.class).getWindow().getDecorView();
        click(root, R.id.set_verson_code);
        assertEquals("Android_O", param(request("version.rm"), "type"));
        // With the shared default version answer, the check toasts that there is no update and
        // opens no dialog.
        assertEquals("暂无更新", toast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Any code other than 100 gives the generic failure toast and not the server's info text.
        answers.put("version.rm", "{code:101,info:'参数错误'}");
        click(root, R.id.set_verson_code);
        assertEquals("检查更新失败", toast());

        // A code 100 answer with a url opens an AlertDialog that takes its title and message from
        // the response.
        answers.put("version.rm", "{code:100,object:{url:'app/member.apk',title:'新版本 1.1',content:'修复问题',isForce:0}}");
        click(root, R.id.set_verson_code);
        ShadowAlertDialog update = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("新版本 1.1", update.getTitle().toString());
        assertEquals("修复问题", update.getMessage().toString());
    }
}
