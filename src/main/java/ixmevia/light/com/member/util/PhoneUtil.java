/*
 * Reads every phone entry from the contacts provider into a list of name and number pairs. There
 * is one PhoneDto per phone row, so a contact with two numbers appears twice.
 */
package ixmevia.light.com.member.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

import ixmevia.light.com.member.bean.PhoneDto;

/**
 * 读取手机通讯录（需要 READ_CONTACTS 权限）
 */
public class PhoneUtil {

    private final Context context;

    public PhoneUtil(Context context) {
        this.context = context;
    }

    /**
     * 获取所有联系人的姓名和号码
     */
    public List<PhoneDto> getPhone() {
        List<PhoneDto> phoneDtos = new ArrayList<>();
        // Only the display name and number columns are requested, in that order, which is why
        // indexes 0 and 1 below match them. No filter or sort order is applied.
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        if (cursor == null) {
            // A null cursor yields an empty list instead of an error.
            return phoneDtos;
        }
        try {
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                String number = cursor.getString(1);
                phoneDtos.add(new PhoneDto(name, number));
            }
        } finally {
            // The cursor is closed even when reading a row throws.
            cursor.close();
        }
        return phoneDtos;
    }
}
