/*
 * Shows a list of phone numbers read from the "audiocontacts2" table and lets the user open a
 * contacts screen to add more. AndroidAnnotations binds the header views and list, then calls
 * init, which creates the DBManager, loads the rows and attaches a SetAudioNumberAdapter. Tapping
 * the right header area starts ContactsActivity_ with a "type" extra of 10001. When a
 * RefreshPhoneNumberEvent with code 10000 arrives on the default EventBus, the rows are read again
 * and a new adapter replaces the old one. The activity registers with the bus in onCreate and
 * unregisters in onDestroy, so events reach it only while it exists.
 */
package com.weldavel.archive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldavel.archive.R;
import com.weldavel.archive.activity.base.BaseActivity;
import com.weldavel.archive.adapters.SetAudioNumberAdapter;
import com.weldavel.archive.beans.ContactsInfoBean;
import com.weldavel.archive.constants.DBManager;
import com.weldavel.archive.event.RefreshPhoneNumberEvent;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 不录音号码设置
 */
@EActivity(R.layout.activity_set_audio_number)
@WindowFeature({Window.FEATURE_NO_TITLE})
public class SetNoAudioNumberActivity extends BaseActivity {
    @ViewById(R.id.fragment_head_left_layout)
    RelativeLayout headLeftLayout;
    @ViewById(R.id.fragment_head_left_image)
    ImageView headLeftImage;
    @ViewById(R.id.fragment_head_left_text)
    TextView headLeftText;

    @ViewById(R.id.fragment_head_right_layout)
    RelativeLayout headRightLayout;
    @ViewById(R.id.fragment_head_right_image)
    ImageView headRightImage;
    @ViewById(R.id.fragment_head_right_text)
    TextView headRightText;

    @ViewById(R.id.fragment_head_title)
    TextView headTitle;

    @ViewById(R.id.lv)
    ListView lv;

    private SetAudioNumberAdapter setAudioNumberAdapter ;
    private List<ContactsInfoBean> numberList;
    private DBManager dbManager;
    // Both the database query and the adapter get this same table name, so the list shows and acts
    // on the same table.
    public static final String TABLE_NAME1 = "audiocontacts2";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is what lets the @Subscribe method below receive events; the matching
        // unregister in onDestroy stops the bus from keeping a reference to the finished activity.
        EventBus.getDefault().register(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe
    public void onEventMainThread(RefreshPhoneNumberEvent event) {
        // Only code 10000 triggers a reload; events with any other code are ignored.
        if(10000==event.getReCode()){
            // The old adapter still holds this list, so clearing it leaves that adapter empty
            // until the new one is set below.
            numberList.clear();
            numberList = dbManager.selectdataforaudiocontacts(TABLE_NAME1);
            // A fresh adapter is built over the newly read list instead of notifying the old
            // adapter.
            setAudioNumberAdapter = new SetAudioNumberAdapter(TABLE_NAME1, numberList, this);
            lv.setAdapter(setAudioNumberAdapter);
        }

    }
    // Runs after the @ViewById fields are injected, later than onCreate, so the views can be used
    // here.
    @AfterViews
    void init() {
        headLeftImage.setImageResource(R.drawable.fragment_navigation_left_selector);
        headLeftImage.setVisibility(View.VISIBLE);
        headRightText.setVisibility(View.VISIBLE);
        headRightText.setText("添加");
        headTitle.setText("不录音号码");

        // The DBManager created here is reused by the event handler for each reload.
        dbManager = new DBManager(SetNoAudioNumberActivity.this);
        numberList = dbManager.selectdataforaudiocontacts(TABLE_NAME1);
        setAudioNumberAdapter = new SetAudioNumberAdapter(TABLE_NAME1, numberList, SetNoAudioNumberActivity.this);
        lv.setAdapter(setAudioNumberAdapter);
    }

    @Click(R.id.fragment_head_left_layout)
    void headLeftImage(){
        finishI();
    }
    @Click(R.id.fragment_head_right_layout)
    void HeadRightText(){
        Intent intent = new Intent(this,ContactsActivity_.class);
        intent.putExtra("type",10001);
        startActivity(intent);
    }
}
