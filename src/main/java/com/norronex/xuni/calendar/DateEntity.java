/*
 * Holds one grid day as a year, a 1-based month and a day, and turns it into Calendar or Date
 * values for comparisons. Selection is checked against the calendar's single selected date first
 * and then against its selected-dates list, matching on year, month and day only.
 */
package com.norronex.xuni.calendar;

import java.util.Calendar;
import java.util.Date;

public class DateEntity {
	protected int year;
	protected int month;
	protected int day;
	protected int weekDay;
	public boolean isToday;
	public boolean isAdjacent;

	/**
	 * 取得DateEntity的Calendar对象
	 * 
	 * @return 该DateEntity的Calendar对象
	 */
	protected Calendar getCalendar() {
		Calendar calendar = Calendar.getInstance();
		// Calendar months are 0-based while month here is 1-based, so 3 (March) becomes 2; hour,
		// minute and second keep the current time because only the date fields are set.
		calendar.set(year, month - 1, day);
		return calendar;
	}

	/**
	 * 取得DateEntity的Date对象
	 * 
	 * @return 该DateEntity的Date对象
	 */
	protected Date getDate() {
		Calendar calendar = getCalendar();
		return calendar.getTime();
	}

	/**
	 * 判断DateEntity表示的日期是否和参数Calendar表示的日期一致，仅判断年月日
	 * 
	 * @return 如果日期相同，则为true；否则为false
	 */
	protected boolean isSameDayWith(Calendar calendar) {
		return year == calendar.get(Calendar.YEAR) && month == (calendar.get(Calendar.MONTH) + 1)
				&& day == calendar.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 判断DateEntity表示的日期是否和参数Date表示的日期一致，仅判断年月日
	 */
	protected boolean isSameDayWith(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return isSameDayWith(calendar);
	}
	
	/**
	 * 判断DateEntity表示的日期是否被选择
	 */
	public boolean isSelected(XuniCalendar calendar){
		// Either source may be null; a null single date falls through to the list, and a null list
		// yields false.
		if(calendar.getSelectedDate() != null && isSameDayWith(calendar.getSelectedDate())){
			return true;
		}else if(calendar.getSelectedDates() != null){
			for(Date date : calendar.getSelectedDates()){
				if(isSameDayWith(date)){
					return true;
				}
			}
		}
		return false;
	}
}
