/*
 * Builds an ID from the current epoch milliseconds as a decimal string, so two calls in the same
 * millisecond give the same ID.
 */
package com.lanvezo.xjcblackboard.Util;

public class TimeUtils {
    public static String createID() {
        return String.valueOf(System.currentTimeMillis());
    }
}
