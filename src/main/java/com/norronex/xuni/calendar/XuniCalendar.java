/*
 * Implements a calendar control that shows one of three grids under an optional header, all
 * stacked in one vertical CalendarLayout: the days of a month with a day-of-week row above them,
 * the months of a year, or the years of a decade. Nearly every property setter calls refresh(),
 * which throws away and rebuilds the header and the grid for the current mode, so grids and
 * adapters live briefly and their fields are replaced often. Navigation and mode changes either
 * apply at once or start view animations; the listener on the incoming animation applies the new
 * date or mode when it ends. Two flags keep a slide and a mode change from running over each
 * other. Touches pass first through a gesture listener, and clicks on days feed a small selection
 * state machine. Selection, display-date and mode changes are announced through Event fields.
 */
package com.norronex.xuni.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norronex.xuni.core.Event;
import com.norronex.xuni.core.EventArgs;
import com.norronex.xuni.core.XuniAnimation;
import com.norronex.xuni.core.util.ColorUtil;
import com.norronex.xuni.core.util.StyleUtil;
import com.norronex.xuni.core.view.FlexFrameLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The header, grids and adapters held in fields are recreated by every rebuild and by the
 * animate-in methods, so no reference to them should be kept across a refresh().
 */
public class XuniCalendar extends FlexFrameLayout {

    /**
     * Runs once from the constructor, after all field initializers. It overrides the field
     * defaults for the text, today, day-border, day-of-week and header colors with the theme's
     * primary text color and background.
     */
    private void init() {
        textColor = theme.getTextColorPrimary();
        this.todayTextColor = theme.getTextColorPrimary();
        this.dayBorderColor = theme.getTextColorPrimary();
        this.dayOfWeekTextColor = theme.getTextColorPrimary();

        int textPixel = this.dayOfWeekTextColor;
        // Weights the day-of-week text color with the common 0.3/0.59/0.11 luma weights. Pure
        // black gives 0 and keeps the default light row background. A grey of 100,100,100 gives
        // 100, which is above 18, so the row switches to the darker rgb(93,93,93).
        float textLuminance = Color.red(textPixel) * 0.3f + Color.green(textPixel) * 0.59f +
                Color.blue(textPixel) * 0.11f;
        if (textLuminance > 18f)
            this.dayOfWeekBackgroundColor=Color.rgb(93,93,93);

        // The control itself gets the theme background passed through ColorUtil.applyAlpha with
        // 0x00, while the header keeps the theme background unchanged. Because setBackgroundColor
        // is overridden to call refresh(), this line already builds a first set of views.
        int color = ColorUtil.applyAlpha(theme.getColorBackground(), 0x00);
        this.setBackgroundColor(color);
        this.headerBackgroundColor = theme.getColorBackground();
        this.headerTextColor = theme.getTextColorPrimary();

        Locale locale = Locale.getDefault();
        // Only Japanese and Chinese default locales replace the header month pattern; every other
        // locale keeps the field default. The locale is read once here, so a later change of the
        // default locale does not update it.
        if (locale.getLanguage().equals("ja") || locale.getLanguage().equals("zh")) {
            headerMonthFormat = "yyyy\u5E74M\u6708";
        }

        // The gesture listener holds a reference to this control. dispatchTouchEvent consults it
        // for every touch event, so it has to exist before the first touch arrives.
        gestureListener = new CalendarGestureListener(getContext(), this);

        // Both animation settings start at 600 ms with a decelerating curve, and mode changes zoom
        // by default. These objects are read again each time an animation is built, so later edits
        // to them apply to the next slide or mode change.
        viewModeAnimation.setDuration(600);
        viewModeAnimation.setAnimationMode(AnimationMode.Zoom);
        navigateAnimation.setDuration(600);
        viewModeAnimation.setInterpolator(new DecelerateInterpolator());
        navigateAnimation.setInterpolator(new DecelerateInterpolator());

        // Rebuilds once more now that the header month pattern and the animation settings are
        // final.
        this.rebuildViews();
    }

    /**
     * Passes context and attributes to the base class, then init() applies theme colors and builds
     * the views.
     */
    public XuniCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    /**
     * Constructor for code-created instances; it delegates with null attributes, so it ends in the
     * same init().
     */
    public XuniCalendar(Context context) {
        this(context, null);
    }

