/*
 * Reports whether a string contains at least one character in the range U+4E00 to U+9FA5,
 * compiling the pattern on each call.
 */
package com.weldavel.archive.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 检查字符串中是否含有中文字符
 */
public class PassWordMatcherUtil {
    private static String regex = "[\u4e00-\u9fa5]";

    public static boolean matcher(String password){
        final Pattern p = Pattern.compile(regex);
        final Matcher matcher = p.matcher(password);
        return matcher.find();
    }

}
