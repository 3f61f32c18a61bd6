/*
 * Formats Date values and turns stored timestamp strings into short relative labels, using either
 * localized resource text or fixed Chinese text. Both relative-label methods use the same branch
 * order: a date before the start of this year shows a full date, then come under a minute, under
 * an hour, earlier today, yesterday, and otherwise a month-day label. Null or unparsable input
 * gives an empty string, because exceptions are caught and the initial value is returned.
 */
package com.torletor.tc2.utils;

import com.torletor.app.App;
import com.torletor.app.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
	
	/**
	 * Index 0 is Sunday, matching Calendar.DAY_OF_WEEK minus one.
	 */
	static String [] WEEKDAY_NAMES = {"周日","周一","周二","周三","周四","周五","周六"};
	
	/**
	 * A new SimpleDateFormat is built on each call, so no formatter instance is shared between
	 * calls or threads.
	 */
	public static String formatDate(Date date, String formatStr) { 
        SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
        return sdf.format(date);
    }
	
	public static String formatDateWithPattern(Date date, String pattern) { 
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);
    }
	
	public static String getRelativeTimeText(String timeText, String formatStr){
		String relativeTimeText = "";
		
		if (timeText != null) {
			try {
				SimpleDateFormat formatter=new SimpleDateFormat(formatStr);
				Date date = formatter.parse(timeText);
				Date nowDate = new Date();
				SimpleDateFormat formatNowYear=new SimpleDateFormat("yyyy"); //获得当前的年
				SimpleDateFormat formatNowDay=new SimpleDateFormat("yyyy-MM-dd"); //获得当前的日期
				// Formatting to yyyy and parsing back yields midnight at the start of the current
				// year in the default time zone.
				Date nowInYear=new Date(formatNowYear.parse(formatNowYear.format(nowDate)).getTime()); //当前年的开始时间
				Date nowDay=new Date(formatNowDay.parse(formatNowDay.format(nowDate)).getTime());// 当前日的开始时间
				Date yesterday = new Date(nowDay.getTime() - 24*3600*1000); // 昨天的开始时间
				if (date != null) {
					SimpleDateFormat format= new SimpleDateFormat("yyyy-MM-dd"); 
					long delt = nowDate.getTime() - date.getTime();
					
					// Checked first, so an old date never reaches the minute or hour labels; a
					// future date within this year gives a negative delt and lands in the just-now
					// branch.
					if(date.before(nowInYear)){ // 今年以前
						relativeTimeText = new SimpleDateFormat("yyyy-MM-dd").format(date);
					}
					else if(delt < (1000*60)) { // 刚刚
						relativeTimeText = App.appContext.getResources().getString(R.string.str_just_recent);
					}
					else if(delt < (1000*60*60)) { //一小时内
						// delt is divided as integers before Math.ceil, so the count is truncated:
						// 90 seconds gives 1, and 59 minutes 59 seconds gives 59.
						relativeTimeText = (int)Math.ceil(delt/(1000*60))+" "+App.appContext.getResources().getString(R.string.str_minutes_ago);
					}
					else if(delt < (1000*60*60*24) && date.after(nowDay)) { //今天  
						relativeTimeText = (int)Math.ceil(delt/(1000*60*60))+" "+App.appContext.getResources().getString(R.string.hours_ago);
					}
					else if(date.after(yesterday) && date.before(nowDay)) { //昨天 
						relativeTimeText = App.appContext.getResources().getString(R.string.str_yesterday);
					}
					else { // 今年内更早的日期 
						relativeTimeText = format.format(date);
					}
				}
			}
			catch(Exception e){
				e.printStackTrace();
			}
		}
		
		return relativeTimeText;
	}

	public static String getFriendlyTimeText(String timeText, String formatStr){
		String relativeTimeText = "";
		
		if (timeText != null) {
			try {
				SimpleDateFormat formatter=new SimpleDateFormat(formatStr);
				Date date = formatter.parse(timeText);
				Date nowDate = new Date();
				SimpleDateFormat formatNowYear=new SimpleDateFormat("yyyy"); //获得当前的年
				SimpleDateFormat formatNowDay=new SimpleDateFormat("yyyy-MM-dd"); //获得当前的日期
				Date nowInYear=new Date(formatNowYear.parse(formatNowYear.format(nowDate)).getTime()); //当前年的开始时间
				Date nowDay=new Date(formatNowDay.parse(formatNowDay.format(nowDate)).getTime());// 当前日的开始时间
				Date yesterday = new Date(nowDay.getTime() - 24*3600*1000); // 昨天的开始时间
				if (date != null) {
					SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
					SimpleDateFormat format= new SimpleDateFormat("yyyy年MM月dd日");
					long delt = nowDate.getTime() - date.getTime();
					
					if(date.before(nowInYear)){ // 今年以前
						relativeTimeText = format.format(date);
					}
					else if(delt < (1000*60)) { // 刚刚
						relativeTimeText = "刚刚";
						// The second assignment replaces the first, so each branch for today shows
						// only HH:mm.
						relativeTimeText = "" + new SimpleDateFormat("HH:mm").format(date);
					}
					else if(delt < (1000*60*60)) { //一小时内
						relativeTimeText = (int)Math.ceil(delt/(1000*60))+"分钟前";
						relativeTimeText = ("" + new SimpleDateFormat("HH:mm").format(date));
					}
					else if(delt < (1000*60*60*24) && date.after(nowDay)) { //今天  
						relativeTimeText = (int)Math.ceil(delt/(1000*60*60))+"小时前";
						relativeTimeText = ("" + new SimpleDateFormat("HH:mm").format(date));
					}
					else if(date.after(yesterday) && date.before(nowDay)) { //昨天 
						relativeTimeText = "昨天";
						// The time is appended with no space, so the result is 昨天 followed
						// directly by the HH:mm time.
						relativeTimeText += ("" + new SimpleDateFormat("HH:mm").format(date));
					}
					else { // 今年内更早的日期 
						// Earlier dates within this year show month and day only, in MM月dd日 form.
						relativeTimeText = sdf.format(date);
					}
				}
			}
			catch(Exception e){
				e.printStackTrace();
			}
		}
		
		return relativeTimeText;
	}

	public static String formatShortDateTime(Long date)
	{
		// Takes epoch milliseconds; a null Long throws when it is unboxed.
		return DateUtils.formatDate(new Date(date), "MM-dd HH:mm");
	}

	public static String formatFullDateTime(Long date)
	{
		return DateUtils.formatDate(new Date(date), "MM/dd/yyyy HH:mm:ss");
	}

	/**
	 * 构建唯一的文件名
	 * 由当前时间戳与传入的各段文本拼接而成
	 */
	public static String buildUniqueFileName(Long userId, String fileName, String fileExt, String randomNames) {
		// Joins the parts with underscores and no dot: time 1700000000000, randomNames ab,
		// fileName pic and fileExt png give 1700000000000_ab_pic_png.
		String uniqueName = System.currentTimeMillis() + "_" + randomNames + "_" + fileName + "_" + fileExt;
		return uniqueName;
	}

	
}
