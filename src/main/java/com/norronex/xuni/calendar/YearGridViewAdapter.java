/*
 * Supplies the twelve month cells of the display year, sized for a 4-column, 3-row grid and
 * labelled with abbreviated month names. A month that ends before the min date or starts after the
 * max date is disabled; otherwise, when the calendar is enabled, a click moves the display date
 * into that month and switches to Month view. The month of any selected date, or of the display
 * date when nothing is selected, gets selection colors. The onMonthSlotLoading handler may replace
 * the slot before it is applied.
 */
package com.norronex.xuni.calendar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class YearGridViewAdapter extends BaseAdapter
{
	private Context context;
	private XuniCalendar calendar;
	private String[] months;
	private final String monthFormat = "MMM";

	protected YearGridViewAdapter(Context context, XuniCalendar calendar)
	{
		super();
		this.context = context;
		this.calendar = calendar;
		// Indexed by position 0 to 11, matching Calendar's 0-based months.
		months = CalendarUtil.getMonthsNames(monthFormat, Locale.getDefault());
	}

	@Override
	public int getCount()
	{
		return 12;
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		CalendarMonthSlotBase item = new CalendarMonthSlotBase(this.context);
		item.setText(months[position]);
		item.month = position;
		item.setTextSize(calendar.getFontSize());
		if (parent.getHeight() > 0 && parent.getWidth() > 0)
		{
			item.setHeight(parent.getHeight() / 3);
			item.setWidth(parent.getWidth() / 4);
		}
		item.setGravity(Gravity.CENTER);
		Calendar cal = Calendar.getInstance();

		Date date = calendar.getDisplayDate();
		cal.setTime(date);
		int year = cal.get(Calendar.YEAR);
		int month = position;

		cal.set(year, month, 1);
		date = cal.getTime();
		// Day 0 of the next month rolls back to the last day of this month; for example, February
		// 2024 gives February 29.
		cal.set(year, month + 1, 0);
		Date lastDate = cal.getTime();

		// A month is disabled only when it ends before the min date or starts after the max date.
		// A partly valid month stays enabled.
		boolean disabledDisplayMonth = !CalendarUtil.isValidDate(lastDate, null, calendar.getMinDate())
				|| !CalendarUtil.isValidDate(date, calendar.getMaxDate(), null);
		if (disabledDisplayMonth)
		{
			Integer disabledTextColor = calendar.getDisabledTextColor();
			if (disabledTextColor != null)
			{
				item.setTextColor(disabledTextColor);
			}
			item.setEnabled(false);
		}
		else if (calendar.isEnabled())
		{
			item.setTextColor(calendar.getTextColor());
			item.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// The month is read from the clicked slot's own field.
					int month = ((CalendarMonthSlotBase) v).month;
					Calendar cal = Calendar.getInstance();
					cal.setTime(calendar.getDisplayDate());
					int year = cal.get(Calendar.YEAR);
					int day = cal.get(Calendar.DAY_OF_MONTH);
					// keep the day within the chosen month
					cal.set(year, month, 1);
					// Example: a display date of January 31, 2023 with February tapped gives
					// February 28.
					cal.set(Calendar.DAY_OF_MONTH, Math.min(day, cal.getActualMaximum(Calendar.DAY_OF_MONTH)));
					calendar.setDisplayDate(cal.getTime());
					calendar.setViewMode(CalendarViewMode.Month);

				}
			});
		}

		List<Date> dates = calendar.getSelectedDates();

		// With no selection, the month holding the display date is highlighted instead.
		if (dates == null || dates.size() == 0)
		{
			cal.setTime(calendar.getDisplayDate());
			int curyear = cal.get(Calendar.YEAR);
			int curmonth = cal.get(Calendar.MONTH);
			if (year == curyear && month == curmonth)
			{
				item.setBackgroundColor(calendar.getSelectionBackgroundColor());
				item.setTextColor(calendar.getSelectionTextColor());

			}
		}
		else
		{
			for (Date curselectedDate : dates)
			{
				cal.setTime(curselectedDate);
				int curyear = cal.get(Calendar.YEAR);
				int curmonth = cal.get(Calendar.MONTH);
				if (year == curyear && month == curmonth)
				{
					item.setBackgroundColor(calendar.getSelectionBackgroundColor());
					item.setTextColor(calendar.getSelectionTextColor());
				}
			}
		}

		CalendarMonthSlotLoadingEventArgs args = new CalendarMonthSlotLoadingEventArgs(position, item);
		calendar.onMonthSlotLoading(args);
		// A handler may supply its own slot, and that slot is returned in place of the one built
		// here.
		if (item != args.getMonthSlot())
		{
			item = args.getMonthSlot();
		}
		item.apply();
		return item;
	}

}
