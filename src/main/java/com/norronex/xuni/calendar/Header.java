/*
 * Builds the calendar's header row: an optional back arrow, a title and an optional next arrow,
 * laid out horizontally. Tapping the title cycles the calendar's view mode, and the arrows call
 * the calendar's goBackward and goForward. refresh picks the arrow icons from the header text
 * color and the calendar orientation, and greys out and disables an arrow when
 * CalendarUtil.canMove says the calendar cannot move that way. setTitle formats the title from the
 * locale, the view mode and the display date, and then lets the calendar's onHeaderLoading handler
 * replace the text.
 */
package com.norronex.xuni.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@SuppressLint("ViewConstructor")
public class Header extends LinearLayout
{
	protected TextView title;
	private ImageView next;
	private ImageView back;
	protected LayoutParams mTitleParams;
	private LayoutParams mBackParams, mNextParams;

	protected Date displayDate;
	private XuniCalendar calendar;

	protected Header(Context context, XuniCalendar calendar)
	{
		super(context);
		// The order is given by getChildDrawingOrder below.
		this.setChildrenDrawingOrderEnabled(true);
		this.calendar = calendar;

		// Zero widths with weights 1:5:1 give the title five sevenths of the row when both arrows
		// are shown.
		mTitleParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 5);
		mBackParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
		mNextParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
		title = new TextView(context);
		next = new ImageView(context);
		back = new ImageView(context);
		// The title listener is only attached when the calendar is enabled at construction time.
		if (calendar.isEnabled())
		{
			title.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					changeMode();
				}
			});
		}
		// refresh runs before the views are added so that icons, colors and the title text are
		// already set when they are attached.
		refresh();
		// Both arrows are always created and configured by refresh, but they are only added to the
		// row when navigation buttons are shown.
		if (calendar.showNavigationButtons)
		{
			addView(back, mBackParams);
		}
		addView(title, mTitleParams);
		if (calendar.showNavigationButtons)
		{
			addView(next, mNextParams);
		}
		this.setOrientation(LinearLayout.HORIZONTAL);
		this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Cycles Month to Year to Decade; any other mode goes back to Month.
	 */
	private void changeMode()
	{
		if (this.calendar.getViewMode() == CalendarViewMode.Month)
		{
			this.calendar.setViewMode(CalendarViewMode.Year);
		}
		else if (this.calendar.getViewMode() == CalendarViewMode.Year)
		{
			this.calendar.setViewMode(CalendarViewMode.Decade);
		}
		else
		{
			this.calendar.setViewMode(CalendarViewMode.Month);
		}
	}

	private void forward()
	{
		calendar.goForward();
	}

	private void backward()
	{
		calendar.goBackward();
	}

	protected void setTitle(TextView tv, Date date)
	{
		String format;
		// The format depends on the default locale's language: Chinese and other locales use the
		// calendar's header month format in Month mode, while Japanese always uses a fixed
		// year-month pattern.
		Locale locale = Locale.getDefault();
		if (locale.getLanguage().equals("zh"))
		{
			if (calendar.getViewMode() == CalendarViewMode.Month)
			{
				format = calendar.getHeaderMonthFormat();
			}
			else
			{
				format = "yyyy年";
			}
		}
		else if (locale.getLanguage().equals("ja"))
		{
			if (calendar.getViewMode() == CalendarViewMode.Month)
			{
				format = "yyyy年M月";
			}
			else
			{
				format = "yyyy";
			}
		}
		else
		{
			if (calendar.getViewMode() == CalendarViewMode.Month)
			{
				format = calendar.getHeaderMonthFormat();
			}
			else
			{
				format = "yyyy";
			}
		}
		String text;
		if (calendar.getViewMode() == CalendarViewMode.Decade)
		{
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			int year = cal.get(Calendar.YEAR);
			// Integer division truncates to the start of the decade; for example 2024 becomes
			// 2020, so the title reads 2020-2029, with each end formatted using the year pattern.
			year = year / 10 * 10;
			cal.set(Calendar.YEAR, year);
			text = calendar.getValueFormatter().format(cal.getTime(),format);
			year += 9;
			cal.set(Calendar.YEAR, year);
			 text += "-" + calendar.getValueFormatter().format(cal.getTime(), format);
		}
		else
		{
			text = calendar.getValueFormatter().format(date, format);
		}
		// The handler may change the header text in args, so the text shown comes from args and
		// not from the local string.
		CalendarHeaderLoadingEventArgs args = new CalendarHeaderLoadingEventArgs(date,
				this.calendar.getViewMode(), text);
		this.calendar.onHeaderLoading(args);
		tv.setText(args.getHeader());
		tv.setTextSize(calendar.getHeaderFontSize());
		tv.setTextColor(calendar.getHeaderTextColor());
		tv.setTypeface(calendar.getHeaderFontTypeface());
		tv.setBackgroundColor(calendar.getHeaderBackgroundColor());
	}

	protected void refresh()
	{
		int backgroundColor = this.calendar.getHeaderBackgroundColor();
		int textColor = this.calendar.getHeaderTextColor();
		// Weighted luminance of the text color: white text (255,255,255) gives 255 and selects
		// white arrows, while black text gives 0 and selects black arrows.
		float grey = 0.3f * Color.red(textColor) + 0.59f * Color.green(textColor) + 0.11f * Color.blue(textColor);
		// Vertical calendars use up and down arrows instead of left and right.
		boolean isVertical = calendar.getOrientation() == CalendarOrientation.Vertical;
		int imgLeftBlack = isVertical ? R.drawable.up_black : R.drawable.left_black;
		int imgLeftGrey = isVertical ? R.drawable.up_gray : R.drawable.left_gray;
		int imgLeftWhite = isVertical ? R.drawable.up_white : R.drawable.left_white;
		int imgRightBlack = isVertical ? R.drawable.down_black : R.drawable.right_black;
		int imgRightGrey = isVertical ? R.drawable.down_gray : R.drawable.right_gray;
		int imgRightWhite = isVertical ? R.drawable.down_white : R.drawable.right_white;

		back.setImageResource(grey < 128 ? imgLeftBlack : imgLeftWhite);
		next.setImageResource(grey < 128 ? imgRightBlack : imgRightWhite);
		back.setBackgroundColor(backgroundColor);
		setTitle(title, this.calendar.getDisplayDate());
		next.setBackgroundColor(backgroundColor);
		title.setGravity(Gravity.CENTER);
		// A step of 1 checks for a forward move; when it is not allowed, the next arrow gets the
		// grey icon and is disabled, and its listener is only attached otherwise.
		if (!CalendarUtil.canMove(1, calendar))
		{
			next.setImageResource(imgRightGrey);
			next.setEnabled(false);
		}
		else if (calendar.isEnabled())
		{
			next.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					forward();
				}
			});
		}
		// A step of -1 performs the same check for the back arrow.
		if (!CalendarUtil.canMove(-1, calendar))
		{
			back.setImageResource(imgLeftGrey);
			back.setEnabled(false);
		}
		else if (calendar.isEnabled())
		{
			back.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					backward();
				}
			});
		}
	}

	/**
	 * Draws the first child last, on top. With three children the order is title, next, back; with
	 * only the title it is drawn alone.
	 */
	@Override
	protected int getChildDrawingOrder(int childCount, int i)
	{
		if (i == childCount - 1)
		{
			return 0;
		}
		else
		{
			return i + 1;
		}
	}

}
