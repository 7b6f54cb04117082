/*
 * Opens the profile screen for a signed-in user and checks that the user_center response fills
 * name, signature, sex and a masked phone number. It then checks that tapping each row starts the
 * matching editor with the current value passed as an extra.
 */
package ixmevia.light.com.member.activity;

import android.content.Intent;
import android.view.View;

import org.junit.Test;

import ixmevia.light.com.member.AppCase;
import ixmevia.light.com.member.R;

import static org.junit.Assert.assertEquals;

public class PersonInfoActivityTest extends AppCase {

    @Test
    public void showsProfileWithMaskedPhoneAndOpensEditors() {
        signIn();
        PersonInfoActivity info = start(PersonInfoActivity.class);
        View root = info.getWindow().getDecorView();
        assertEquals("10001", request("user_center.rm").getHeader("token"));
        assertEquals("李明", text(root, R.id.person_name));
        assertEquals("你好", text(root, R.id.person_sign));
        assertEquals("男", text(root, R.id.person_sex));
        // The phone shows with its middle four digits masked, and this same masked string is what
        // the phone editor receives below.
        assertEquals("138****0001", text(root, R.id.person_phone));

        click(root, R.id.person_name_line);
        Intent name = next(info);
        assertEquals(UpdateInformation.class.getName(), name.getComponent().getClassName());
        // Type 1 opens the nickname editor and type 2 the signature editor of the same
        // UpdateInformation screen; the default of 0 makes a missing extra fail.
        assertEquals(1, name.getIntExtra("type", 0));
        assertEquals("李明", name.getStringExtra("userName"));
        click(root, R.id.person_sign_line);
        Intent sign = next(info);
        assertEquals(2, sign.getIntExtra("type", 0));
        assertEquals("你好", sign.getStringExtra("userSign"));
        click(root, R.id.person_phone_line);
        Intent phone = next(info);
        assertEquals(UpdatePhoneActivity.class.getName(), phone.getComponent().getClassName());
        assertEquals("138****0001", phone.getStringExtra("phone"));
    }
}
