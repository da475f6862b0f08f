/*
 * Remembers the date of one day slot and, on click, passes that date to the calendar's clickDate.
 */
package com.norronex.xuni.calendar;

import android.view.View;

import java.util.Date;

public class DaySlotClickListener implements View.OnClickListener {

	private XuniCalendar calendar;
	private Date date;
	
	public DaySlotClickListener(Date date, XuniCalendar calendar) {
		this.date = date;
		this.calendar = calendar;
	}

	@Override
	public void onClick(View v) {
		calendar.clickDate(date);
	}
}
