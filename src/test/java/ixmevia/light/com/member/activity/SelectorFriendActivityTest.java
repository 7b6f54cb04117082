/*
 * Exercises the contact picker against a fake contacts provider. The screen should list phone
 * contacts sorted by name and jump with the letter index. It should filter by name or number
 * prefix and start the call details screen with the chosen number and the launch extras. contacts
 * installs the cursor and builds the launching intent. search types into the box and polls until
 * the filter, which runs on its own thread, shows the expected count. Without READ_CONTACTS the
 * list gets no adapter until the permission result arrives.
 */
package ixmevia.light.com.member.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;

import ixmevia.light.com.member.AppCase;
import ixmevia.light.com.member.R;

import static ixmevia.light.com.member.fragment.FriendFragmentTest.names;
import static ixmevia.light.com.member.fragment.FriendFragmentTest.touchLetter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SelectorFriendActivityTest extends AppCase {

    /** Types into the search box and waits for the adapter's filter (it runs on its own thread). */
    private static void search(View root, String value, int expected) throws InterruptedException {
        type(root, R.id.search_select, value);
        ListView list = root.findViewById(R.id.select_friend_list);
        // Polls at most 300 times with 10 ms sleeps, about three seconds, idling the main looper
        // so the filter's results reach the list; if the count never matches, the loop just ends
        // and the next assertion reports it.
        for (int i = 0; i < 300 && list.getAdapter().getCount() != expected; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Puts four phone contacts on the device and gives the contact picker's intent (tag 0). */
    private static Intent contacts() {
        RoboCursor cursor = new RoboCursor() {
            @Override
            public void setQuery(Uri uri, String[] projection, String selection, String[] args, String order) {
                // Rewinding to before the first row makes each new query start from the top
                // instead of finding the cursor already exhausted.
                moveToPosition(-1); // the screen reads the contacts again on resume
            }
        };
        cursor.setColumnNames(Arrays.asList(Phone.DISPLAY_NAME, Phone.NUMBER));
        // The rows are deliberately out of name order, so seeing Amy, Ann, Bob, Wang proves that
        // the screen sorts them.
        cursor.setResults(new Object[][]{{"Wang", "13900000004"}, {"Bob", "13900000003"}, {"Amy", "13900000001"}, {"Ann", "13900000002"}});
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(Phone.CONTENT_URI, cursor);
        return new Intent(RuntimeEnvironment.getApplication(), SelectorFriendActivity.class)
                .putExtra("dicId", "d2").putExtra("name", "医疗咨询").putExtra("icon", "img/d2.png").putExtra("tag", 0);
    }

    @Test
    public void contactsSortedFilteredIndexedAndThePickedOneIsCalled() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        SelectorFriendActivity contacts = start(SelectorFriendActivity.class, contacts());
        View root = contacts.getWindow().getDecorView();
        ListView list = root.findViewById(R.id.select_friend_list);
        // names and touchLetter are shared with the friend fragment test, which uses the same list
        // and letter index.
        assertEquals(Arrays.asList("Amy", "Ann", "Bob", "Wang"), names(list));

        // After sorting, Bob sits at index 2, so touching 'B' must select position 2.
        touchLetter(root.findViewById(R.id.select_index), 'B');
        assertEquals(2, list.getSelectedItemPosition());

        // "1390000000" is a prefix of all four numbers, so the count stays 4; Bob's full number
        // "13900000003" narrows it to 1.
        search(root, "1390000000", 4);
        search(root, "13900000003", 1);
        assertEquals(Collections.singletonList("Bob"), names(list));
        search(root, "w", 1);
        // After "w" only Wang is left, so the W index entry maps to position 0 of the filtered
        // list, not 3 as in the full list.
        touchLetter(root.findViewById(R.id.select_index), 'W');
        assertEquals(0, list.getSelectedItemPosition());
        // "an" keeps Ann, but not Wang, which only contains "an" in the middle, so matching is by
        // prefix and ignores case.
        search(root, "an", 1);
        assertEquals(Collections.singletonList("Ann"), names(list));
        shadowOf(list).performItemClick(0);
        Intent detail = next(contacts);
        assertEquals(CallDatailActivity.class.getName(), detail.getComponent().getClassName());
        // Ann's number goes out as telephone, while tag 0 and dicId d2 are copied over from the
        // launch intent.
        assertEquals("13900000002", detail.getStringExtra("telephone"));
        assertEquals(0, detail.getIntExtra("tag", 1));
        assertEquals("d2", detail.getStringExtra("dicId"));
    }

    @Test
    public void contactsAreListedOnceThePermissionIsGranted() {
        SelectorFriendActivity contacts = start(SelectorFriendActivity.class, contacts());
        View root = contacts.getWindow().getDecorView();
        type(root, R.id.search_select, "an");
        // Without the permission, typing still leaves the list with no adapter at all.
        assertNull(((ListView) root.findViewById(R.id.select_friend_list)).getAdapter());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Delivers the grant result directly; the list is then filled at once, with no polling
        // needed.
        contacts.onRequestPermissionsResult(201, new String[]{Manifest.permission.READ_CONTACTS}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Arrays.asList("Amy", "Ann", "Bob", "Wang"), names((ListView) root.findViewById(R.id.select_friend_list)));
    }
}
