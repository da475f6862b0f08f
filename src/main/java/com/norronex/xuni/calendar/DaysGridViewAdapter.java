/*
 * Builds the month grid. Each constructor asks CalendarUtil for the day entries of a month, either
 * the display month or one shifted by an index, laid out from the calendar's first day of week.
 * getView turns each entry into a sized cell and raises the calendar's day-slot loading event. A
 * slot swapped in by the handler is used directly; otherwise a user template or the default day
 * layout is styled from the calendar's colors, fonts, range and selection. Clickable cells call
 * back into the calendar through DaySlotClickListener.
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

// 用于日期网格视图的适配器
public class DaysGridViewAdapter extends BaseAdapter { 
    private List<DateEntity> dataList;  
    protected XuniCalendar calendar;
    private Context context;
    /**
     * Reused by every getView call: it is reset to the cell's date, and its getTime value feeds
     * the templates and the click listener.
     */
    private Calendar cal = Calendar.getInstance();
    
    /**
     * 创建一个DaysGridViewAdapter
     * @param context 上下文对象，用于绘制当前的List绑定的数据项
     */
    protected DaysGridViewAdapter(Context context, XuniCalendar calendar){
    	this.context = context;
    	this.calendar = calendar;
    	Date date = calendar.getDisplayDate();
        this.dataList = CalendarUtil.getDaysOfMonthView(date,calendar.getFirstDayOfWeek().id);
    } 
    
    /**
     * 创建一个DaysGridViewAdapter
     * @param context 上下文对象，用于绘制当前的List绑定的数据项
     */
    protected DaysGridViewAdapter(Context context, XuniCalendar calendar, int index){
    	this.context = context;
    	this.calendar = calendar;
    	
    	Date date = calendar.getDisplayDate();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // index shifts the display month, carrying into the year, so December plus 1 becomes
        // January of the next year. add() keeps the day inside the target month.
        cal.add(Calendar.MONTH, index);
        date = cal.getTime();
    	
        this.dataList = CalendarUtil.getDaysOfMonthView(date,calendar.getFirstDayOfWeek().id);
    } 
    
    /**
     * 取得当前List绑定的数据项数量
     */
    @Override 
    public int getCount() {
    	int count;
    	if(dataList==null){
    		count = 0;
    	}else{
    		count = dataList.size();
    	}
        return count; 
    } 
    
    /**
     * 取得当前List绑定的数据项
     * @param position 要取得的数据项所在的序号，正整数
     */
    @Override 
    public Object getItem(int position) {
        return null; 
    } 
 
    /**
     * 取得当前List绑定的数据项Id
     * @param position 要取得的数据项所在的序号，正整数
     */
    @Override 
    public long getItemId(int position) { 
        return 0; 
    } 
	@Override 
    /**
     * 为指定的位置生成要显示的View
     * @param position 要生产的View所在的序号
     * @param convertView 未使用，总是创建新的View
     * @param parent 父列表控件
     */
    public View getView(int position, View convertView, ViewGroup parent) {    	
    	LinearLayout view = null;
    	// Matches getCount, which reports zero items when the list is null.
    	if(dataList==null)
    		return view;
    	int parentWidth = parent.getWidth();
    	int parentHeight = parent.getHeight();
        int itemWidth, itemHeight;
        int extraHorizontal, extraVertical;//纵向和横向的位置修正量
        // Cells are laid out as 6 rows of 7, so position / 7 is the row and position % 7 is the
        // column. The remainder of the integer division goes to the last column and the last row:
        // for a 1000 px wide parent each cell is 142 px, and column 6 gets 142 + 6 = 148.
        itemWidth = parentWidth / 7;
        itemHeight = parentHeight / 6;
        extraHorizontal = parentWidth - 7 * itemWidth;
        extraVertical = parentHeight - 6 * itemHeight;
        if(position % 7 == 6)
        	itemWidth += extraHorizontal;
        if(position / 7 == 5)
        	itemHeight += extraVertical;
    	
    	DateEntity date = dataList.get(position); 
    	TextView tv = null;
    	IDaySlotTemplate daySlotTemplate = calendar.getDaySlotTemplate();
    	IAdjacentDaySlotTemplate adjacentDaySlotTemplate = calendar.getAdjacentDaySlotTemplate();

   	 	Date d = date.getDate();
   	 	Date max = this.calendar.getMaxDate();
   	 	Date min = this.calendar.getMinDate();
   	 	// isValidDate is given max before min; the result marks out-of-range days, which are
   	 	// styled as disabled and get no click listener below.
   	 	boolean isDisabled = !CalendarUtil.isValidDate(d, max, min);
   	 	cal.set(date.year, date.month - 1, date.day);
   	 	// The slot carries the default font and text to the loading handler; comparing it with the
   	 	// event's slot afterwards shows whether the handler replaced it.
   	 	CalendarDaySlot daySlot = new CalendarDaySlot(context);
   	 	daySlot.dayFontSize = this.calendar.getFontSize();
   	 	daySlot.dayFontTypeface = this.calendar.getFontTypeface();
   	 	daySlot.dayText = String.valueOf(date.day);
   	 	

   	 	int[] location = new int[2];
   	 	parent.getLocationOnScreen(location);
   	 	// The offset uses the unadjusted cell size while the extent uses the adjusted one, so the
   	 	// last column's rectangle also covers the remainder pixels.
   	 	float left = parent.getLeft() + position % 7 * (parentWidth / 7);
   	 	float top = parent.getTop() + position / 7 * (parentHeight / 6);
   	 	RectF slotRect = new RectF(left, top, left + itemWidth, top + itemHeight);
   	 	
   	 	
   	 	CalendarDaySlotLoadingEventArgs slotLoadingEvent = new CalendarDaySlotLoadingEventArgs(d, date.isAdjacent, daySlot, slotRect);
   	 	this.calendar.onDaySlotLoading(slotLoadingEvent);
   	 	
   	 	if(daySlot != slotLoadingEvent.getDaySlot()){
   	 		/* 使用事件中替换的日期格 */
   	 		CalendarDaySlotBase prepared = slotLoadingEvent.getDaySlot();
   	 		prepared.apply();
   	 		view = prepared;
   	 		
   	 		if(date.isSelected(calendar)){
   	 			// The replacement slot's color from before its first highlight is stored only
   	 			// once, so a later render of that slot while unselected can restore it; a
   	 			// background that is not a ColorDrawable counts as 0.
   	 			int originalBackgroundColor = 0;
   	 			Drawable drawable = prepared.getBackground();
   	 			if(drawable instanceof ColorDrawable){
   	 				originalBackgroundColor = ((ColorDrawable)drawable).getColor();
   	 			}
   	 			if(prepared.originalBackGroundColor == null){
   	 				prepared.originalBackGroundColor = originalBackgroundColor;
   	 			}
   	 			prepared.setBackgroundColor(this.calendar.getSelectionBackgroundColor());
   	 		}else{
   	 			if(prepared.originalBackGroundColor != null){
   	 				prepared.setBackgroundColor(prepared.originalBackGroundColor);
   	 			}
   	 		}
   	 	}else{
	   	 	// Adjacent-month days never use the regular template, and regular days never use the
	   	 	// adjacent template; with no matching template the default layout is inflated.
	   	 	if(daySlotTemplate != null && !date.isAdjacent){
	   	 		/* 使用用户自定义的模板 */
	   	 		view = this.calendar.getPreparedCustomView(daySlotTemplate.getView(cal.getTime(), context));
	   	 	}else if(adjacentDaySlotTemplate != null && date.isAdjacent){
	   	 		view = this.calendar.getPreparedCustomView(adjacentDaySlotTemplate.getView(cal.getTime(), context));
	   	 	}
	   	 	else{
	   	        view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.day_layout, null);
	   	        
	   	        tv = view.findViewById(R.id.calendar_item_tv_day);
	   	        
	   	        tv.setText(daySlot.getDayText());
	   	        tv.setTextSize(daySlot.getDayFontSize());
	   	        tv.setGravity(Gravity.CENTER);
	   	        
	   			int bgColor = this.calendar.getBackgroundColor();
	   			// When borders are drawn, a transparent calendar background is replaced by the
	   			// theme background, so the text area stays opaque inside the padding added below.
	   			if(Color.alpha(bgColor) == 0 && this.calendar.getDayBorderWidth() > 0){
	   				bgColor = this.calendar.theme.getColorBackground();
	   			}

	   			
				// Styling runs in layers, each able to override the earlier color or typeface:
				// first today, adjacent or normal, then disabled, then selection, then any font
				// and color the loading handler left on the slot.
				if (date.isToday && !date.isAdjacent) {// 今天
					tv.setTypeface(this.calendar.getTodayFontTypeface());
					if(!isDisabled)
					tv.setTextColor(this.calendar.getTodayTextColor());
					tv.setTypeface(this.calendar.getTodayFontTypeface());
					if(this.calendar.getTodayBackgroundColor()!=null)
					bgColor = this.calendar.getTodayBackgroundColor(); 
					tv.setBackgroundColor(bgColor);
				} else if(date.isAdjacent){
					/*毗邻月的显示*/
					if(!isDisabled){
						tv.setTextColor(this.calendar.getAdjacentDayTextColor());
					}
					tv.setTypeface(this.calendar.getFontTypeface());
					tv.setBackgroundColor(bgColor);
				} else {// 正常
					if(!isDisabled)
						tv.setTextColor(this.calendar.getTextColor());
					tv.setTypeface(this.calendar.getFontTypeface());
					tv.setBackgroundColor(bgColor);
				}
				
				if(isDisabled){//如果日期不可用
					if(this.calendar.getDisabledTextColor() != null)
						tv.setTextColor(this.calendar.getDisabledTextColor());
					// Clicks are withheld separately below, where no listener is attached for
					// disabled days.
					tv.setEnabled(false);
				}
			
				if(date.isSelected(calendar)){
					tv.setTextColor(this.calendar.getSelectionTextColor());
					if(!date.isToday)
						tv.setTypeface(this.calendar.getFontTypeface());
					tv.setBackgroundColor(calendar.getSelectionBackgroundColor());
				}
				
				// The slot's typeface starts as the calendar font, so it differs only when the
				// loading handler changed it without replacing the slot. A text color other than
				// Color.WHITE is applied the same way, which leaves white as the value for no
				// change.
				if(daySlot.getDayFontTypeface() != this.calendar.getFontTypeface()){
					tv.setTypeface(daySlot.getDayFontTypeface());
				}
				if(daySlot.getDayTextColor() != Color.WHITE){
					tv.setTextColor(daySlot.getDayTextColor());
				}
	   	 	}
   	 	}
   	 	
   	 	if(this.calendar.isEnabled() && !isDisabled){
   	 		// getTime returns a new Date, so each listener keeps its own day even though cal is
   	 		// reset for the next cell.
   	 		view.setOnClickListener(new DaySlotClickListener(cal.getTime(), this.calendar));
	        }
	       
	   	 	
			int borderWidth = Math.round(this.calendar.getDayBorderWidth());
			if(borderWidth>0){
				// The grid's outer edges get no padding: position 0 has none on its left and top,
				// position 41 none on its right and bottom, and inner cells get the rounded border
				// width on every side.
				int paddingLeft = position % 7 == 0 ? 0 : borderWidth;
				int paddingRight = position % 7 == 6 ? 0 : borderWidth;
				int paddingTop = position / 7 == 0 ? 0 : borderWidth;
				int paddingBottom = position / 7 == 5 ? 0 : borderWidth;
				
				view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
			}
		
		view.setGravity(Gravity.CENTER);
	    AbsListView.LayoutParams p = new AbsListView.LayoutParams(itemWidth, itemHeight);        
	    view.setLayoutParams(p);
        return view;
    } 
}
