/*
 * Follows the two-step phone change. The first screen shows the masked phone from its intent, and
 * its button refuses to go on until a real number is stored under userPhone in preferences. It
 * then starts the second step and finishes. The second step refuses an empty number, then sends
 * the new one as telephone with the token. It stores the number back under userPhone, toasts
 * success and finishes.
 */
package ixmevia.light.com.member.activity;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.RecordedRequest;

import ixmevia.light.com.member.AppCase;
import ixmevia.light.com.member.R;
import ixmevia.light.com.member.util.PreferencesUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class UpdatePhoneActivityTest extends AppCase {

    @Test
    public void newPhoneIsSentAndStoredAfterBothSteps() throws Exception {
        signIn();
        answers.put("accountinfo_update.rm", "{code:100,info:'ok'}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdatePhoneActivity.class).putExtra("phone", "138****0001");
        UpdatePhoneActivity first = start(UpdatePhoneActivity.class, intent);
        View root = first.getWindow().getDecorView();
        // The masked phone is only shown; the button checks the stored userPhone and not this
        // text.
        assertEquals("138****0001", text(root, R.id.mod_phone_text));
        click(root, R.id.mod_phone_btn);
        assertEquals("该账号无手机号码!", toast());
        assertNull(next(first));

        // Storing a real number is the precondition that lets the button move on to the second
        // step.
        PreferencesUtils.putString(first, "userPhone", "13800000001");
        click(root, R.id.mod_phone_btn);
        Intent second = next(first);
        assertEquals(UpdatePhoneActivity1.class.getName(), second.getComponent().getClassName());
        assertTrue(first.isFinishing());

        // The second step is started from the captured intent, so whatever extras the first screen
        // added come with it.
        UpdatePhoneActivity1 step = start(UpdatePhoneActivity1.class, second);
        root = step.getWindow().getDecorView();
        click(root, R.id.update_phone_btn);
        assertEquals("请输入新手机号", toast());
        assertNull(request("accountinfo_update.rm"));
        type(root, R.id.update_phone_text, "13900000009");
        click(root, R.id.update_phone_btn);
        RecordedRequest sent = request("accountinfo_update.rm");
        assertEquals("13900000009", param(sent, "telephone"));
        assertEquals("10001", sent.getHeader("token"));
        // After success the new number replaces the stored one, so a later first step would see
        // it.
        assertEquals("13900000009", PreferencesUtils.getString(step, "userPhone"));
        assertEquals("修改成功", toast());
        assertTrue(step.isFinishing());
    }
}
