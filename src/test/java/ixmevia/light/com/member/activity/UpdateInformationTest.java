/*
 * Tests the shared editor for the nickname (type 1) and the signature (type 2). The type extra
 * chooses the title and the request field. Input is trimmed and refused when it ends up blank, and
 * accountinfo_update carries the token and only the edited field. A code 100 answer toasts success
 * and closes the screen, while any other code toasts the server's info and keeps the screen open.
 */
package ixmevia.light.com.member.activity;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.RecordedRequest;

import ixmevia.light.com.member.AppCase;
import ixmevia.light.com.member.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class UpdateInformationTest extends AppCase {

    /**
     * Puts the type and a single prefilled value under the given key; passing null for the value
     * tests a screen with no current name.
     */
    private UpdateInformation open(int type, String key, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateInformation.class);
        intent.putExtra("type", type);
        intent.putExtra(key, value);
        return start(UpdateInformation.class, intent);
    }

    @Test
    public void nicknameIsSentWithToken() throws Exception {
        signIn();
        answers.put("accountinfo_update.rm", "{code:100,info:'ok'}");
        UpdateInformation edit = open(1, "userName", "李明");
        View root = edit.getWindow().getDecorView();
        assertEquals("昵称设置", text(root, R.id.top_title));
        assertEquals("李明", text(root, R.id.edit_name_text));
        // The spaces around the input are trimmed, so " 小明 " is sent as "小明".
        type(root, R.id.edit_name_text, " 小明 ");
        click(root, R.id.edit_name_btn);

        RecordedRequest sent = request("accountinfo_update.rm");
        assertEquals("10001", sent.getHeader("token"));
        assertEquals("小明", param(sent, "nickName"));
        // Only the field that matches the type is sent, so for type 1 there is no motto.
        assertNull(param(sent, "motto"));
        assertEquals("修改成功", toast());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void emptyNicknameOrMottoIsRefusedThenMottoIsSent() throws Exception {
        signIn();
        answers.put("accountinfo_update.rm", "{code:100,info:'ok'}");
        View root = open(1, "userName", null).getWindow().getDecorView();
        click(root, R.id.edit_name_btn);
        assertEquals("请输入昵称", toast());
        // "  " is only whitespace, so once trimmed it counts as empty and is refused like the null
        // name.
        root = open(2, "userSign", "  ").getWindow().getDecorView();
        assertEquals("签名设置", text(root, R.id.top_title));
        click(root, R.id.edit_name_btn);
        assertEquals("请输入签名", toast());
        // Neither refusal reached the server.
        assertNull(request("accountinfo_update.rm"));

        type(root, R.id.edit_name_text, "加油");
        click(root, R.id.edit_name_btn);
        RecordedRequest sent = request("accountinfo_update.rm");
        assertEquals("加油", param(sent, "motto"));
        assertNull(param(sent, "nickName"));
    }

    @Test
    public void rejectionIsShownAndTheScreenStays() {
        signIn();
        answers.put("accountinfo_update.rm", "{code:101,info:'昵称已被使用'}");
        UpdateInformation edit = open(1, "userName", "李明");
        View root = edit.getWindow().getDecorView();
        type(root, R.id.edit_name_text, "小明");
        click(root, R.id.edit_name_btn);
        // On code 101 the toast shows the server's info text word for word.
        assertEquals("昵称已被使用", toast());
        assertFalse(edit.isFinishing());
    }
}
