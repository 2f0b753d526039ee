package com.ixrelin.pinche.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Dates as the server writes them. */
public class TimeUtils {
    /** The time in the pattern; text that does not match reads as now. */
    public static Date string2Date(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(time);
        } catch (ParseException | NullPointerException e) {
            return new Date();
        }
    }
}
