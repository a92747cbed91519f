/*
 * Lets the user pick one phone number from the device contacts and, when the screen is opened with
 * type 10001, stores it in the table of numbers not to record. After the views bind, init either
 * loads the contacts at once or asks for READ_CONTACTS and loads them from the permission
 * callback. loadContacts fills contactsList and the shown row texts in the same order, so a tapped
 * position indexes the matching bean directly. A tap inserts that bean, posts
 * RefreshPhoneNumberEvent(10000) on the default EventBus and closes the screen.
 */
package com.weldavel.archive.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.weldavel.archive.R;
import com.weldavel.archive.activity.base.BaseActivity;
import com.weldavel.archive.beans.ContactsInfoBean;
import com.weldavel.archive.constants.DBManager;
import com.weldavel.archive.event.RefreshPhoneNumberEvent;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;
import org.greenrobot.eventbus.EventBus;

/**
 * 选择联系人
 */
@EActivity(R.layout.activity_set_audio_number)
@WindowFeature({Window.FEATURE_NO_TITLE})
public class ContactsActivity extends BaseActivity {
    // Request code sent with the READ_CONTACTS request; onRequestPermissionsResult only loads when
    // the result carries this code.
    private static final int REQUEST_READ_CONTACTS = 1;

    @ViewById(R.id.fragment_head_left_image)
    ImageView headLeftImage;
    @ViewById(R.id.fragment_head_title)
    TextView headTitle;
    @ViewById(R.id.lv)
    ListView lv;

    // 10001: the picked contact goes into the no-record numbers table.
    @Extra("type")
    int type;

    // Filled by loadContacts in the same order as the adapter's rows; it is only appended to,
    // never cleared.
    private List<ContactsInfoBean> contactsList = new ArrayList<ContactsInfoBean>();

    @AfterViews
    void init() {
        headLeftImage.setImageResource(R.drawable.fragment_navigation_left_selector);
        headLeftImage.setVisibility(View.VISIBLE);
        headTitle.setText("选择联系人");
        // With the permission already granted the list loads now; otherwise no adapter is set, so
        // the list shows nothing until the callback loads it.
        if (checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            loadContacts();
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_READ_CONTACTS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A denial or an empty grantResults array leaves the screen without a list, so nothing can
        // be picked.
        if (requestCode == REQUEST_READ_CONTACTS && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadContacts();
        }
    }

    private void loadContacts() {
        List<String> rows = new ArrayList<String>();
        // The projection puts the display name first and the number second, which is what
        // getString(0) and getString(1) read; rows come sorted by display name, one per phone
        // number, so a contact with two numbers shows up twice.
        Cursor cursor = getContentResolver().query(Phone.CONTENT_URI,
                new String[]{Phone.DISPLAY_NAME, Phone.NUMBER}, null, null, Phone.DISPLAY_NAME);
        // A null cursor skips the loop, and an empty adapter is still set below.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                contactsList.add(new ContactsInfoBean(cursor.getString(0), cursor.getString(1)));
                // The shown text joins name and number with two spaces, e.g. "张三  13800000001",
                // while the bean keeps both parts apart for the insert.
                rows.add(cursor.getString(0) + "  " + cursor.getString(1));
            }
            cursor.close();
        }
        lv.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
    }

    @ItemClick(R.id.lv)
    void contactClicked(int position) {
        // Any other type value ignores the tap and leaves the screen open.
        if (type == 10001) {
            DBManager dbManager = new DBManager(this);
            // The click position indexes contactsList because it was built in step with the
            // adapter's rows.
            dbManager.insertdataforaudiocontacts(SetNoAudioNumberActivity.TABLE_NAME1, contactsList.get(position));
            dbManager.close();
            // Code 10000 is the one on which the numbers screen reloads its list; its tests show
            // that 10001 is ignored.
            EventBus.getDefault().post(new RefreshPhoneNumberEvent(10000));
            finishI();
        }
    }

    // Tapping the header's left area closes the picker without saving anything.
    @Click(R.id.fragment_head_left_layout)
    void headLeftImage() {
        finishI();
    }
}
