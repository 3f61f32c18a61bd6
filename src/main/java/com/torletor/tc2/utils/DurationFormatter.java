/*
 * Formats a millisecond count as zero-padded hours:minutes:seconds, dropping leftover
 * milliseconds; null gives null.
 */
package com.torletor.tc2.utils;

public class DurationFormatter {

	public static String formatDuration(Long second) {
		if (second != null) {
			// Example: 3723500 gives hour 1, minute 2, seconds 3, so "01:02:03".
			Long hour = (second / 3600000);
			Long minute = (second - 3600000 * hour) / 60000;
			Long seconds = (second - 3600000 * hour - 60000 * minute)
					/ 1000;

			return    ((hour == 0 ) ? "00"
					: (hour >= 10 ? hour : "0" + hour)) + ":"
					+ ((minute == 0 ) ? "00"
					: (minute >= 10 ? minute : "0" + minute)) + ":"

					+ ((seconds == 0 ) ? "00"
					: (seconds >= 10 ? seconds : "0" + seconds));
		}
		return null;
	}
}
