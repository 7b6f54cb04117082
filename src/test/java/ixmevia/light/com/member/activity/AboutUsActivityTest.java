/*
 * Checks that the about screen shows the app name resource and a fixed version label.
 */
package ixmevia.light.com.member.activity;

import android.view.View;

import org.junit.Test;

import ixmevia.light.com.member.AppCase;
import ixmevia.light.com.member.R;

import static org.junit.Assert.assertEquals;

public class AboutUsActivityTest extends AppCase {

    @Test
    public void showsAppNameAndVersion() {
        AboutUsActivity about = start(AboutUsActivity.class);
        View root = about.getWindow().getDecorView();
        assertEquals(about.getString(R.string.app_name), text(root, R.id.about_app_name));
        // The version text is a literal label plus V1.0, so a version change must update this
        // expectation.
        assertEquals("当前版本：V1.0", text(root, R.id.about_version));
    }
}
