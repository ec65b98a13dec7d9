/*
 * Null-safe checks for empty strings, plus a generator for random alphanumeric strings.
 */
package com.ralrarex.homeservice.framework.utils;

import java.util.Random;

public class StringUtils {

    public static boolean isBlank(String str) {
        // A string of only whitespace, such as three spaces, counts as blank here but not as empty
        // in isEmpty.
        return str == null || str.trim().length() == 0;
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static String randomAlphanumeric(int count) {
        StringBuffer s = new StringBuffer("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ");
        StringBuffer sb = new StringBuffer();
        Random r = new Random();
        int range = s.length();
        // Each character is drawn uniformly from the 62 symbols above; a count of zero or less
        // returns an empty string.
        for (int i = 0; i < count; i ++) {
            sb.append(s.charAt(r.nextInt(range)));
        }
        return sb.toString();
    }
}
