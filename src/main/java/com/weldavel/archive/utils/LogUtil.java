/*
 * Writes each message to Logcat at verbose level. When MYLOG_SWITCH is true, it also appends a
 * timestamped line to a text file under the archive/crash folder of the SD card path; the file
 * name is built from the day of the year and the hour, so there is one file per hour.
 */
package com.weldavel.archive.utils;

import android.util.Log;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Date;

public class LogUtil {
	/**
	 * While false, only Logcat output happens and no file is touched.
	 */
	private static Boolean MYLOG_SWITCH = false;

	public static void v(String TAG, String content) {
		Log.v(TAG, content.toString());
		if (MYLOG_SWITCH) {
			String crash_file_path = SDCardUtil.getSDPath() + "/archive/crash";
			Date d = new Date();
			String dateHour = String.valueOf(DateUtils.getDayOfYear(d))
					+ String.valueOf(DateUtils.getHour(d));
			String FILE_NAME = crash_file_path + "/log_" + dateHour + ".txt";
			try {
				File targetFile = new File(FILE_NAME);
				RandomAccessFile raf = new RandomAccessFile(targetFile, "rw");
				// Seeking to the current length makes the write append rather than overwrite.
				raf.seek(targetFile.length());
				String time = DateUtils.formatDate(d, "MM-dd HH:mm:ss");
				content = time + "  " + TAG + "  " + content + "\r\n";
				raf.write(content.getBytes());
				raf.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
