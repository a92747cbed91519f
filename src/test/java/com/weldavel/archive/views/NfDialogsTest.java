/*
 * Robolectric tests for NfAlertDialog and NfPopupDialog, shown against a plain Activity's decor
 * view. They check that the title and buttons stay hidden until set, and that a button click
 * closes the dialog before calling its listener with a view carrying the setTag value. A null
 * listener must still close the dialog. They also check that every show form opens the dialog,
 * that close shuts it, and that text size, gravity and a custom content view reach the expected
 * views.
 */
package com.weldavel.archive.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldavel.archive.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class NfDialogsTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own activity, anchor
     * and clicked list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final View anchor = activity.getWindow().getDecorView();
    /**
     * Collects the views handed to listeners, in click order.
     */
    private final List<View> clicked = new ArrayList<View>();

    @Test
    public void alertOkClosesThenCallsListener() {
        final NfAlertDialog dialog = new NfAlertDialog(activity);
        View ok = dialog.layout.findViewById(R.id.dialog_ok_layout);
        // Before any setter the OK area and the title are hidden.
        assertEquals(View.GONE, ok.getVisibility());
        assertEquals(View.GONE, dialog.layout.findViewById(R.id.title_layout).getVisibility());
        dialog.setTitle("提示").setPositiveButton("好", new NfAlertDialog.DialogOnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked inside the listener: the dialog has to be closed before the callback
                // runs.
                assertFalse(dialog.isShowing());
                clicked.add(v);
            }
        }).setTag("t");
        assertEquals(View.VISIBLE, dialog.layout.findViewById(R.id.title_layout).getVisibility());
        assertEquals(View.VISIBLE, ok.getVisibility());
        // Setting only the positive button leaves the cancel area hidden.
        assertEquals(View.GONE, dialog.layout.findViewById(R.id.dialog_cancel_layout).getVisibility());
        dialog.show(anchor, 300, 200);
        assertTrue(dialog.isShowing());
        ok.performClick();
        assertFalse(dialog.isShowing());
        // The view handed to the listener carries the tag given through setTag.
        assertEquals("t", clicked.get(0).getTag());

        // With a null listener the click must still close the dialog without throwing.
        dialog.setPositiveButton("好", null).show(anchor, 300, 200);
        ok.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void popupButtonsCloseThenCallListenerWithTag() {
        final NfPopupDialog dialog = new NfPopupDialog(activity);
        NfPopupDialog.DialogOnClickListener listener = new NfPopupDialog.DialogOnClickListener() {
            @Override
            public void onClick(View v) {
                assertFalse(dialog.isShowing());
                clicked.add(v);
            }
        };
        dialog.setPositiveButton("确定", listener).setNegativeButton("取消", listener).setTag("t");
        // Each round shows the dialog, clicks one button and expects it closed, so clicked ends up
        // with two entries, OK first.
        for (int id : new int[]{R.id.dialog_ok_layout, R.id.dialog_cancel_layout}) {
            dialog.show(anchor, 300, 200);
            assertTrue(dialog.isShowing());
            dialog.layout.findViewById(id).performClick();
            assertFalse(dialog.isShowing());
        }
        assertEquals("t", clicked.get(0).getTag());
        assertEquals("t", clicked.get(1).getTag());

        // A null negative listener must still close the dialog.
        dialog.setNegativeButton("取消", null).show(anchor, 300, 200);
        dialog.layout.findViewById(R.id.dialog_cancel_layout).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void everyShowFormOpensAndCloseCloses() {
        NfAlertDialog alert = new NfAlertDialog(activity);
        NfPopupDialog popup = new NfPopupDialog(activity);
        // The gravity form and then the gravity plus x and y offset form each have to open both
        // dialogs.
        alert.show(anchor, 300, 200, Gravity.BOTTOM);
        popup.show(anchor, 300, 200, Gravity.BOTTOM);
        assertTrue(alert.isShowing() && popup.isShowing());
        alert.close();
        popup.close();
        alert.show(anchor, 300, 200, Gravity.TOP, 10, 20);
        popup.show(anchor, 300, 200, Gravity.TOP, 10, 20);
        assertTrue(alert.isShowing() && popup.isShowing());
        alert.close();
        popup.close();
        assertFalse(alert.isShowing() || popup.isShowing());
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void messageTextSizeGravityAndContentView() {
        NfAlertDialog alert = new NfAlertDialog(activity).setGravity(Gravity.LEFT).setTextSize(16);
        NfPopupDialog popup = new NfPopupDialog(activity).setGravity(Gravity.LEFT).setTextSize(16);
        for (TextView message : new TextView[]{alert.mMessage, popup.mMessage}) {
            // 16sp at density 3 is 48px.
            assertEquals(48f, message.getTextSize(), 0.01f);
            // getGravity also holds vertical bits, so only the horizontal part is compared.
            assertEquals(Gravity.LEFT, message.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        }
        View custom = new View(activity);
        alert.setContentView(custom);
        // The custom view becomes the first child of content_layout.
        assertSame(custom, ((ViewGroup) alert.layout.findViewById(R.id.content_layout)).getChildAt(0));
    }
}
