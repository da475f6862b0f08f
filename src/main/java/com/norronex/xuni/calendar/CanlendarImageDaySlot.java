/*
 * Day cell that stacks the day text above a bitmap in a vertical LinearLayout, in place of
 * CalendarDaySlot's single TextView. Unlike the parent, it always applies the text color and
 * leaves the font size unapplied. It pins the text to the bottom of its view so the number sits
 * against the image below.
 */
package com.norronex.xuni.calendar;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CanlendarImageDaySlot extends CalendarDaySlot {

    /**
     * Null until it is set, and apply() passes it as it stands to the ImageView.
     */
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
        TextView dayTextView = new TextView(context);
        dayTextView.setText(dayText);
        // Always applied here, so the white default shows as white.
        dayTextView.setTextColor(dayTextColor);
        dayTextView.setTypeface(dayFontTypeface);
        dayTextView.setGravity(dayHorizontalAlignment| Gravity.BOTTOM);
        if (padding != null)
            dayTextView.setPadding(padding.Left, padding.Top, padding.Right, padding.Bottom);

        dayTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addView(dayTextView);
        ImageView imageView = new ImageView(context);
        // Takes the bitmap set when apply() runs; a later setImageSource call does not reach this
        // ImageView.
        imageView.setImageBitmap(imageSource);

        imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addView(imageView);
    }

    public Bitmap getImageSource() {
        return imageSource;
    }

    public void setImageSource(Bitmap imageSource) {
        this.imageSource = imageSource;
    }
}
