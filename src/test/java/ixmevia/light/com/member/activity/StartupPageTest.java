/*
 * Checks the splash screen's timing and its first-launch gate. After sign-in it asks for the
 * splash picture and opens the main screen only when the idled main-looper time is past 2 seconds
 * but within 6. Tapping the logo skips straight to login. On a first launch the agreement dialog
 * holds the countdown until it is accepted, and its two links each open a page. Logging out from
 * settings and relaunching does not bring the dialog back.
 */
package ixmevia.light.com.member.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.draletro.laibiproject.ysdialog.UserAgreementDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import ixmevia.light.com.member.AppCase;
import ixmevia.light.com.member.LoginActivity;
import ixmevia.light.com.member.MainActivity;
import ixmevia.light.com.member.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartupPageTest extends AppCase {

    @Test
    public void countdownOpensMainWithTokenAfterAskingForSplashPicture() throws Exception {
        signIn();
        StartupPage page = start(StartupPage.class);
        assertEquals("41", param(request("slider_list.rm"), "sliderType"));
        // Nothing has started at 2 seconds, and after 4 more seconds the main screen must have
        // opened, which bounds the countdown between 2 and 6 seconds.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(next(page));
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), nextName(page));
        assertTrue(page.isFinishing());
    }

    @Test
    public void tappingLogoSkipsToLoginWithoutToken() {
        // Here agree() is called and signIn is not, so the screen has no token and the logo must
        // lead to login.
        agree();
        StartupPage page = start(StartupPage.class);
        page.findViewById(R.id.logo).performClick();
        assertEquals(LoginActivity.class.getName(), nextName(page));
        assertTrue(page.isFinishing());
    }

    @Test
    public void firstLaunchWaitsForTheAgreementThenCountsDown() {
        StartupPage page = start(StartupPage.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UserAgreementDialog && dialog.isShowing());
        // With the dialog open, 6 seconds of looper time, longer than the countdown above, start
        // nothing.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertNull(next(page));

        TextView noteView = dialog.findViewById(R.id.tv_note_da);
        Spanned note = (Spanned) noteView.getText();
        // The two links are read as clickable spans in the note text, and the activities they
        // start are taken from the application's shadow.
        ClickableSpan[] links = note.getSpans(0, note.length(), ClickableSpan.class);
        links[0].onClick(noteView);
        assertEquals("yhxe", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("code"));
        links[1].onClick(noteView);
        assertEquals(WebviewActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        dialog.findViewById(R.id.tv_agree_da).performClick();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        // After agreeing, the countdown runs, and with no token it ends at login rather than at
        // the main screen.
        assertEquals(LoginActivity.class.getName(), nextName(page));

        // Logs out through settings and relaunches to show that the recorded agreement outlives
        // logout.
        SystemActivity settings = start(SystemActivity.class);
        click(settings.getWindow().getDecorView(), R.id.set_btn);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        start(StartupPage.class);
        assertFalse(ShadowDialog.getLatestDialog() instanceof UserAgreementDialog);
    }
}
