/*
 * Robolectric tests for the screen of numbers not to record: its header, its list loaded from
 * TABLE, closing from the back area, reloading on an EventBus code, adding numbers through
 * ContactsActivity, and deleting a row. start builds the generated subclass and keeps its
 * controller, so tearDown can destroy the screen. save writes rows straight into the table with
 * its own helper, before or after start depending on what a test checks. PhoneContacts stands in
 * for the contacts provider, so the picker lists two fixed numbers.
 */
package com.weldavel.archive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.weldavel.archive.R;
import com.weldavel.archive.beans.ContactsInfoBean;
import com.weldavel.archive.constants.DBManager;
import com.weldavel.archive.event.RefreshPhoneNumberEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SetNoAudioNumberActivityTest {
    /**
     * The same table that the picker inserts into, so saved rows and picked rows end up in one
     * place.
     */
    private static final String TABLE = SetNoAudioNumberActivity.TABLE_NAME1;

    /** Stands in for the phone's contacts provider. */
    public static class PhoneContacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The columns follow the picker's projection order, name first and number second, to
            // match its getString(0) and getString(1).
            MatrixCursor cursor = new MatrixCursor(new String[]{Phone.DISPLAY_NAME, Phone.NUMBER});
            cursor.addRow(new Object[]{"张三", "13800000001"});
            cursor.addRow(new Object[]{"李四", "13800000002"});
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Every test calls start, so this is set by the time tearDown destroys it.
     */
    private ActivityController<SetNoAudioNumberActivity_> controller;

    private SetNoAudioNumberActivity start() {
        controller = Robolectric.buildActivity(SetNoAudioNumberActivity_.class).setup();
        return controller.get();
    }

    @After
    public void tearDown() {
        // Unregisters the screen from the bus, which outlives the test.
        controller.destroy();
    }

    private static void save(String name, String number) {
        DBManager dbManager = new DBManager(RuntimeEnvironment.getApplication());
        dbManager.insertdataforaudiocontacts(TABLE, new ContactsInfoBean(name, number));
        dbManager.close();
    }

    /**
     * Asks the adapter for a fresh row view at that position and reads its text, rather than
     * relying on the ListView having laid out its children.
     */
    private static String rowText(ListView lv, int position, int id) {
        return ((TextView) lv.getAdapter().getView(position, null, lv).findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsHeaderAndSavedNumbers() {
        save("张三", "13800000001");
        save("李四", "13800000002");
        SetNoAudioNumberActivity activity = start();
        assertEquals("不录音号码", activity.headTitle.getText().toString());
        assertEquals("添加", activity.headRightText.getText().toString());
        assertEquals(View.VISIBLE, activity.headLeftImage.getVisibility());
        assertEquals(2, activity.lv.getCount());
        // Position 1 holds 李四 because the table returns rows in the order they were saved.
        assertEquals("李四", rowText(activity.lv, 1, R.id.item_name));
        assertEquals("13800000002", rowText(activity.lv, 1, R.id.item_number));
    }

    @Test
    public void backTapClosesScreen() {
        SetNoAudioNumberActivity activity = start();
        activity.findViewById(R.id.fragment_head_left_layout).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refreshEventReloadsOnlyWithCode10000() {
        // The row is saved after start, so the list is empty at first and only a reload can show
        // the row.
        SetNoAudioNumberActivity activity = start();
        save("张三", "13800000001");
        // Code 10001 does not reload, so the count stays 0; code 10000 then reloads and the count
        // becomes 1.
        EventBus.getDefault().post(new RefreshPhoneNumberEvent(10001));
        assertEquals(0, activity.lv.getCount());
        EventBus.getDefault().post(new RefreshPhoneNumberEvent(10000));
        assertEquals(1, activity.lv.getCount());
    }

    @Test
    public void addNumberFromPhoneContacts() {
        // Registering the fake under the contacts authority lets the picker's Phone.CONTENT_URI
        // query reach it.
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        SetNoAudioNumberActivity activity = start();
        // Two rounds pick position 0 and then position 1, so 张三 and then 李四 are added.
        for (int position = 0; position < 2; position++) {
            activity.findViewById(R.id.fragment_head_right_layout).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(10001, intent.getIntExtra("type", 0));
            // The picker is built from the intent the screen started, so its type extra is 10001
            // and a tap saves the number.
            ContactsActivity picker = Robolectric.buildActivity(ContactsActivity_.class, intent).setup().get();
            if (position == 0) {
                // Without READ_CONTACTS the picker asks for it and lists nothing until it is granted.
                assertEquals(Manifest.permission.READ_CONTACTS,
                        shadowOf(picker).getLastRequestedPermission().requestedPermissions[0]);
                assertEquals(0, picker.lv.getCount());
                // The permission is granted in the shadow app and the result is then delivered
                // with the picker's own request code, which makes it load; in round two the
                // permission is already granted, so init loads at once.
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
                picker.onRequestPermissionsResult(shadowOf(picker).getLastRequestedPermission().requestCode,
                        new String[]{Manifest.permission.READ_CONTACTS}, new int[]{PackageManager.PERMISSION_GRANTED});
            }
            assertEquals(2, picker.lv.getCount());
            // The tap inserts the bean, posts code 10000 so the screen reloads, and finishes the
            // picker.
            picker.lv.performItemClick(null, position, position);
            assertTrue(picker.isFinishing());
        }
        // Both picks now show in the order they were added.
        assertEquals(2, activity.lv.getCount());
        assertEquals("张三", rowText(activity.lv, 0, R.id.item_name));
        assertEquals("13800000002", rowText(activity.lv, 1, R.id.item_number));
    }

    @Test
    public void deleteControlRemovesNumber() {
        save("张三", "13800000001");
        save("李四", "13800000002");
        SetNoAudioNumberActivity activity = start();
        // The fresh row view's delete control is bound to the bean at position 0, 张三, so the click
        // removes it from both the list and the table.
        activity.lv.getAdapter().getView(0, null, activity.lv).findViewById(R.id.item_delete).performClick();
        assertEquals(1, activity.lv.getCount());
        assertEquals("李四", rowText(activity.lv, 0, R.id.item_name));
        // Reading the table back checks that the row was deleted in the database, not just hidden
        // from the list.
        List<ContactsInfoBean> saved = new DBManager(activity).selectdataforaudiocontacts(TABLE);
        assertEquals(1, saved.size());
        assertEquals("13800000002", saved.get(0).getNumber());
    }
}
