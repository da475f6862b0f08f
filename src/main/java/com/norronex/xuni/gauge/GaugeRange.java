/*
 * Holds one band of a gauge scale: its min and max values, width, fill color, name and border
 * settings. Setters for min, max, width, color and name compare against the stored value. Only
 * when it differs do they raise PropertyChanged with the property name plus the old and new
 * values. Border setters store their value without raising any event. Border dash lengths are kept
 * unscaled and multiplied to pixels on request.
 */
package com.norronex.xuni.gauge;

import android.graphics.Color;

import com.norronex.xuni.core.Event;
import com.norronex.xuni.core.IEventHandler;
import com.norronex.xuni.core.ObservableList;
import com.norronex.xuni.core.PropertyChangedEventArgs;

/**
 * 仪表范围类
 *
 */
public class GaugeRange {
    /**
     * min and max both start at 0, so until one is set the range starts and ends at the same
     * value.
     */
    protected double min = 0;
    protected double max = 0;
    protected float width = 1;
    protected int borderColor = Color.BLACK;
    protected int borderWidth = 0;
    protected float[] borderDashes;
    private int color = Color.rgb(229, 229, 229);
    private String name;
    /**
     * Listeners receive this range as sender and a PropertyChangedEventArgs naming the changed
     * property.
     */
    public Event PropertyChanged = new Event();
    private ObservableList<GaugeRange> ranges;
    {
        // Runs before any constructor body, so every instance has this list and handler; each
        // collection change raises PropertyChanged named "ranges" with null old and new values.
        ranges = new ObservableList<>();
        ranges.getCollectionChanged().addHandler(new IEventHandler() {
            @Override
            public void call(Object sender, Object args) {
                PropertyChangedEventArgs e = new PropertyChangedEventArgs("ranges",null,null);
                onPropertyChanged(e);
            }
        },this);
    }


    private void onPropertyChanged(PropertyChangedEventArgs args)
    {
        PropertyChanged.raise(this, args);
    }

    /**
     * 范围的最小值
     */
    public double getMin() {
        return min;
    }

    /**
     * 范围的最大值
     */
    public double getMax() {
        return max;
    }

    /**
     * 范围宽度
     */
    public float getWidth() {
        return width;
    }

    /**
     * 范围颜色
     */
    public int getColor() {
        return color;
    }

    /**
     * 范围名称
     */
    public String getName() {
        return name;
    }

    /**
     * 获取范围边框颜色
     */
    public int getBorderColor() {
        return borderColor;
    }

    /***
     * 设置范围边框颜色
     * @param borderColor 范围边框颜色
     */
    public void setBorderColor(final int borderColor) {
        this.borderColor = borderColor;
    }

    /**
     * 获取范围边框宽度
     */
    public int getBorderWidth() {
        return borderWidth;
    }

    /**
     * 设置范围边框宽度
     * @param borderWidth 范围边框宽度
     */
    public void setBorderWidth(final int borderWidth) {
        this.borderWidth = borderWidth;
    }

    /**
     * 获取范围边框样式数组
     */
    public float[] getBorderDashes() {
        return borderDashes;
    }

    /**
     * 取得像素单位的范围边框Dashes值
     * @return 像素单位的范围边框Dashes值
     */
    protected float[] getBorderDashesInPixel() {
        float[] result;
        // Returns null when no dashes are set; otherwise it returns a new array, so the stored
        // values stay unscaled. For example, {4, 2} with XuniGauge.DENSITY 2 gives {8, 4}.
        if (borderDashes == null) {
            result = null;
        } else {
            result = new float[borderDashes.length];
            for (int i = 0; i < borderDashes.length; i++) {
                result[i] = borderDashes[i] * XuniGauge.DENSITY;
            }
        }
        return result;
    }

    /**
     * 设置范围的边框样式数组
     * @param borderDashes 范围的边框样式数组
     */
    public void setBorderDashes(final float[] borderDashes) {
        this.borderDashes = borderDashes;
    }

    /**
     * 设置范围的最小值
     * @param min 范围的最小值
     */
    public void setMin(final double min) {
        // Because NaN != NaN is true, passing NaN raises an event on every call, even when NaN is
        // already stored.
        if (this.min != min) {
            // The event is built before the field is overwritten so it carries the old value;
            // setMin(10) from the default 0 raises "Min" with 0 and 10, and a repeated setMin(10)
            // raises nothing.
            final PropertyChangedEventArgs e = new PropertyChangedEventArgs("Min", this.min, min);
            this.min = min;
            this.onPropertyChanged(e);
        }
    }

    /**
     * 设置范围的最大值
     * @param max 范围的最大值
     */
    public void setMax(final double max) {
        if (this.max != max) {
            PropertyChangedEventArgs e = new PropertyChangedEventArgs("Max", this.max, max);
            this.max = max;
            this.onPropertyChanged(e);
        }
    }

    /**
     * 设置范围的宽度
     * @param width 范围的宽度
     */
    public void setWidth(final float width){
        if (this.width != width) {
            PropertyChangedEventArgs e = new PropertyChangedEventArgs("Width", this.width, width);
            this.width = width;
            this.onPropertyChanged(e);
        }
    }

    /**
     * 设置范围的颜色
     * @param color 范围的颜色
     */
    public void setColor(final int color) {
        if (this.color != color) {
            PropertyChangedEventArgs e = new PropertyChangedEventArgs("Color",this.color,color);
            this.color = color;
            this.onPropertyChanged(e);
        }
    }

    /**
     * 设置范围的名称
     * @param name 范围的名称
     */
    public void setName(final String name){
        if (this.name != name) {
            PropertyChangedEventArgs e = new PropertyChangedEventArgs("Name",this.name, name);
            this.name = name;
            this.onPropertyChanged(e);
        }
    }
}
