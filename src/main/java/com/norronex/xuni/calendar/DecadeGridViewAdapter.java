/*
 * Shows twelve years in three rows of four, around the decade of the calendar's display date,
 * optionally moved by whole decades. Each year cell is enabled or disabled against the min and max
 * dates. A cell is highlighted when it holds a selected date or, with no selections, the display
 * year. A click moves the display date to that year and switches the calendar to year view, and a
 * year-slot loading event lets the handler adjust or replace each cell.
 */
package com.norronex.xuni.calendar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DecadeGridViewAdapter extends BaseAdapter { 
	private Context context;
	private XuniCalendar calendar;
	private final String format = "yyyy";
	private int years[] = new int[12];
	
	protected DecadeGridViewAdapter(Context context, XuniCalendar calendar){
		this.context = context;
		this.calendar = calendar;
		initYears(0);
	}
	
	protected DecadeGridViewAdapter(Context context, XuniCalendar calendar, int index){
		this.context = context;
		this.calendar = calendar;
		initYears(index);
	}
	
	private void initYears(int offset){
		Calendar cal = Calendar.getInstance();
		Date displayDate = calendar.getDisplayDate();
		cal.setTime(displayDate);
		int currentYear = cal.get(Calendar.YEAR);
		for(int i = 0; i<12; i++){
			// The first and last entries are the years just outside the decade: for 2023 with
			// offset 0 this gives 2019 to 2030, and offset 1 gives 2029 to 2040.
			years[i] = (currentYear / 10) * 10 + i - 1 + offset * 10;
		}
	}
	
	@Override 
	public int getCount() { 
		return 12; 
	} 

	@Override 
	public Object getItem(int position) { 
		return null; 
	} 

	@Override 
	public long getItemId(int position) { 
		return 0; 
	} 

	@Override 
	public View getView(int position, View convertView, ViewGroup parent) { 
		CalendarYearSlotBase slot = new CalendarYearSlotBase(context);
		slot.setTextSize(this.calendar.getFontSize());
		if(parent.getHeight() > 0 && parent.getWidth() > 0){
			// Size is set only after the parent has been laid out; before that the slot keeps its
			// own size.
			slot.setHeight(parent.getHeight() / 3);
			slot.setWidth(parent.getWidth() / 4);
		}
		
		
		slot.setGravity(Gravity.CENTER);
		Calendar cal = Calendar.getInstance();
		Date displayDate = calendar.getDisplayDate();
		cal.setTime(displayDate);
		
		slot.year = years[position];
		cal.set(Calendar.YEAR, slot.year);
		SimpleDateFormat sdf = new SimpleDateFormat(this.format, Locale.getDefault());
		String title = sdf.format(cal.getTime());
		slot.setText(title);
		
		// 该年份的第一天和最后一天
        Date firstDay, lastDay;
		cal.set(slot.year, Calendar.JANUARY, 1);
		firstDay = cal.getTime();
		// Day 0 of January rolls back to the last day of the previous month, so this gives 31
		// December of slot.year.
		cal.set(slot.year + 1, Calendar.JANUARY, 0);
		lastDay = cal.getTime();
		
		Date max = this.calendar.getMaxDate();
		Date min = this.calendar.getMinDate();
		// A year stays enabled unless it ends before min or starts after max.
		boolean isDisabled = !(CalendarUtil.isValidDate(lastDay, null, min) && CalendarUtil.isValidDate(firstDay, max, null));
		if(isDisabled){
			if(this.calendar.getDisabledTextColor() != null)
				slot.setTextColor(this.calendar.getDisabledTextColor());
			slot.setEnabled(false);
		}else if(this.calendar.isEnabled()){
			// Positions 0 and 11 hold the years outside the decade and use the adjacent day color.
			if(position == 0 || position == 11){
				slot.setTextColor(this.calendar.getAdjacentDayTextColor());				
			}else{
				slot.setTextColor(this.calendar.getTextColor());
			}
			slot.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int year = ((CalendarYearSlotBase)v).year;
					Calendar cal = Calendar.getInstance();
					cal.setTime(calendar.getDisplayDate());
					int month = cal.get(Calendar.MONTH);
					int date = cal.get(Calendar.DATE);
					// The display date's month and day are kept; the lenient Calendar rolls 29
					// February into 1 March for a non-leap year.
					cal.set(year, month, date);
					calendar.setDisplayDateWithoutRefresh(cal.getTime());
					calendar.setViewMode(CalendarViewMode.Year);
				}
			});
		}
		
		List<Date> selectedItems = this.calendar.getSelectedDates();
		// When dates are selected, every matching year is highlighted and the display year is not;
		// with no selections, the display year is highlighted.
		if(selectedItems != null && selectedItems.size() != 0) {
			for (Date date : selectedItems) {
				cal.setTime(date);
				int selectedYear = cal.get(Calendar.YEAR);
				
				if (slot.year == selectedYear) {
					slot.setBackgroundColor(this.calendar.getSelectionBackgroundColor());
					slot.setTextColor(this.calendar.getSelectionTextColor());
				}
			}
		}else{
			cal.setTime(this.calendar.getDisplayDate());
			int selectedYear = cal.get(Calendar.YEAR);
			
			if (slot.year == selectedYear) {
				slot.setBackgroundColor(this.calendar.getSelectionBackgroundColor());
				slot.setTextColor(this.calendar.getSelectionTextColor());
			}
		}
		
		CalendarYearSlotLoadingEventArgs args = new CalendarYearSlotLoadingEventArgs(slot.year, position == 0 || position == 11, slot);
		this.calendar.onYearSlotLoading(args);
		
		// The loading handler may replace the slot, so the event's slot is returned rather than
		// the one built here.
		return args.getYearSlot();
	} 
}
