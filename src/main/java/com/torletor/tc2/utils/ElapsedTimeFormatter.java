/*
 * Splits a count of seconds into days, hours, minutes and seconds, then picks the text form by the
 * largest nonzero unit: labelled with Chinese units when there are days, colon-separated two-digit
 * fields for hours or minutes, and bare seconds with a unit otherwise.
 */
package com.torletor.tc2.utils;

public class ElapsedTimeFormatter {

    private String padTwoDigits(long num) {
        if (num < 10) {
            return "0" + num;
        } else {
            return "" + num;
        }
    }

    public String formatElapsed(long diffSeconds) {
        long SECONDS_PER_MINUTE = 60;
        long MINUTES_PER_HOUR = 60;
        long HOURS_PER_DAY = 24;
        String DAY_UNIT = "天";
        String HOUR_UNIT = "小时";
        String MINUTE_UNIT = "分";
        String SECOND_UNIT = "秒";
        long SECONDS_PER_HOUR = SECONDS_PER_MINUTE * MINUTES_PER_HOUR;
        long SECONDS_PER_DAY = SECONDS_PER_HOUR * HOURS_PER_DAY;

        long days = diffSeconds / SECONDS_PER_DAY;
        long daysRemains = diffSeconds % SECONDS_PER_DAY;
        long hours = daysRemains / SECONDS_PER_HOUR;
        long hoursRemains = daysRemains % SECONDS_PER_HOUR;
        long minutes = hoursRemains / SECONDS_PER_MINUTE;
        long seconds = hoursRemains % SECONDS_PER_MINUTE;

        // Example: 90061 is 1 day, 1 hour, 1 minute, 1 second, so the labelled form; 3661 gives
        // "01:01:01", 61 gives "01:01", and 0 gives "0" plus the second unit.
        if (0 < days) {
            return days + DAY_UNIT + "，" + hours + HOUR_UNIT + "，" +
                    minutes + MINUTE_UNIT + "，" + seconds + SECOND_UNIT;
        } else if (0 < hours) {
            return padTwoDigits(hours) + ":" + padTwoDigits(minutes) + ":" + padTwoDigits(seconds);
        } else if (0 < minutes) {
            return padTwoDigits(minutes) + ":" + padTwoDigits(seconds);
        } else {
            return seconds + SECOND_UNIT;
        }
    }
}
