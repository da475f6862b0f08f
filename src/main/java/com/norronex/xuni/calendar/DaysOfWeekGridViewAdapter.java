/*
 * Builds the seven weekday header cells, ordered from the calendar's first day of week. Each cell
 * raises the calendar's day-of-week loading event. A replacement slot from the handler is used as
 * it is; otherwise the cell is either a default TextView styled from the calendar's weekday
 * settings or the view from the day-of-week template.
 */
package com.norronex.xuni.calendar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class DaysOfWeekGridViewAdapter extends BaseAdapter { 
    private Context context;
    private XuniCalendar calendar;
    
    protected DaysOfWeekGridViewAdapter(Context context, XuniCalendar calendar){
    	this.context = context;
    	this.calendar = calendar;
    }
    
    @Override 
    public int getCount() { 
        return 7; 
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
    	IDayOfWeekSlotTemplate dayOfWeekSlotTemplate = this.calendar.getDayOfWeekSlotTemplate();
    	String[] names = CalendarUtil.getDaysNamesOfWeek(this.calendar.getDayOfWeekFormat());
        int firstDayOfWeek = this.calendar.getFirstDayOfWeek().id;
    	CalendarDayOfWeekSlot slot = new CalendarDayOfWeekSlot(context);
    	slot.dayOfWeekTextColor = this.calendar.getDayOfWeekTextColor();
    	slot.dayOfWeekTypeface = this.calendar.getDayOfWeekFontTypeface();
    	slot.dayOfWeekFontSize = this.calendar.getDayOfWeekFontSize();
    	// The position is rotated by the first weekday: with Monday (1) first, position 6 gives (1
    	// + 6) % 7 = 0, which is Sunday. The names array is read one index higher, from 1 to 7, so
    	// it must hold at least eight entries.
    	slot.dayOfWeekText = names[(firstDayOfWeek + position) % 7 + 1];
    	
    	int current = (firstDayOfWeek + position) % 7;
    	// Weekday ids 0 and 6, Sunday and Saturday, are flagged as weekend in the event.
    	CalendarDayOfWeekSlotLoadingEventArgs slotLoadingEvent = new CalendarDayOfWeekSlotLoadingEventArgs(DayOfWeek.fromId(current), current == 6 || current == 0, slot);
    	this.calendar.onDayOfWeekSlotLoading(slotLoadingEvent);
    	
    	View v = null;
    	
    	if(slot != slotLoadingEvent.getDayOfWeekSlot()){
    		v = slotLoadingEvent.getDayOfWeekSlot();
    	}else if(dayOfWeekSlotTemplate == null){
    		TextView tv = new TextView(context);
    		tv.setSingleLine();
    		tv.setText(slot.dayOfWeekText);
    		tv.setGravity(Gravity.CENTER_HORIZONTAL);
    		tv.setTextSize(slot.dayOfWeekFontSize);
    		tv.setTextColor(slot.dayOfWeekTextColor);
    		tv.setTypeface(slot.dayOfWeekTypeface);
    		tv.setBackgroundColor(this.calendar.getDayOfWeekBackgroundColor());
    		tv.setPadding(0, 10, 0, 10);
    		v = tv;
    	}else{
    		int index = (this.calendar.getFirstDayOfWeek().id + position) % 7;
    		v = this.calendar.getPreparedCustomView(dayOfWeekSlotTemplate.getView(DayOfWeek.fromId(index), context));
    	}
        return v; 
    } 
}
