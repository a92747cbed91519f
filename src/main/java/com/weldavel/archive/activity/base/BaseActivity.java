package com.weldavel.archive.activity.base;

import android.app.Activity;

/**
 * 所有页面的基类
 */
public class BaseActivity extends Activity {
    // Closes the screen; the header's back area calls it.
    public void finishI() {
        finish();
    }
}
