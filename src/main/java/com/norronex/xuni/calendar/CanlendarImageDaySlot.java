package com.norronex.xuni.calendar;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Day cell with the day number above an image. Each apply() adds both views again.
 */
public class CanlendarImageDaySlot extends CalendarDaySlot {

    private Bitmap imageSource;
    private Context context;
    public CanlendarImageDaySlot(Context context)
    {
        super(context);
        this.context=context;
    }

    @Override
    protected void apply(){
        setOrientation(LinearLayout.VERTICAL);
        TextView tv1 = new TextView(context);
        tv1.setText(dayText);
        // Unlike the other day slots, the colour is always applied, white included.
        tv1.setTextColor(dayTextColor);
        tv1.setTypeface(dayFontTypeface);
        tv1.setGravity(dayHorizontalAlignment| Gravity.BOTTOM);
        if (padding != null)
            tv1.setPadding(padding.Left, padding.Top, padding.Right, padding.Bottom);

        tv1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addView(tv1);
        ImageView iv = new ImageView(context);
        // The bitmap is read when apply() runs, so setting it later does not change views that
        // were already added.
        iv.setImageBitmap(imageSource);

        iv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addView(iv);
    }

    public Bitmap getImageSource() {
        return imageSource;
    }

    public void setImageSource(Bitmap imageSource) {
        this.imageSource = imageSource;
    }
}
