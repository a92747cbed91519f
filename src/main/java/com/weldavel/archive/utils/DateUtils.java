/*
 * Static date helpers: the field getters read a Date through a fresh Calendar in the device's
 * default time zone, and formatDate formats it with a pattern in the default locale.
 */
package com.weldavel.archive.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {
	public static int getDayOfYear(Date date) {
		// The day of the year is 1-based, so 1 February gives 32.
		return toCalendar(date).get(Calendar.DAY_OF_YEAR);
	}

	/**
	 * 0 to 23
	 */
	public static int getHour(Date date) {
		return toCalendar(date).get(Calendar.HOUR_OF_DAY);
	}

	public static String formatDate(Date date, String pattern) {
		// A new SimpleDateFormat on each call means no instance is shared between threads, since
		// that class is not thread-safe.
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
	}

	private static Calendar toCalendar(Date date) {
		// getInstance uses the default time zone, so the same Date can yield a different hour or
		// day on devices set to other zones.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return calendar;
	}
}
