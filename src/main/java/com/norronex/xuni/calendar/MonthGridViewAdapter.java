/*
 * Supplies the cells of a 7-column, 6-row month grid from a list of DateEntity built by
 * CalendarUtil.getDaysOfMonthView for the display month, or for a month shifted by an offset.
 * getView sizes each cell from the parent's size and raises onDaySlotLoading so a handler can
 * replace the day slot. Otherwise it builds the cell from the day or adjacent-day template, or
 * from the default day layout colored by today, adjacent, selection and disabled rules. Enabled
 * days inside the min/max range get a click listener carrying their date, and the border width
 * becomes padding on the inner edges.
 */
package com.norronex.xuni.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MonthGridViewAdapter extends BaseAdapter {

	protected XuniCalendar calendar;
	private Context context;
	private List<DateEntity> dataList;
	/**
	 * This is reused across getView calls and set to each cell's date before that date is read.
	 */
	private Calendar cal = Calendar.getInstance();

	protected MonthGridViewAdapter(Context context, XuniCalendar calendar) {
		super();
		this.context = context;
		this.calendar = calendar;
		dataList = CalendarUtil.getDaysOfMonthView(calendar.getDisplayDate(), calendar.getFirstDayOfWeek().id);
	}

	/**
	 * offset is a month count added to the display date and may be negative for earlier months.
	 */
	protected MonthGridViewAdapter(Context context, XuniCalendar calendar, int offset) {
		super();
		this.context = context;
		this.calendar = calendar;
		Date date = calendar.getDisplayDate();
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// add() keeps the day inside the target month instead of rolling over
		cal.add(Calendar.MONTH, offset);
		dataList = CalendarUtil.getDaysOfMonthView(cal.getTime(), this.calendar.getFirstDayOfWeek().id);
	}

	@Override
	public int getCount() {
		// With no list there are no cells.
		return dataList == null ? 0 : dataList.size();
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
	public View getView(int pos, View convertView, ViewGroup parent) {
		LinearLayout cell = null;

		if (dataList == null)
			return null;

		int gridViewWidth = parent.getWidth(), gridViewHeight = parent.getHeight();
		// Example: a width of 1000 gives cells 142 wide with 6 left over, and a height of 605
		// gives rows 100 high with 5 left over.
		int cellWidth = gridViewWidth / 7, cellHeight = gridViewHeight / 6;
		int offsetWidth = gridViewWidth - cellWidth * 7, offsetHeight = gridViewHeight - cellHeight * 6;

		// The remainder goes to the last column and the sixth row, so the cells exactly fill the
		// parent: 148 wide and 105 high in the example.
		if (pos % 7 == 6)
			cellWidth = cellWidth + offsetWidth;
		if (pos / 7 == 5)
			cellHeight = cellHeight + offsetHeight;

		DateEntity entity = dataList.get(pos);
		IDaySlotTemplate dayTemplate = calendar.getDaySlotTemplate();
		IAdjacentDaySlotTemplate adjacentDayTemplate = calendar.getAdjacentDaySlotTemplate();
		Date time = entity.getDate();
		Date maxDate = calendar.getMaxDate();
		Date minDate = calendar.getMinDate();
		// Days outside the min/max range get no click listener, and their disabled text color is
		// applied further down.
		boolean disableDay = !CalendarUtil.isValidDate(time, maxDate, minDate);
		// entity.month is 1-based, while Calendar months are 0-based.
		cal.set(entity.year, entity.month - 1, entity.day);
		CalendarDaySlot item = new CalendarDaySlot(this.context);
		item.dayFontSize = calendar.getFontSize();
		item.dayFontTypeface = calendar.getFontTypeface();
		item.dayText = String.valueOf(entity.day);

		int[] location = new int[2];
		parent.getLocationOnScreen(location);
		// Positions use the base cell size, so the widened last column and row still start where
		// the others end.
		float x = parent.getLeft() + (pos % 7) * (gridViewWidth / 7);
		float y = parent.getTop() + (pos / 7) * (gridViewHeight / 6);
		RectF rectangle = new RectF(x, y, x + cellWidth, y + cellHeight);

		CalendarDaySlotLoadingEventArgs args = new CalendarDaySlotLoadingEventArgs(time, entity.isAdjacent, item,
				rectangle);
		calendar.onDaySlotLoading(args);
		// 用户新构造了一个item
		if (item != args.getDaySlot()) {
			// The replacement slot is applied and used as is. When the day is selected, its
			// current ColorDrawable color, or 0 for any other background, is stored before the
			// selection color is painted. When the day is not selected, a stored color is
			// restored.
			CalendarDaySlotBase itemNew = args.getDaySlot();
			itemNew.apply();
			cell = itemNew;
			if (entity.isSelected(calendar)) {
				int originalBackgroundColor = 0;
				Drawable originalBackground = cell.getBackground();
				if (originalBackground instanceof ColorDrawable) {
					originalBackgroundColor = ((ColorDrawable) originalBackground).getColor();
				}
				itemNew.originalBackGroundColor = originalBackgroundColor;
				cell.setBackgroundColor(calendar.getSelectionBackgroundColor());
			} else if (itemNew.originalBackGroundColor != null) {
				cell.setBackgroundColor(itemNew.originalBackGroundColor);
			}
		} else {
			// The day template covers days of the shown month and the adjacent template covers the
			// neighbouring days shown around it; either one missing falls through to the default
			// layout.
			if (dayTemplate != null && !entity.isAdjacent) {
				cell = calendar.getPreparedCustomView(dayTemplate.getView(cal.getTime(), context));
			} else if (adjacentDayTemplate != null && entity.isAdjacent) {
				cell = calendar.getPreparedCustomView(adjacentDayTemplate.getView(cal.getTime(), context));
			} else {
				cell = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.day_layout, null);
				TextView textView = cell.findViewById(R.id.calendar_item_tv_day);
				textView.setText(item.getDayText());
				textView.setTextSize(item.getDayFontSize());
				textView.setGravity(Gravity.CENTER);

				// 设置背景色和文字颜色，优先级：selection > today > normal
				int backgroundColor = calendar.getBackgroundColor();
				// When borders are drawn, a fully transparent background is replaced with the
				// theme background color.
				if (Color.alpha(backgroundColor) == 0 && calendar.getDayBorderWidth() > 0)
				{
					backgroundColor = calendar.theme.getColorBackground();
				}
				
				// Today is only highlighted when it falls inside the shown month.
				if (entity.isToday && !entity.isAdjacent) {
					textView.setTypeface(calendar.getTodayFontTypeface());
					if (!disableDay) {
						textView.setTextColor(calendar.getTodayTextColor());
					}
					textView.setTypeface(calendar.getTodayFontTypeface());
					if (calendar.getTodayBackgroundColor() != null) {
						backgroundColor = calendar.getTodayBackgroundColor();
					}
					textView.setBackgroundColor(backgroundColor);

				} else if (entity.isAdjacent) {
					if (!disableDay) {
						textView.setTextColor(calendar.getAdjacentDayTextColor());
					}
					textView.setTypeface(calendar.getFontTypeface());
					textView.setBackgroundColor(backgroundColor);
				} else {
					if (!disableDay) {
						textView.setTextColor(calendar.getTextColor());
					}
					textView.setTypeface(calendar.getFontTypeface());
					textView.setBackgroundColor(backgroundColor);
				}

				// Selection overrides both text and background colors, but a selected today keeps
				// the today typeface.
				if (entity.isSelected(calendar)) {
					textView.setTextColor(calendar.getSelectionTextColor());
					if (!entity.isToday) {
						textView.setTypeface(calendar.getFontTypeface());
					}
					textView.setBackgroundColor(calendar.getSelectionBackgroundColor());
				}
				// This comes after selection, so an out-of-range selected day still shows the
				// disabled text color when one is set.
				if (disableDay) {
					Integer disableTextColor = calendar.getDisabledTextColor();
					if (disableTextColor != null) {
						textView.setTextColor(disableTextColor);
					}
					textView.setEnabled(false);
				}
				// Values set on the slot are applied last, overriding the typeface and, when not
				// -1, the text color.
				if (item.getDayFontTypeface() != calendar.getFontTypeface()) {
					textView.setTypeface(item.getDayFontTypeface());
				}

				if (item.getDayTextColor() != -1) {
					textView.setTextColor(item.getDayTextColor());
				}
			}
		}
		// 点击事件
		if (calendar.isEnabled() && !disableDay) {
			cell.setOnClickListener(new DaySlotClickListener(cal.getTime(), calendar));
		}

		// Outer grid edges get no padding: cell 0 gets (0,0,b,b) and cell 41, bottom right, gets
		// (b,b,0,0).
		int borderWidth = Math.round(calendar.getDayBorderWidth());
		if (borderWidth > 0) {
			cell.setPadding(pos % 7 == 0 ? 0 : borderWidth, pos / 7 == 0 ? 0 : borderWidth, pos % 7 == 6 ? 0 : borderWidth,
					pos / 7 == 5 ? 0 : borderWidth);
		}
		cell.setGravity(Gravity.CENTER);
		// Sizes are only fixed once the parent has been measured.
		if (cellWidth > 0 && cellHeight > 0) {
			cell.setLayoutParams(new AbsListView.LayoutParams(cellWidth, cellHeight));
		}
		return cell;
	}

}
