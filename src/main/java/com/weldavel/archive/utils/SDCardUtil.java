/*
 * Returns the primary external storage path as a string, without checking whether that storage is
 * mounted.
 */
package com.weldavel.archive.utils;

import android.os.Environment;

/**
 * SD卡路径
 */
public class SDCardUtil {
	public static String getSDPath() {
		return Environment.getExternalStorageDirectory().getPath();
	}
}