    /**
     * Discards every child and builds a new CalendarLayout and Header from scratch, then adds only
     * the grid for the current displayMode. The Header is always created, even when hidden, so
     * header.refresh() and header.title stay usable. Grids for other modes are not created here,
     * so their fields keep whatever an earlier rebuild or animation left in them, possibly null.
     */
    private void rebuildViews(){
        removeAllViews();

        Context context= getContext();

        layout = new CalendarLayout(context);

        header = new Header(context, this);
        if (this.showHeader) {
            layout.addView(header, horizontalMatchParentLayoutParams);
        }
        // Month mode needs two children: the day-of-week row, sized to its content, followed by
        // the month grid, which fills the rest.
        if (displayMode == CalendarViewMode.Month) {
            daysOfWeekView = new DaysOfWeekGridView(context);
            daysOfWeekAdapter = new DaysOfWeekGridViewAdapter(context, this);
            daysOfWeekView.setAdapter(daysOfWeekAdapter);
            layout.addView(daysOfWeekView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

            monthView = new MonthGridView(context, this);
            monthViewAdapter = new MonthGridViewAdapter(context, this);
            monthView.setAdapter(monthViewAdapter);
            layout.addView(monthView, matchParentLayoutParams);
        } else if (displayMode == CalendarViewMode.Year) {
            yearView = new YearGridView(context);
            yearViewAdapter = new YearGridViewAdapter(context, this);
            yearView.setAdapter(yearViewAdapter);
            layout.addView(yearView, matchParentLayoutParams);
        } else { //Decade
            decadeView = new DecadeGridView(context);
            decadeViewAdapter = new DecadeGridViewAdapter(context, this);
            decadeView.setAdapter(decadeViewAdapter);
            layout.addView(decadeView, matchParentLayoutParams);
        }
        // Children stack top to bottom: the header first when shown, then the grid or grids.
        layout.setOrientation(LinearLayout.VERTICAL);

        addView(layout);

        super.internalOnRendered();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (gestureListener.onTouch(this, event)) {
            event.setAction(MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(event);
    }


    /**
     * Turns a slot view into a LinearLayout container. A CalendarDaySlotBase already is one, so
     * apply() is called on it and it is returned as is. Any other view is wrapped in a new
     * centered LinearLayout, inside which it fills the space.
     */
    protected LinearLayout getPreparedCustomView(View view) {
        LinearLayout insideLayout;
        if(view instanceof CalendarDaySlotBase){
            insideLayout = (CalendarDaySlotBase)view;
            ((CalendarDaySlotBase) insideLayout).apply();
        } else {
            insideLayout = new LinearLayout(view.getContext());
            insideLayout.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            insideLayout.setGravity(Gravity.CENTER);
        }
        return insideLayout;
    }

    /**
     * With rebuild true, every view is recreated. Otherwise the header refreshes and the
     * day-of-week, month and year adapters are told to reload, which needs all three adapters to
     * exist already, including the ones for modes not on screen.
     */
    private void refresh(boolean rebuild) {
        if(rebuild) {
            rebuildViews();
        } else {
            header.refresh();
            daysOfWeekAdapter.notifyDataSetChanged();
            monthViewAdapter.notifyDataSetChanged();
            yearViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The public refresh always takes the full rebuild path, so any setter that calls it pays for
     * a complete recreation of the header, grids and adapters.
     */
    public void refresh() {
        refresh(true);
    }

    /**
     * Moves one step back: a month in Month mode, a year in Year mode, ten years in Decade mode.
     * CalendarUtil.canMove is asked first, and a refused step does nothing.
     */
    public void goBackward() {
        if (!CalendarUtil.canMove(-1, this)) return;
        // In Year mode a slide animates only the header title, and the listener that applies the
        // date sits on that title's animation. With the header hidden, the neighbour title is
        // never attached or drawn, so that listener would not fire. That case, and non-animated
        // controls, change the date at once.
        if (this.isAnimated && !(displayMode == CalendarViewMode.Year && !this.showHeader)) {
            slide(-1);
        } else {
            goBackwardDirectly();
        }
    }

    /**
     * Picks offsets from displayMode: Month gives 0 years and -1 month, Year gives -1 year, Decade
     * gives -10 years. CalendarUtil.move builds the new date, and setDisplayDate raises the date
     * events and rebuilds the views.
     */
    private void goBackwardDirectly() {
        int yearOffset=0,monthOffset=0;
        if(displayMode== CalendarViewMode.Year)yearOffset=-1;
        else if(displayMode== CalendarViewMode.Decade)yearOffset=-10;
        if(displayMode== CalendarViewMode.Month)monthOffset=-1;
        this.setDisplayDate(CalendarUtil.move(this.displayDate, yearOffset,monthOffset));
    }

    /**
     * Mirror of goBackward with a step of +1, using the same Year-without-header exception.
     */
    public void goForward() {
        if (!CalendarUtil.canMove(1, this)) return;
        if (this.isAnimated && !(displayMode == CalendarViewMode.Year && !this.showHeader)) {
            slide(1);
        } else {
            goForwardDirectly();
        }
    }

    /**
     * Same offsets as goBackwardDirectly with the signs flipped, so Decade mode moves 10 years
     * forward. This one is protected, unlike its backward twin.
     */
    protected void goForwardDirectly() {
        int yearOffset=0,monthOffset=0;
        if(displayMode== CalendarViewMode.Year)yearOffset=1;
        else if(displayMode== CalendarViewMode.Decade)yearOffset=10;
        if(displayMode== CalendarViewMode.Month)monthOffset=1;
        this.setDisplayDate(CalendarUtil.move(this.displayDate, yearOffset,monthOffset));
    }

    /**
     * First end of a pending range. It is non-null only between the first and second click of a
     * range selection, and clickDate resets it after the second click.
     */
    private Date selectedStartDate=null;
    /**
     * Selection state machine driven by maxSelectionCount. A value of 0 ignores every click, and 1
     * makes each click a single selection. Any other value makes clicks alternate between starting
     * a range and closing it, where a negative value means no cap on the range length.
     */
    protected void clickDate(Date date) {
        // A first click, or any click in single mode, records the start and selects just that date
        // through setSelectedDate, which may also slide to the clicked month.
        if (selectedStartDate == null || maxSelectionCount == 1){
            if(maxSelectionCount!=0) {
                selectedStartDate = date;
                setSelectedDate(date);
            }
        }
        else if(maxSelectionCount>1 || maxSelectionCount<0) {
            // A second click builds the range from the stored start to this date. Example: with a
            // limit of 3, if CalendarUtil.getDatesSection returns 6 dates, subList keeps the first
            // 3; with a limit of -1, all 6 stay.
            List<Date> dates = CalendarUtil.getDatesSection(selectedStartDate, date);
            if (maxSelectionCount >= 0 && maxSelectionCount < dates.size())
                dates = dates.subList(0, maxSelectionCount);
            setSelectedDates(dates);
            // Cleared so the next click starts a new range instead of extending this one.
            selectedStartDate = null;
        }
    }


    ////////////////////////////////////////////////////////////////////////////////////////////////

    CalendarUtil util;

    //animation
    private TranslateAnimation animationLeftOut;
    /**
     * Grid slide animations, rebuilt by initSlideAnimations before every slide. The horizontal
     * ones are whole-width translations; the vertical ones come from animation resources.
     */
    private TranslateAnimation animationLeftIn;
    private TranslateAnimation animationRightOut;
    private TranslateAnimation animationRightIn;
    private Animation animationTopOut;
    private Animation animationTopIn;
    private Animation animationBottomOut;
    private Animation animationBottomIn;

    /**
     * Header title counterparts of the grid slide animations. The horizontal ones travel only
     * headerSlideFraction of the parent width.
     */
    private TranslateAnimation headerAnimationLeftOut;
    private TranslateAnimation headerAnimationLeftIn;
    private TranslateAnimation headerAnimationRightOut;
    private TranslateAnimation headerAnimationRightIn;
    private Animation headerAnimationTopOut;
    private Animation headerAnimationTopIn;
    private Animation headerAnimationBottomOut;
    private Animation headerAnimationBottomIn;

    /**
     * Mode-change animations built by initViewModeAnimations. They stay null until the first
     * animated mode change, which is why cancelViewModeAnimations checks each one.
     */
    private Animation animationFadeOut;
    private Animation animationFadeIn;
    private Animation animationZoomOutOut;
    private Animation animationZoomOutIn;
    private Animation animationZoomOld;
    private Animation animationZoomNew;
    private Animation animationZoomOutToReal;
    /**
     * The outgoing and incoming sets each pair a fade with one scale. The incoming set also
     * carries the listener that finishes the mode change.
     */
    private AnimationSet animationSetViewOut;
    private AnimationSet animationSetViewIn;


    // layout parameters
    FrameLayout.LayoutParams matchParentLayoutParams = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    /**
     * Used for the header: full width, height of its content. matchParentLayoutParams is a single
     * object shared by every grid added to the layout.
     */
    FrameLayout.LayoutParams horizontalMatchParentLayoutParams = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

    // views
    CalendarLayout layout;
    /**
     * The header and grids are replaced on every rebuild and by the animate-in methods, so these
     * fields point at the newest instances.
     */
    Header header;

    YearGridView yearView;
    DecadeGridView decadeView;
    MonthGridView monthView;
    DaysOfWeekGridView daysOfWeekView;

    // adapters
    YearGridViewAdapter yearViewAdapter;
    DecadeGridViewAdapter decadeViewAdapter;
    MonthGridViewAdapter monthViewAdapter;
    DaysOfWeekGridViewAdapter daysOfWeekAdapter;

    /**
     * True while a mode-change animation runs; slide() refuses to start while it is set.
     */
    private boolean viewModeAnimating = false;
    /**
     * True while a slide runs. changeViewMode returns early while it is set, and a new slide
     * cancels the running one first.
     */
    private boolean slideAnimating=false;

    /**
     * Temporary views that slide() creates to show the target period during the animation. The
     * slide listeners remove them when it ends.
     */
    private MonthGridView neighbourMonth;
    private DecadeGridView neighbourDecade;
    private TextView neighbourHeaderTitle;


    /**
     * Attached to the incoming animation of a forward slide. Its end callback performs the real
     * date change, which rebuilds the views. It then takes away the temporary neighbour grid and
     * header title and shows the regular ones.
     */
    private Animation.AnimationListener forwardAnimationListener =new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            slideAnimating=true;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // When animated, the date changes only here, so if the incoming animation never ends,
            // the display date never moves.
            goForwardDirectly();

            layout.removeView(neighbourMonth);
            monthView.setVisibility(View.VISIBLE);

            if(showHeader) {
                header.removeView(neighbourHeaderTitle);
                header.title.setVisibility(View.VISIBLE);
            }
            // Cleared last, so slide() and changeViewMode treat the slide as running until the
            // cleanup is done.
            slideAnimating=false;
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };
    /**
     * Backward counterpart of the forward listener. It also removes a neighbour decade grid and
     * null-checks both grids, since in Decade mode the month grid may not exist.
     */
    private Animation.AnimationListener backwardAnimationListener =new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            slideAnimating=true;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            goBackwardDirectly();

            layout.removeView(neighbourMonth);
            layout.removeView(neighbourDecade);

            if(monthView!=null)
                monthView.setVisibility(View.VISIBLE);
            if(decadeView!=null)
                decadeView.setVisibility(View.VISIBLE);

            if(showHeader) {
                header.removeView(neighbourHeaderTitle);
                header.title.setVisibility(View.VISIBLE);
            }
            slideAnimating=false;
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    /**
     * Ends a switch to Year mode. setViewModeDirectly rebuilds the views for Year mode, and the
     * freshly built year grid is made visible before the flag clears.
     */
    private Animation.AnimationListener changeToYearViewAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationEnd(Animation animation) {
            setViewModeDirectly(CalendarViewMode.Year);

            yearView.setVisibility(View.VISIBLE);
            viewModeAnimating = false;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            viewModeAnimating = true;
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    /**
     * Two-stage path from Decade to Month. When the decade-to-year step ends, the mode becomes
     * Year and new animations are built aiming at Month. The year grid then zooms out while a
     * month grid zooms in, and that second step's listener sets the busy flag again.
     */
    private Animation.AnimationListener changeToYearViewAndThenMonthViewAnimationListener=new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            viewModeAnimating = true;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Cleared before the second stage, so the flag is off between the stages until the
            // month listener's start callback sets it again.
            viewModeAnimating = false;
            setViewModeDirectly(CalendarViewMode.Year);
            yearView.setVisibility(View.VISIBLE);

            // Rebuilt after the mode is Year, so the zoom direction is computed from Year toward
            // Month.
            initViewModeAnimations(CalendarViewMode.Month);
            yearViewAnimateOut();
            monthViewAnimateIn();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    /**
     * Ends a switch to Decade mode the same way the year listener ends a switch to Year.
     */
    private Animation.AnimationListener changeToDecadeViewAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationEnd(Animation animation) {
            setViewModeDirectly(CalendarViewMode.Decade);

            decadeView.setVisibility(View.VISIBLE);
            viewModeAnimating = false;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            viewModeAnimating = true;
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    /**
     * Used whenever Month is the target. Its start callback hides the outgoing year or decade
     * grid, chosen by the mode that is still current. Its end callback switches to Month, which
     * rebuilds, and shows the new month grid and day-of-week row.
     */
    private Animation.AnimationListener changeToMonthViewAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            viewModeAnimating = true;

            if (displayMode == CalendarViewMode.Year) yearView.setVisibility(View.GONE);
            else decadeView.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            setViewModeDirectly(CalendarViewMode.Month);

            monthView.setVisibility(View.VISIBLE);
            daysOfWeekView.setVisibility(View.VISIBLE);
            viewModeAnimating = false;
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    /**
     * Created in init() and consulted by dispatchTouchEvent for every touch.
     */
    CalendarGestureListener gestureListener;

    /**
     * Cancel all animations for date change.
     */
    private void cancelSlideAnimations() {
        // Every field here is non-null whenever this runs. slide() calls it only while
        // slideAnimating is set, and that flag is set only by listeners on animations that
        // initSlideAnimations has built.
        this.animationLeftOut.cancel();
        this.animationRightIn.cancel();

        this.animationRightOut.cancel();
        this.animationLeftIn.cancel();

        this.animationTopOut.cancel();
        this.animationTopIn.cancel();

        this.animationBottomOut.cancel();
        this.animationBottomIn.cancel();


        this.headerAnimationLeftOut.cancel();
        this.headerAnimationRightIn.cancel();

        this.headerAnimationRightOut.cancel();
        this.headerAnimationLeftIn.cancel();

        this.headerAnimationTopOut.cancel();
        this.headerAnimationTopIn.cancel();

        this.headerAnimationBottomOut.cancel();
        this.headerAnimationBottomIn.cancel();
    }

    /**
     * Cancel all animations for view mode change.
     */
    private void cancelViewModeAnimations() {
        if (animationFadeOut != null) animationFadeOut.cancel();
        if (animationFadeIn != null) animationFadeIn.cancel();
        if (animationZoomOutOut != null) animationZoomOutOut.cancel();
        if (animationZoomOutIn != null) animationZoomOutIn.cancel();
        if (animationZoomNew != null) animationZoomNew.cancel();
        if (animationZoomOld != null) animationZoomOld.cancel();
    }

    /**
     * Init all animations for date change before animating.
     * <p>
     * Need to init all the animations again and again.
     */
    private void initSlideAnimations() {
        // Header titles slide 0.71 of the parent width when the navigation buttons are shown, and
        // the full width otherwise. Example: with a 1000 px wide parent and the buttons shown,
        // headerAnimationLeftOut moves the title from 0 to -710 px.
        float headerSlideFraction;
        if (showNavigationButtons)
            headerSlideFraction=0.71f;
        else
            headerSlideFraction=1.0f;

        // Grid translations are measured against the parent width. Left-out goes from 0 to -1
        // width and right-in from +1 width to 0, so a forward slide pushes the old grid off to the
        // left while the new one arrives from the right. Vertical movement is zero in all four.
        this.animationLeftOut = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT,
                -1f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f);
        this.animationRightIn = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT,
                0f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f);
        this.animationRightOut = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT,
                1f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f);
        this.animationLeftIn = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT,
                0f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f);

        // Vertical slides come from animation resources; their timing is overwritten below when
        // navigateAnimation is set.
        this.animationTopOut = AnimationUtils.loadAnimation(getContext(), R.anim.slide_top_out);
        this.animationTopIn = AnimationUtils.loadAnimation(getContext(), R.anim.slide_top_in);
        this.animationBottomOut = AnimationUtils.loadAnimation(getContext(), R.anim.slide_bottom_out);
        this.animationBottomIn = AnimationUtils.loadAnimation(getContext(), R.anim.slide_bottom_in);

        this.headerAnimationLeftOut = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT,
                -headerSlideFraction, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f);
        this.headerAnimationRightIn = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, headerSlideFraction, Animation.RELATIVE_TO_PARENT,
                0f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f);
        this.headerAnimationRightOut = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT,
                headerSlideFraction, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f);
        this.headerAnimationLeftIn = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -headerSlideFraction, Animation.RELATIVE_TO_PARENT,
                0f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f);

        this.headerAnimationTopIn = AnimationUtils.loadAnimation(getContext(), R.anim.header_slide_top_in);
        this.headerAnimationBottomOut = AnimationUtils.loadAnimation(getContext(), R.anim.header_slide_bottom_out);
        this.headerAnimationTopOut = AnimationUtils.loadAnimation(getContext(), R.anim.header_slide_top_out);
        this.headerAnimationBottomIn = AnimationUtils.loadAnimation(getContext(), R.anim.header_slide_bottom_in);

        // Copies the duration, start delay and interpolator from navigateAnimation onto all
        // sixteen animations, so the grid and header move in step. The cast needs
        // navigateAnimation to hold an Interpolator; init() installs a DecelerateInterpolator and
        // 600 ms.
        if (navigateAnimation != null) {
            animationLeftOut.setDuration(navigateAnimation.getDuration());
            animationLeftOut.setStartOffset(navigateAnimation.getStartDelay());
            animationLeftOut.setInterpolator((Interpolator) navigateAnimation.getInterpolator());
            animationRightIn.setDuration(navigateAnimation.getDuration());
            animationRightIn.setStartOffset(navigateAnimation.getStartDelay());
            animationRightIn.setInterpolator((Interpolator) navigateAnimation.getInterpolator());
            animationRightOut.setDuration(navigateAnimation.getDuration());
            animationRightOut.setStartOffset(navigateAnimation.getStartDelay());
            animationRightOut.setInterpolator((Interpolator) navigateAnimation.getInterpolator());
            animationLeftIn.setDuration(navigateAnimation.getDuration());
            animationLeftIn.setStartOffset(navigateAnimation.getStartDelay());
            animationLeftIn.setInterpolator((Interpolator) navigateAnimation.getInterpolator());

            animationTopOut.setDuration(navigateAnimation.getDuration());
            animationTopOut.setStartOffset(navigateAnimation.getStartDelay());
            animationTopOut.setInterpolator((Interpolator) navigateAnimation.getInterpolator());
            animationTopIn.setDuration(navigateAnimation.getDuration());
            animationTopIn.setStartOffset(navigateAnimation.getStartDelay());
            animationTopIn.setInterpolator((Interpolator) navigateAnimation.getInterpolator());
            animationBottomOut.setDuration(navigateAnimation.getDuration());
            animationBottomOut.setStartOffset(navigateAnimation.getStartDelay());
            animationBottomOut.setInterpolator((Interpolator) navigateAnimation.getInterpolator());
            animationBottomIn.setDuration(navigateAnimation.getDuration());
            animationBottomIn.setStartOffset(navigateAnimation.getStartDelay());
            animationBottomIn.setInterpolator((Interpolator) navigateAnimation.getInterpolator());


            headerAnimationTopOut.setDuration(navigateAnimation.getDuration());
            headerAnimationTopOut.setStartOffset(navigateAnimation.getStartDelay());
            headerAnimationTopOut.setInterpolator((Interpolator) navigateAnimation.getInterpolator());
            headerAnimationTopIn.setDuration(navigateAnimation.getDuration());
            headerAnimationTopIn.setStartOffset(navigateAnimation.getStartDelay());
            headerAnimationTopIn.setInterpolator((Interpolator) navigateAnimation.getInterpolator());
            headerAnimationBottomOut.setDuration(navigateAnimation.getDuration());
            headerAnimationBottomOut.setStartOffset(navigateAnimation.getStartDelay());
            headerAnimationBottomOut.setInterpolator((Interpolator) navigateAnimation.getInterpolator());
            headerAnimationBottomIn.setDuration(navigateAnimation.getDuration());
            headerAnimationBottomIn.setStartOffset(navigateAnimation.getStartDelay());
            headerAnimationBottomIn.setInterpolator((Interpolator) navigateAnimation.getInterpolator());

            headerAnimationLeftOut.setDuration(navigateAnimation.getDuration());
            headerAnimationLeftOut.setStartOffset(navigateAnimation.getStartDelay());
            headerAnimationLeftOut.setInterpolator((Interpolator) navigateAnimation.getInterpolator());
            headerAnimationRightIn.setDuration(navigateAnimation.getDuration());
            headerAnimationRightIn.setStartOffset(navigateAnimation.getStartDelay());
            headerAnimationRightIn.setInterpolator((Interpolator) navigateAnimation.getInterpolator());
            headerAnimationRightOut.setDuration(navigateAnimation.getDuration());
            headerAnimationRightOut.setStartOffset(navigateAnimation.getStartDelay());
            headerAnimationRightOut.setInterpolator((Interpolator) navigateAnimation.getInterpolator());
            headerAnimationLeftIn.setDuration(navigateAnimation.getDuration());
            headerAnimationLeftIn.setStartOffset(navigateAnimation.getStartDelay());
            headerAnimationLeftIn.setInterpolator((Interpolator) navigateAnimation.getInterpolator());
        }
    }

    /**
     * Init all animations for view mode change before animating.
     * <p>
     * Need to init all the animations again and again.
     */
    private void initViewModeAnimations(CalendarViewMode aimMode) {
        // Builds fresh animations for a switch from displayMode to aimMode. Callers must attach
        // listeners after this runs, because animationSetViewIn is replaced here.
        animationFadeOut = new AlphaAnimation(1f, 0f);
        animationFadeIn = new AlphaAnimation(0f, 1f);

        // The scale factor comes from viewModeAnimation, or 8 when that is null. With factor 8,
        // zoom-out-in shrinks to 0.125 and grows back from 0.125. Every scale pivots on the view
        // centre.
        float factor = (viewModeAnimation != null) ? viewModeAnimation.getScaleFactor() : 8;
        animationZoomOutIn = new ScaleAnimation(1f / factor, 1f, 1f / factor, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animationZoomOutOut = new ScaleAnimation(1f, 1f / factor, 1f, 1f / factor, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        animationZoomOutToReal = new ScaleAnimation(1f + 1f / factor, 1f, 1f + 1f / factor, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // The direction depends on the enum ids. When the target id is larger, the old grid
        // shrinks to 1/factor and the new one shrinks from factor down to 1. Otherwise the old
        // grid grows to factor and the new one grows from 1/factor to 1. With factor 8, the first
        // case starts the new grid at 8 times its size.
        if (aimMode.id > displayMode.id) {
            animationZoomOld = new ScaleAnimation(1f, 1f / factor, 1f, 1f / factor, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animationZoomNew = new ScaleAnimation(factor, 1f, factor, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            animationZoomOld = new ScaleAnimation(1f, factor, 1f, factor, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animationZoomNew = new ScaleAnimation(1f / factor, 1f, 1f / factor, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }

        animationSetViewOut = new AnimationSet(true);
        animationSetViewIn = new AnimationSet(true);

        // Defaults when viewModeAnimation is null: each part lasts 600 ms and the parts overlap by
        // 200 ms, so the incoming part starts at 400 ms and ends at 1000 ms.
        long animationDuration = 600;
        long startOffset = 0;
        long tweenTime = 200; // overlap of the outgoing and incoming animations
        if (viewModeAnimation != null) {
            startOffset = viewModeAnimation.getStartDelay();
            // The configured duration is split so the whole change fits inside it. With 600 ms,
            // each part gets 360 ms and the overlap is 120 ms, so the incoming part starts at 240
            // ms and ends at 600 ms, plus any start delay.
            animationDuration = viewModeAnimation.getDuration() * 3 / 5;
            tweenTime = viewModeAnimation.getDuration() / 5;
            animationFadeOut.setInterpolator((Interpolator) viewModeAnimation.getInterpolator());
            animationFadeIn.setInterpolator((Interpolator) viewModeAnimation.getInterpolator());
            animationZoomOutIn.setInterpolator((Interpolator) viewModeAnimation.getInterpolator());
            animationZoomOutOut.setInterpolator((Interpolator) viewModeAnimation.getInterpolator());

            animationZoomOld.setInterpolator((Interpolator) viewModeAnimation.getInterpolator());
            animationZoomNew.setInterpolator((Interpolator) viewModeAnimation.getInterpolator());

            animationZoomOutToReal.setInterpolator((Interpolator) viewModeAnimation.getInterpolator());
        }

        animationFadeOut.setDuration(animationDuration);
        animationZoomOutOut.setDuration(animationDuration);
        animationFadeIn.setDuration(animationDuration);
        animationZoomOutIn.setDuration(animationDuration);

        animationZoomOld.setDuration(animationDuration);
        animationZoomNew.setDuration(animationDuration);

        animationZoomOutToReal.setDuration(animationDuration);

        // The fade-out and the symmetric shrink start at the start delay. Every other part,
        // including the direction-aware old-grid zoom, starts duration minus overlap later.
        animationFadeOut.setStartOffset(startOffset);
        animationZoomOutOut.setStartOffset(startOffset);
        animationFadeIn.setStartOffset(startOffset + animationDuration - tweenTime);
        animationZoomOutIn.setStartOffset(startOffset + animationDuration - tweenTime);

        animationZoomOld.setStartOffset(startOffset + animationDuration - tweenTime);
        animationZoomNew.setStartOffset(startOffset + animationDuration - tweenTime);

        animationZoomOutToReal.setStartOffset(startOffset + animationDuration - tweenTime);

        animationSetViewOut.addAnimation(animationFadeOut);
        // Each set pairs a fade with a scale. The ZoomOutIn mode uses the symmetric shrink/grow
        // pair, and every other mode, or none, uses the direction-aware zoom pair.
        animationSetViewOut.addAnimation((viewModeAnimation != null && viewModeAnimation.getAnimationMode() == AnimationMode.ZoomOutIn) ? animationZoomOutOut : animationZoomOld);

        animationSetViewIn.addAnimation(animationFadeIn);
        animationSetViewIn.addAnimation((viewModeAnimation != null && viewModeAnimation.getAnimationMode() == AnimationMode.ZoomOutIn) ? animationZoomOutIn : animationZoomNew);
    }

    /**
     * Public entry for switching between Month, Year and Decade. Without animation, the mode
     * switch and the date change apply at once. With animation, a running mode animation is
     * cancelled, and a running slide turns the call into a no-op. Choosing the current mode
     * becomes a plain date change. Otherwise the out and in animations for the mode pair start,
     * and their listener completes the switch.
     */
    public void changeViewMode(CalendarViewMode viewMode, Date displayDate) {
        if (!this.isAnimated) {
            setViewModeDirectly(viewMode);
            setDisplayDate(displayDate);
        } else {

            if (viewModeAnimating) cancelViewModeAnimations();
            if (slideAnimating) return;
            // Only this branch and the non-animated one apply the date argument; an animated
            // switch keeps the current display date.
            if (displayMode == viewMode) {
                // change date
                setDisplayDate(displayDate);
                return;
            }

            // Must come before any animate-in call, because each one attaches its listener to the
            // set built here.
            initViewModeAnimations(viewMode);

            if (viewMode == CalendarViewMode.Year) {
                // A grid with no children has nothing to animate, so in that case the switch is
                // applied directly.
                if (displayMode == CalendarViewMode.Month && monthView.getChildCount() != 0) {
                    this.monthViewAnimateOut();
                    this.yearViewAnimateIn();
                } else if (displayMode == CalendarViewMode.Decade && decadeView.getChildCount() != 0) {
                    this.decadeViewAnimateOut();
                    this.yearViewAnimateIn();
                } else {
                    setViewModeDirectly(viewMode);
                }
            } else if (viewMode == CalendarViewMode.Month) {
                if (displayMode == CalendarViewMode.Year) {
                    this.yearViewAnimateOut();
                    this.monthViewAnimateIn();
                } else if (displayMode == CalendarViewMode.Decade) {
                    this.decadeViewAnimateOut();
                    // Decade to Month goes through Year. The year grid animates in with the
                    // two-stage listener, which then runs the Year-to-Month animation.
                    this.yearMonthViewAnimateIn();
                } else {
                    setViewModeDirectly(viewMode);
                }
            } else {
                // Any switch to Decade animates out an existing, populated year grid; without one,
                // the switch is direct. The year grid is hidden right after its out animation
                // starts.
                if (yearView != null && yearView.getChildCount() != 0) {
                    this.yearViewAnimateOut();
                    yearView.setVisibility(View.GONE);
                    this.decadeViewAnimateIn();
                } else {
                    setViewModeDirectly(viewMode);
                }
            }
        }
    }

    /**
     * Unlike the other animate-out methods, this one leaves the grid visible; the caller hides it
     * where needed.
     */
    private void yearViewAnimateOut() {
        if (yearView != null) {
            yearView.startAnimation(animationSetViewOut);
        }
    }

    private void decadeViewAnimateOut() {
        if (decadeView != null) {
            decadeView.setVisibility(View.GONE);
            decadeView.startAnimation(animationSetViewOut);
        }
    }

    /**
     * Hides both the month grid and the day-of-week row and starts the shared outgoing set on
     * each.
     */
    private void monthViewAnimateOut() {
        if (monthView != null) {
            monthView.setVisibility(View.GONE);
            monthView.startAnimation(animationSetViewOut);
        }
        if (daysOfWeekView != null) {
            daysOfWeekView.setVisibility(View.GONE);
            daysOfWeekView.startAnimation(animationSetViewOut);
        }
    }

    /**
     * Each animate-in method builds a new grid and adapter, appends it to the layout below the
     * views still there, attaches its completion listener to the incoming set and starts it. The
     * listener's mode switch then rebuilds the whole layout.
     */
    private void decadeViewAnimateIn() {
        decadeView = new DecadeGridView(getContext());

        decadeViewAdapter = new DecadeGridViewAdapter(getContext(), this);
        decadeView.setAdapter(decadeViewAdapter);
        layout.addView(decadeView, matchParentLayoutParams);

        animationSetViewIn.setAnimationListener(changeToDecadeViewAnimationListener);
        decadeView.startAnimation(animationSetViewIn);
    }

    /**
     * Year is the target here; changeToYearViewAnimationListener handles completion.
     */
    private void yearViewAnimateIn() {
        yearView = new YearGridView(getContext());

        yearViewAdapter = new YearGridViewAdapter(getContext(), this);
        yearView.setAdapter(yearViewAdapter);
        layout.addView(yearView, matchParentLayoutParams);

        animationSetViewIn.setAnimationListener(changeToYearViewAnimationListener);
        yearView.startAnimation(animationSetViewIn);
    }

    /**
     * Builds the same grid as yearViewAnimateIn, but its listener continues on to Month when this
     * animation ends.
     */
    private void yearMonthViewAnimateIn(){
        yearView = new YearGridView(getContext());

        yearViewAdapter = new YearGridViewAdapter(getContext(), this);
        yearView.setAdapter(yearViewAdapter);
        layout.addView(yearView, matchParentLayoutParams);

        animationSetViewIn.setAnimationListener(changeToYearViewAndThenMonthViewAnimationListener);
        yearView.startAnimation(animationSetViewIn);
    }

    /**
     * Builds the day-of-week row before the month grid so they stack in display order. Both run
     * the same incoming set, which carries the month listener.
     */
    private void monthViewAnimateIn() {
        daysOfWeekView = new DaysOfWeekGridView(getContext());

        daysOfWeekAdapter = new DaysOfWeekGridViewAdapter(getContext(), this);
        daysOfWeekView.setAdapter(daysOfWeekAdapter);
        layout.addView(daysOfWeekView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        monthView = new MonthGridView(getContext(), this);

        monthViewAdapter = new MonthGridViewAdapter(getContext(), this);
        monthView.setAdapter(monthViewAdapter);
        layout.addView(monthView, matchParentLayoutParams);

        animationSetViewIn.setAnimationListener(changeToMonthViewAnimationListener);
        monthView.startAnimation(animationSetViewIn);
        daysOfWeekView.startAnimation(animationSetViewIn);
    }

    /**
     * Animated step of monthOffset periods: +1 forward or -1 back, as goForward and goBackward
     * call it. Despite its name, the offset counts years in Year mode and decades in Decade mode.
     * A neighbour grid for the target period is placed next to the current one, the header titles
     * are swapped, and direction-matched animations move both. The listener on the incoming
     * animation applies the real date change.
     */
    protected void slide(int monthOffset) {
        // A new slide cuts off a running one, while a running mode change blocks slides entirely.
        if(slideAnimating)cancelSlideAnimations();
        if(viewModeAnimating)return;

        initSlideAnimations();

        MonthGridViewAdapter neighbourMonthAdapter;

        Animation animationOut, animationIn;
        Animation headerAnimationOut, headerAnimationIn;

        // Month and Decade modes get a neighbour grid whose adapter receives the offset; Year mode
        // builds none and animates only the header.
        if(displayMode==CalendarViewMode.Month) {
            neighbourMonth = new MonthGridView(getContext(), this);
            neighbourMonthAdapter = new MonthGridViewAdapter(getContext(), this, monthOffset);
            neighbourMonth.setAdapter(neighbourMonthAdapter);
            monthView.setVisibility(View.GONE);
            layout.addView(neighbourMonth, matchParentLayoutParams);
        } else if (displayMode==CalendarViewMode.Decade){
            neighbourDecade = new DecadeGridView(getContext());
            DecadeGridViewAdapter neighbourDecadeAdapter = new DecadeGridViewAdapter(getContext(), this, monthOffset);
            neighbourDecade.setAdapter(neighbourDecadeAdapter);
            decadeView.setVisibility(View.GONE);
            layout.addView(neighbourDecade, matchParentLayoutParams);
        }

        // The neighbour title's date is the first day of the target period. Month: month index 11
        // plus 1 gives 12, which the lenient Calendar rolls to month 0 of the next year. Decade:
        // offset -1 subtracts 10 years. Year: offset +1 adds one year. Setting day 1 keeps short
        // months from overflowing.
        Calendar cal = Calendar.getInstance();
        cal.setTime(this.displayDate);

        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        if(displayMode==CalendarViewMode.Month)
            cal.set(year, month + monthOffset, 1);
        else if(displayMode==CalendarViewMode.Decade){
            cal.set((monthOffset*10)+year, month, 1);
        } else
            cal.set(year+monthOffset, month, 1);

        Date date = cal.getTime();

        // Created even when the header is hidden, because its animation is started unconditionally
        // below. Only a shown header gets it inserted at index 1, in place of the hidden title.
        neighbourHeaderTitle = new TextView(getContext());
        neighbourHeaderTitle.setGravity(Gravity.CENTER);

        if(this.showHeader) {
            header.title.setVisibility(View.GONE);
            header.addView(neighbourHeaderTitle, 1, header.mTitleParams);
            header.setTitle(neighbourHeaderTitle,date);
        }

        // Forward (a positive offset): the old grid leaves to the left or top and the new one
        // enters from the right or bottom, depending on orientation. Backward mirrors this, and
        // the header choices below follow the same rule.
        if (monthOffset > 0) {
            if (orientation == CalendarOrientation.Horizontal) {
                animationOut = animationLeftOut;
            } else {
                animationOut = animationTopOut;
            }
        } else {
            if (orientation == CalendarOrientation.Horizontal) {
                animationOut = animationRightOut;
            } else {
                animationOut = animationBottomOut;
            }
        }

        if (monthOffset > 0) {
            if (orientation == CalendarOrientation.Horizontal) {
                animationIn = animationRightIn;
            } else {
                animationIn = animationBottomIn;
            }
        } else {
            if (orientation == CalendarOrientation.Horizontal) {
                animationIn = animationLeftIn;
            } else {
                animationIn = animationTopIn;
            }
        }

        if (monthOffset > 0) {
            if (orientation == CalendarOrientation.Horizontal) {
                headerAnimationOut = headerAnimationLeftOut;
            } else {
                headerAnimationOut = headerAnimationTopOut;
            }
        } else {
            if (orientation == CalendarOrientation.Horizontal) {
                headerAnimationOut = headerAnimationRightOut;
            } else {
                headerAnimationOut = headerAnimationBottomOut;
            }
        }

        if (monthOffset > 0) {
            if (orientation == CalendarOrientation.Horizontal) {
                headerAnimationIn = headerAnimationRightIn;
            } else {
                headerAnimationIn = headerAnimationBottomIn;
            }
        } else {
            if (orientation == CalendarOrientation.Horizontal) {
                headerAnimationIn = headerAnimationLeftIn;
            } else {
                headerAnimationIn = headerAnimationTopIn;
            }
        }

        // The completion listener goes on the incoming grid animation in Month and Decade modes
        // and on the incoming header animation in Year mode. The offset's sign picks the forward
        // or backward listener.
        if(displayMode==CalendarViewMode.Month) {
            animationIn.setAnimationListener((monthOffset > 0)?forwardAnimationListener:backwardAnimationListener);
            monthView.startAnimation(animationOut);
            neighbourMonth.startAnimation(animationIn);
        }
        else if(displayMode==CalendarViewMode.Decade) {
            animationIn.setAnimationListener((monthOffset > 0)?forwardAnimationListener:backwardAnimationListener);
            decadeView.startAnimation(animationOut);
            neighbourDecade.startAnimation(animationIn);
        } else
            headerAnimationIn.setAnimationListener((monthOffset > 0)?forwardAnimationListener:backwardAnimationListener);
        // Header animations run in every mode, alongside any grid animation.
        header.title.startAnimation(headerAnimationOut);
        neighbourHeaderTitle.startAnimation(headerAnimationIn);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    /////////////////////////////////////////////////////////////////////////////////////////////////
    //region Loading
    public void onMonthSlotLoading(CalendarMonthSlotLoadingEventArgs e){
        // Each on* method raises its event only when the field is non-null. The fields start as
        // new Event objects, but the setters accept null.
        if (monthSlotLoading != null) {
            monthSlotLoading.raise(this, e);
        }
    }
    public void onYearSlotLoading(CalendarYearSlotLoadingEventArgs e){
        if (yearSlotLoading != null) {
            yearSlotLoading.raise(this, e);
        }
    }
    public void onDisplayModeChanged(EventArgs e){
        if (displayModeChanged != null) {
            displayModeChanged.raise(this, e);
        }
    }

    /**
     * setDisplayDate raises this before the field changes. The args carry no data and nothing is
     * read back, so handlers cannot veto the change.
     */
    public void onDisplayDateChanging(EventArgs e) {
        if (displayDateChanging != null) {
            displayDateChanging.raise(this, e);
        }
    }

    public void onDisplayDateChanged(EventArgs e) {
        if (displayDateChanged != null) {
            displayDateChanged.raise(this, e);
        }
    }

    public void onDayOfWeekSlotLoading(CalendarDayOfWeekSlotLoadingEventArgs e){
        if (dayOfWeekSlotLoading != null) {
            dayOfWeekSlotLoading.raise(this, e);
        }
    }

    public void onDaySlotLoading(CalendarDaySlotLoadingEventArgs e){
        if (daySlotLoading != null) {
            daySlotLoading.raise(this, e);
        }
    }

    /**
     * setSelectedDates reads the selection back from these args after raising them, so a handler
     * can replace it; setSelectedDate does not read it back.
     */
    public void onSelectionChanging(CalendarSelectionChangingEventArgs e){
        if (selectionChanging != null)
            selectionChanging.raise(this, e);
    }
    public void onSelectionChanged(CalendarSelectionChangedEventArgs e){
        if (selectionChanged != null)
            selectionChanged.raise(this, e);
    }
    public void onHeaderLoading(CalendarHeaderLoadingEventArgs e){
        if (headerLoading != null)
            headerLoading.raise(this, e);
    }

    /**
     * The getters and setters expose the Event objects themselves, so replacing one drops every
     * handler registered on the old object.
     */
    public Event getDisplayModeChanged() {
        return displayModeChanged;
    }

    public void setDisplayModeChanged(Event viewModeChanged) {
        this.displayModeChanged = viewModeChanged;
    }

    public Event getHeaderLoading(){
        return headerLoading;
    }

    public void setHeaderLoading(Event headerLoading){
        this.headerLoading = headerLoading;
    }

    public Event getDisplayDateChanged() {
        return displayDateChanged;
    }

    public void setDisplayDateChanged(Event displayDateChanged) {
        this.displayDateChanged = displayDateChanged;
    }

    public Event getDisplayDateChanging(){
        return displayDateChanging;
    }

    public void setDisplayDateChanging(Event displayDateChanging) {
        this.displayDateChanging = displayDateChanging;
    }

    public Event getYearSlotLoading(){
        return yearSlotLoading;
    }

    public void setYearSlotLoading(Event yearSlotLoading) {
        this.yearSlotLoading = yearSlotLoading;
    }

    public Event getMonthSlotLoading(){
        return monthSlotLoading;
    }

    public void setMonthSlotLoading(Event monthSlotLoading) {
        this.monthSlotLoading = monthSlotLoading;
    }

    public Event getDayOfWeekSlotLoading() {
        return dayOfWeekSlotLoading;
    }

    public void setDayOfWeekSlotLoading(Event dayOfWeekSlotLoading) {
        this.dayOfWeekSlotLoading = dayOfWeekSlotLoading;
    }

    public Event getDaySlotLoading() {
        return daySlotLoading;
    }

    public void setDaySlotLoading(Event daySlotLoading) {
        this.daySlotLoading = daySlotLoading;
    }

    public Event getSelectionChanging() {
        return selectionChanging;
    }

    public void setSelectionChanging(Event selectionChanging) {
        this.selectionChanging = selectionChanging;
    }

    public Event getSelectionChanged() {
        return selectionChanged;
    }

    public void setSelectionChanged(Event selectionChanged) {
        this.selectionChanged = selectionChanged;
    }
    //endregion

    /////////////////////////////////////////////////////////////////////////////////////////////////
    //region property

    public int getAdjacentDayTextColor() {
        return adjacentDayTextColor;
    }

    /**
     * Most setters store the value and call refresh(), which rebuilds every view. Header-only
     * setters call header.refresh(), and a few setters store the value without redrawing.
     */
    public void setAdjacentDayTextColor(int adjacentDayTextColor) {
        this.adjacentDayTextColor = adjacentDayTextColor;

        refresh();
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        // The border is redrawn at once with its width rounded to whole pixels, so 1.5 becomes 2,
        // before the full rebuild.
        StyleUtil.setViewBorder(Math.round(this.borderWidth), this.borderColor, getBackgroundColor(),this, true);

        refresh();
    }

    /**
     * Overridden so every background change also redraws the border and rebuilds the views; init()
     * relies on this path when it first sets the background.
     */
    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        StyleUtil.setViewBorder(Math.round(this.borderWidth), this.borderColor, getBackgroundColor(),this, false);
        refresh();
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        StyleUtil.setViewBorder(Math.round(this.borderWidth), this.borderColor, getBackgroundColor(),this, true);
        refresh();
    }


    public int getDayBorderColor() {
        return dayBorderColor;
    }

    public void setDayBorderColor(int dayBorderColor) {
        this.dayBorderColor = dayBorderColor;

        refresh();
    }

    public int getDayOfWeekBackgroundColor() {
        return dayOfWeekBackgroundColor;
    }

    public void setDayOfWeekBackgroundColor(int dayOfWeekBackgroundColor) {
        this.dayOfWeekBackgroundColor = dayOfWeekBackgroundColor;

        refresh();
    }

    public int getDayOfWeekTextColor() {
        return dayOfWeekTextColor;
    }

    public void setDayOfWeekTextColor(int dayOfWeekTextColor) {
        this.dayOfWeekTextColor = dayOfWeekTextColor;

        refresh();
    }

    public float getDayOfWeekFontSize() {
        return dayOfWeekFontSize;
    }

    public void setDayOfWeekFontSize(float dayOfWeekFontSize) {
        this.dayOfWeekFontSize = dayOfWeekFontSize;

        refresh();
    }

    public Typeface getDayOfWeekFontTypeface() {
        return dayOfWeekFontTypeface;
    }

    public void setDayOfWeekFontTypeface(Typeface dayOfWeekFontTypeface) {
        this.dayOfWeekFontTypeface = dayOfWeekFontTypeface;

        refresh();
    }

    public String getDayOfWeekFormat() {
        return dayOfWeekFormat;
    }

    public void setDayOfWeekFormat(String dayOfWeekFormat) {
        this.dayOfWeekFormat = dayOfWeekFormat;

        refresh();
    }

    public CalendarViewMode getViewMode() {
        return displayMode;
    }

    /**
     * Goes through changeViewMode with the current date, so it animates when isAnimated is set.
     */
    public void setViewMode(CalendarViewMode viewMode) {
        changeViewMode(viewMode, displayDate);
    }

    /**
     * Does nothing when the mode is unchanged. Otherwise it rebuilds for the new mode and then
     * raises displayModeChanged, so handlers see the new views.
     */
    private void setViewModeDirectly(CalendarViewMode viewMode) {
        if (displayMode != viewMode) {
            displayMode = viewMode;

            refresh();

            this.onDisplayModeChanged(new EventArgs());
        }
    }

    public Date getDisplayDate() {
        return displayDate;
    }

    /**
     * Raises the changing event, stores the date, rebuilds, then raises the changed event. A null
     * date passes straight into the field.
     */
    public void setDisplayDate(Date displayDate) {
        this.onDisplayDateChanging(new EventArgs());
        this.displayDate = displayDate;
        this.refresh();
        this.onDisplayDateChanged(new EventArgs());
    }

    /**
     * Raises the same events without the rebuild, so the caller has to redraw.
     */
    protected void setDisplayDateWithoutRefresh(Date displayDate) {
        this.onDisplayDateChanging(new EventArgs());
        this.displayDate = displayDate;
        this.onDisplayDateChanged(new EventArgs());
    }

    public DayOfWeek getFirstDayOfWeek() {
        return firstDayOfWeek;
    }

    public void setFirstDayOfWeek(DayOfWeek firstDayOfWeek) {
        this.firstDayOfWeek = firstDayOfWeek;

        refresh();
    }

    public float getFontSize() {
        return fontSize;
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;

        refresh();
    }

    public Typeface getFontTypeface() {
        return fontTypeface;
    }

    public void setFontTypeface(Typeface fontTypeface) {
        this.fontTypeface = fontTypeface;

        refresh();
    }

    public int getHeaderBackgroundColor() {
        return headerBackgroundColor;
    }

    /**
     * Header properties refresh only the header, which costs less than a full rebuild.
     */
    public void setHeaderBackgroundColor(int headerBackgroundColor) {
        this.headerBackgroundColor = headerBackgroundColor;

        header.refresh();
    }

    public float getHeaderFontSize() {
        return headerFontSize;
    }

    public void setHeaderFontSize(float headerFontSize) {
        this.headerFontSize = headerFontSize;

        header.refresh();
    }

    public Typeface getHeaderFontTypeface() {
        return headerFontTypeface;
    }

    public void setHeaderFontTypeface(Typeface headerFontTypeface) {
        this.headerFontTypeface = headerFontTypeface;

        header.refresh();
    }

    public int getHeaderTextColor() {
        return headerTextColor;
    }

    public void setHeaderTextColor(int headerTextColor) {
        this.headerTextColor = headerTextColor;

        header.refresh();
    }

    public boolean isAnimated() {
        return isAnimated;
    }

    /**
     * Only stored; goForward, goBackward and changeViewMode read it on their next call.
     */
    public void setAnimated(boolean isAnimated) {
        this.isAnimated = isAnimated;
    }

    public Date getMaxDate() {
        return maxDate;
    }

    public void setMaxDate(Date maxDate) {
        this.maxDate = maxDate;

        refresh();
    }

    public Date getMinDate() {
        return minDate;
    }

    public void setMinDate(Date minDate) {
        this.minDate = minDate;

        refresh();
    }

    public int getMaxSelectionCount() {
        return maxSelectionCount;
    }

    /**
     * Stored without redrawing; clickDate reads it on each click. A value of 0 ignores clicks, 1
     * selects single dates, values above 1 cap ranges, and negative values leave ranges uncapped.
     */
    public void setMaxSelectionCount(int maxSelectionCount) {
        this.maxSelectionCount = maxSelectionCount;
    }

    public CalendarOrientation getOrientation() {
        return orientation;
    }

    public void setOrientation(CalendarOrientation orientation) {
        this.orientation = orientation;

        refresh();
    }

    public Date getSelectedDate() {
        return selectedDate;
    }

    /**
     * Replaces the whole selection with one date, or with none for null, and then follows the
     * date. A later month slides forward one step, an earlier one slides back one step, and the
     * same month just rebuilds.
     */
    public void setSelectedDate(Date date) {
        this.selectedDates = new ArrayList<Date>();
        if(date != null) {
            this.selectedDates.add(date);
        }

        this.onSelectionChanging(new CalendarSelectionChangingEventArgs(selectedDates));
        this.selectedDate = date;
        // auto move
        int offsetMonth = date != null ? getAdjacentOffset(this.displayDate, date) : 0;
        if (offsetMonth == 1)
            goForward();
        else if (offsetMonth == -1)
            goBackward();
        else
            this.refresh();
        this.onSelectionChanged(new CalendarSelectionChangedEventArgs(selectedDates));
    }

    // 1: adjacent lies in a later month, -1: in an earlier month, 0: in the same month.
    private int getAdjacentOffset(Date current, Date adjacent) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(current);
        int currentMonth = cal.get(Calendar.MONTH);
        int currentYear = cal.get(Calendar.YEAR);

        cal.setTime(adjacent);
        int adjacentMonth = cal.get(Calendar.MONTH);
        int adjacentYear = cal.get(Calendar.YEAR);

        int offsetMonth = 0;
        // Compares years first, then months; days are ignored. Example: current month 11 of one
        // year and adjacent month 0 of the next gives 1 because the year is larger, while the same
        // year and month gives 0.
        if (adjacentYear > currentYear || (adjacentYear == currentYear && adjacentMonth > currentMonth))
            offsetMonth = 1;
        else if (adjacentYear < currentYear || (adjacentYear == currentYear && adjacentMonth < currentMonth))
            offsetMonth = -1;

        return offsetMonth;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<Date> getSelectedDates() {
        return selectedDates;
    }

    public void setSelectedDates(List<Date> date) {
        // Replaces the selection only when CalendarUtil.isDatesListSame reports a difference, so
        // setting the same list again raises no events.
        if (!CalendarUtil.isDatesListSame(this.selectedDates, date)) {
            CalendarSelectionChangingEventArgs args = new CalendarSelectionChangingEventArgs(date);
            this.onSelectionChanging(args);
            this.selectedDates = args.getSelectedDates();
            // Rebuilt before navigating, so a slide that starts below keeps its animated grids.
            this.refresh();
            // Navigation prefers the first date: if it lies outside the displayed month, its
            // direction is used; otherwise the last date's direction is used. Example: a range
            // that starts in the shown month and ends in the next one slides forward one step. A
            // null or empty result moves nothing but still raises the changed event.
            if (this.selectedDates != null && this.selectedDates.size() > 0) {
                Date fstDate = this.selectedDates.get(0);
                Date lstDate = this.selectedDates.get(this.selectedDates.size() - 1);
                int fstOffsetMonth = getAdjacentOffset(this.displayDate, fstDate);
                int lstOffsetMonth = getAdjacentOffset(this.displayDate, lstDate);
                int offsetMonth;
                if (fstOffsetMonth != 0)
                    offsetMonth = fstOffsetMonth;
                else
                    offsetMonth = lstOffsetMonth;
                if (offsetMonth == 1)
                    goForward();
                else if (offsetMonth == -1)
                    goBackward();
            }
            this.onSelectionChanged(new CalendarSelectionChangedEventArgs(this.selectedDates));
        }
    }

    public int getSelectionBackgroundColor() {
        return selectionBackgroundColor;
    }

    public void setSelectionBackgroundColor(int selectionBackgroundColor) {
        this.selectionBackgroundColor = selectionBackgroundColor;

        refresh();
    }

    public int getSelectionTextColor() {
        return selectionTextColor;
    }

    public void setSelectionTextColor(int selectionTextColor) {
        this.selectionTextColor = selectionTextColor;

        refresh();
    }

    public boolean isShowNavigationButtons() {
        return showNavigationButtons;
    }

    public void setShowNavigationButtons(boolean showNavigationButtons) {
        this.showNavigationButtons = showNavigationButtons;

        refresh();
    }

    public boolean isShowHeader() {
        return showHeader;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;

        refresh();
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;

        refresh();
    }

    public Typeface getTodayFontTypeface() {
        return todayFontTypeface;
    }

    public void setTodayFontTypeface(Typeface todayFontTypeface) {
        this.todayFontTypeface = todayFontTypeface;

        refresh();
    }

    public IDaySlotTemplate getDaySlotTemplate() {
        return daySlotTemplate;
    }

    public void setDaySlotTemplate(IDaySlotTemplate daySlotTemplate) {
        this.daySlotTemplate = daySlotTemplate;

        refresh();
    }

    public IAdjacentDaySlotTemplate getAdjacentDaySlotTemplate() {
        return adjacentDaySlotTemplate;
    }

    public void setAdjacentDaySlotTemplate(IAdjacentDaySlotTemplate adjacentDaySlotTemplate) {
        this.adjacentDaySlotTemplate = adjacentDaySlotTemplate;

        refresh();
    }

    public IDayOfWeekSlotTemplate getDayOfWeekSlotTemplate() {
        return dayOfWeekSlotTemplate;
    }

    public void setDayOfWeekSlotTemplate(IDayOfWeekSlotTemplate dayOfWeekSlotTemplate) {
        this.dayOfWeekSlotTemplate = dayOfWeekSlotTemplate;

        refresh();
    }

    public Integer getDisabledTextColor() {
        return disabledTextColor;
    }

    public void setDisabledTextColor(Integer disabledTextColor) {
        this.disabledTextColor = disabledTextColor;

        refresh();
    }

    public int getTodayTextColor() {
        return todayTextColor;
    }

    public void setTodayTextColor(int todayTextColor) {
        this.todayTextColor = todayTextColor;

        refresh();
    }

    public Integer getTodayBackgroundColor() {
        return todayBackgroundColor;
    }

    public void setTodayBackgroundColor(Integer todayBackgroundColor) {
        this.todayBackgroundColor = todayBackgroundColor;

        refresh();
    }

    public CalendarViewModeAnimation getViewModeAnimation() {
        return viewModeAnimation;
    }

    public void setViewModeAnimation(CalendarViewModeAnimation viewModeAnimation) {
        // Only stored; initViewModeAnimations reads it at the start of each animated mode change.
        this.viewModeAnimation = viewModeAnimation;
    }

    public XuniAnimation getNavigateAnimation() {
        return navigateAnimation;
    }

    protected void setNavigateAnimation(XuniAnimation navigateAnimation) {
        // Protected; initSlideAnimations copies its timing and interpolator at the start of each
        // slide.
        this.navigateAnimation = navigateAnimation;
    }

    public float getDayBorderWidth() {
        return dayBorderWidth;
    }

    public void setDayBorderWidth(float dayBorderWidth) {
        this.dayBorderWidth = dayBorderWidth;

        refresh();
    }

    public String getHeaderMonthFormat() {
        return headerMonthFormat;
    }

    public void setHeaderMonthFormat(String headerMonthFormat) {
        this.headerMonthFormat = headerMonthFormat;

        refresh();
    }

    // property variables.
    private float borderWidth=0;
    private float dayBorderWidth=0;
    private int borderColor = Color.BLACK;
    private int dayBorderColor = Color.BLACK;
    private int adjacentDayTextColor = Color.rgb(0x9a,0x9a,0x9a);
    /**
     * Light default background for the day-of-week row; init() swaps in rgb(93,93,93) when the
     * theme text color is bright enough.
     */
    private int dayOfWeekBackgroundColor = Color.rgb(0xd0,0xd0,0xd0);
    private int dayOfWeekTextColor = Color.BLACK;
    private float dayOfWeekFontSize = 16;
    private Typeface dayOfWeekFontTypeface = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
    private String dayOfWeekFormat = "ddd";
    private boolean isAnimated = true;
    private CalendarViewMode displayMode = CalendarViewMode.Month;
    /**
     * Starts at the moment of construction.
     */
    private Date displayDate = new Date();
    /**
     * init() sets 600 ms, Zoom mode and a decelerating interpolator on this object.
     */
    private CalendarViewModeAnimation viewModeAnimation = new CalendarViewModeAnimation();
    private Date maxDate;
    private Date minDate;
    /**
     * A value of 1 means single-date selection; clickDate defines what 0 and other values do.
     */
    private int maxSelectionCount = 1;
    private CalendarOrientation orientation = CalendarOrientation.Horizontal;
    IAdjacentDaySlotTemplate adjacentDaySlotTemplate;
    IDayOfWeekSlotTemplate dayOfWeekSlotTemplate;
    IDaySlotTemplate daySlotTemplate;
    /**
     * Set only by setSelectedDate; setSelectedDates changes selectedDates alone.
     */
    private Date selectedDate;
    private List<Date> selectedDates = new ArrayList<Date>();
    private int selectionBackgroundColor = Color.rgb(0,0x99,0xcc);
    private int selectionTextColor = Color.WHITE;
    protected boolean showNavigationButtons = true;
    private boolean showHeader = true;
    private int textColor = Color.BLACK;
    private DayOfWeek firstDayOfWeek = DayOfWeek.Sunday;
    private float fontSize = 12;
    private Typeface fontTypeface = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
    private int headerBackgroundColor = Color.rgb(234, 234, 234);
    private float headerFontSize = 20;
    private Typeface headerFontTypeface = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
    private int headerTextColor = Color.BLACK;
    private Typeface todayFontTypeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
    /**
     * Takes textColor as it stands when this initializer runs, which is Color.BLACK because
     * textColor is declared above. Later setTextColor calls do not change it, and init()
     * overwrites it with the theme color.
     */
    private int todayTextColor = textColor;
    /**
     * Boxed so that null can mean not set; null is the default for both.
     */
    private Integer todayBackgroundColor = null;
    private Integer disabledTextColor = null;
    /**
     * init() sets a duration of 600 ms and a decelerating interpolator on this object.
     */
    private XuniAnimation navigateAnimation = new XuniAnimation();
    private String headerMonthFormat="MMMM yyyy";
    //endregion

    /////////////////////////////////////////////////////////////////////////////////////////////////
    //region event
    private Event  displayModeChanged = new Event();
    /**
     * Every event starts with a live Event object. Only the setters can make one null, which is
     * what the on* methods check for.
     */
    private Event displayDateChanged = new Event();
    private Event displayDateChanging = new Event();
    private Event dayOfWeekSlotLoading = new Event();
    private Event monthSlotLoading = new Event();
    private Event yearSlotLoading = new Event();
    private Event daySlotLoading = new Event();
    private Event selectionChanging = new Event();
    private Event selectionChanged = new Event();
    private Event headerLoading = new Event();
    //endregion
}
