/*
 * Starts the app's launcher activity under Robolectric and prints what it shows: the header title,
 * the right header text, the row count of the list and each row's name and number. It asserts
 * nothing, so it only fails if a lookup or a cast throws. Each list item is cast to
 * ContactsInfoBean, so the launched screen's adapter has to hand out those beans.
 */
package com.weldavel.archive;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.weldavel.archive.beans.ContactsInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric as a phone's launcher would and prints its screen.
 * Run by name: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // getLaunchIntentForPackage returns null when the package has no launcher activity, and
        // the next line would then throw.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.weldavel.archive");
        // The class named in the intent is loaded by reflection and narrowed to Activity; setup
        // runs create, start and resume, so views bound after layout are ready.
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
        // Assumes that the launched layout has these header ids and that both are TextViews.
        System.out.println("title: " + ((TextView) activity.findViewById(R.id.fragment_head_title)).getText());
        System.out.println("right: " + ((TextView) activity.findViewById(R.id.fragment_head_right_text)).getText());
        ListView lv = activity.findViewById(R.id.lv);
        System.out.println("rows: " + lv.getCount());
        for (int i = 0; i < lv.getCount(); i++) {
            ContactsInfoBean bean = (ContactsInfoBean) lv.getItemAtPosition(i);
            System.out.println("  " + bean.getName() + "  " + bean.getNumber());
        }
    }
}
