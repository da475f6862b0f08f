/*
 * Robolectric tests of the calendar control that drive it the way a user would, by taps on its
 * header and grids, flings over it and setter calls, and then read back its header title, arrow
 * drawables, grid children and selection. Each test gets a fresh calendar from setUp, laid out at
 * 700 by 800 pixels and showing March 2024. Animated moves finish only when the main looper is
 * idled by settle. A test that asserts mid-slide therefore uses press, which runs just the click,
 * and calls settle afterwards.
 */
package com.norronex.xuni.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class XuniCalendarTest {

    /**
     * Rebuilt before each test; the tests reach its header, layout and grid views directly through
     * its fields.
     */
    private XuniCalendar calendar;

    /**
     * The fixed 700-pixel width gives each of the seven day columns 100 pixels, which the first
     * test checks. The final settle lets the first layout and any load animation finish before a
     * test starts.
     */
    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        calendar = new XuniCalendar(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(calendar, new FrameLayout.LayoutParams(700, 800));
        activity.setContentView(root);
        calendar.setDisplayDate(date(2024, 3, 15));
        settle();
    }

    /**
     * Index arithmetic used throughout: with Sunday first, 1 March 2024 sits at index 5, so March
     * day d is at index d + 4. The 31 March days fill indexes 5 to 35, leaving 36 to 41 for 1 to 6
     * April. Each of the six rows gets a sixth of the grid's height.
     */
    @Test
    public void monthViewShowsTheFortyTwoDaysUnderTheHeaderAndTheDayOfWeekRow() {
        assertSame(calendar.header, calendar.layout.getChildAt(0));
        assertSame(calendar.daysOfWeekView, calendar.layout.getChildAt(1));
        assertSame(calendar.monthView, calendar.layout.getChildAt(2));
        assertEquals("March 2024", title());
        assertEquals(7, calendar.daysOfWeekView.getChildCount());
        assertEquals("Sun", ((TextView) calendar.daysOfWeekView.getChildAt(0)).getText().toString());

        assertEquals(42, calendar.monthView.getChildCount());
        // 1 March 2024 is a Friday: five days of February lead, seven of April trail.
        assertEquals("25", dayText(0));
        assertEquals("1", dayText(5));
        assertEquals("6", dayText(41));
        assertEquals(calendar.getAdjacentDayTextColor(), dayView(0).getCurrentTextColor());
        assertEquals(calendar.getTextColor(), dayView(5).getCurrentTextColor());
        assertEquals(100, calendar.monthView.getChildAt(0).getWidth());
        assertEquals(calendar.monthView.getHeight() / 6, calendar.monthView.getChildAt(0).getHeight());
    }

    @Test
    public void nextAndBackMoveOneMonthByButtonAndFlingAnimatedOrNot() {
        List<Date> headerDates = new ArrayList<>();
        calendar.getHeaderLoading().addHandler((s, a) ->
                headerDates.add(((CalendarHeaderLoadingEventArgs) a).getDisplayDate()), this);
        // press runs the click but not the animation, so the header is caught mid-slide and the
        // display date still reads March until settle.
        press(nextButton());
        assertEquals(View.GONE, calendar.header.title.getVisibility()); // still sliding
        // The incoming title's loading event carries the month it is for.
        assertTrue(sameDay(date(2024, 4, 1), headerDates.get(headerDates.size() - 1)));
        assertEquals(3, month());
        settle();
        assertEquals(4, month());
        assertEquals("April 2024", title());

        // A leftward fling (negative dx) moves forward one month, as the next button does. May
        // starts on a Wednesday, so three April days lead.
        fling(-400, 0);
        assertEquals(5, month());
        assertEquals("1", dayText(3)); // 1 May 2024 is a Wednesday

        // With animation off a move happens at once, so the month is checked without settling.
        calendar.setAnimated(false);
        tapView(backButton());
        assertEquals(4, month());
        fling(400, 0);
        assertEquals(3, month());
        assertEquals("March 2024", title());
    }

    @Test
    public void buttonsAreGreyAndDisabledAtMaxAndMinDate() {
        // Both bounds lie inside March, so neither neighbouring month holds an allowed day and
        // both arrows turn grey.
        calendar.setMaxDate(date(2024, 3, 31));
        calendar.setMinDate(date(2024, 3, 1));
        settle();

        assertFalse(nextButton().isEnabled());
        assertFalse(backButton().isEnabled());
        assertEquals(R.drawable.right_gray, resId(nextButton()));
        assertEquals(R.drawable.left_gray, resId(backButton()));
        assertFalse(dayView(0).isEnabled()); // 25 February lies before the min date
        tapDay(0);
        assertEquals(null, calendar.getSelectedDate());

        // Neither a tap on the disabled arrow, a fling nor a direct goBackward call leaves March.
        tapView(nextButton());
        fling(-400, 0);
        calendar.goBackward();
        settle();
        assertEquals(3, month());

        // In Decade view each bound is checked against the neighbouring decade.
        calendar.setMaxDate(date(2027, 6, 30));
        calendar.setMinDate(date(2020, 1, 1));
        // The shown decade is 2020 to 2029. 2030 onward lies after the max date and 2019 back lies
        // before the min date, so both arrows are disabled.
        calendar.setViewMode(CalendarViewMode.Decade);
        settle();
        assertFalse(nextButton().isEnabled());
        assertFalse(backButton().isEnabled());
    }

    @Test
    public void tappingTheHeaderZoomsOutAndPickingAYearAndAMonthComesBack() {
        // Each header tap zooms out one level, from Month to Year and then to Decade, and the
        // title follows the level.
        tapView(calendar.header.title);
        assertEquals(CalendarViewMode.Year, calendar.getViewMode());
        assertEquals(12, calendar.yearView.getChildCount());
        assertEquals("2024", title());

        tapView(calendar.header.title);
        assertEquals(CalendarViewMode.Decade, calendar.getViewMode());
        assertEquals("2020-2029", title());
        // The decade grid runs 2019 to 2030.
        View year2026 = calendar.decadeView.getChildAt(7);
        // Index 7 counts up from 2019 at index 0.
        assertEquals("2026", ((TextView) year2026).getText().toString());

        tapView(year2026);
        assertEquals(CalendarViewMode.Year, calendar.getViewMode());
        assertEquals("2026", title());

        // Year-grid children start with January at index 0, so index 5 opens June 2026 in month
        // view.
        tapView(calendar.yearView.getChildAt(5));
        assertEquals(CalendarViewMode.Month, calendar.getViewMode());
        assertEquals("June 2026", title());
        assertEquals(42, calendar.monthView.getChildCount());
    }

    @Test
    public void tappingADaySelectsItAndRaisesSelectionEvents() {
        List<String> raised = new ArrayList<>();
        calendar.getSelectionChanging().addHandler((s, a) -> raised.add("changing"), this);
        calendar.getSelectionChanged().addHandler((s, a) ->
                raised.add("changed " + ((CalendarSelectionChangedEventArgs) a).getSelectedDates().size()), this);

        // The handlers log their order, which proves that changing comes before changed and that a
        // single tap yields one selected date. Index 14 is 10 March by d + 4.
        tapDay(14); // 10 March
        assertEquals(Arrays.asList("changing", "changed 1"), raised);
        assertTrue(sameDay(date(2024, 3, 10), calendar.getSelectedDate()));
        assertEquals(calendar.getSelectionBackgroundColor(), ((ColorDrawable) dayView(14).getBackground()).getColor());
        assertEquals(calendar.getSelectionTextColor(), dayView(14).getCurrentTextColor());
    }

    @Test
    public void twoTapsSelectARangeCappedAtMaxSelectionCount() {
        // The two taps span 10 to 20 March, but the cap of 3 keeps only 10 to 12 March. Index 16
        // (12 March) is drawn as selected, while index 17 (13 March) keeps the plain background.
        calendar.setMaxSelectionCount(3);
        tapDay(14); // 10 March
        tapDay(24); // 20 March

        List<Date> dates = calendar.getSelectedDates();
        assertEquals(3, dates.size());
        assertTrue(sameDay(date(2024, 3, 10), dates.get(0)));
        assertTrue(sameDay(date(2024, 3, 12), dates.get(2)));
        assertEquals(calendar.getSelectionBackgroundColor(), ((ColorDrawable) dayView(16).getBackground()).getColor());
        assertEquals(calendar.getBackgroundColor(), ((ColorDrawable) dayView(17).getBackground()).getColor());
    }

    @Test
    public void loadingHandlersReplaceTheDaySlotAndTheHeaderText() {
        // The handlers run per slot as the grids are built. refresh rebuilds them so that handlers
        // added after setUp take effect.
        calendar.getDaySlotLoading().addHandler((s, a) -> {
            CalendarDaySlotLoadingEventArgs e = (CalendarDaySlotLoadingEventArgs) a;
            if (sameDay(date(2024, 3, 15), e.getDate())) {
                CalendarDetailDaySlot slot = new CalendarDetailDaySlot(calendar.getContext());
                slot.setDayText("15");
                slot.setDetailText("Meeting");
                slot.setDayFontSize(20);
                e.setDaySlot(slot);
            } else if (sameDay(date(2024, 3, 16), e.getDate())) {
                CalendarDaySlot slot = new CalendarDaySlot(calendar.getContext());
                slot.setDayText("16");
                slot.setDayFontSize(20);
                slot.setDayHorizontalAlignment(Gravity.RIGHT);
                e.setDaySlot(slot);
            }
        }, this);
        calendar.getHeaderLoading().addHandler((s, a) ->
                ((CalendarHeaderLoadingEventArgs) a).setHeader("Spring"), this);
        calendar.refresh();
        settle();

        // Index 19 is 15 March (15 + 4), the detail slot with its day and detail texts. Index 20
        // is 16 March.
        View cell = calendar.monthView.getChildAt(19);
        assertTrue(cell instanceof CalendarDetailDaySlot);
        assertEquals("15", ((TextView) ((ViewGroup) cell).getChildAt(0)).getText().toString());
        assertEquals("Meeting", ((TextView) ((ViewGroup) cell).getChildAt(1)).getText().toString());
        assertTrue(cell.getHeight() > 0);
        // The font size 20 is given in sp, so it is compared after conversion to pixels with the
        // display metrics.
        float size20 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, calendar.getResources().getDisplayMetrics());
        assertEquals(size20, ((TextView) ((ViewGroup) cell).getChildAt(0)).getTextSize(), 0.01f);
        assertEquals(size20, dayView(20).getTextSize(), 0.01f);
        assertEquals(Gravity.RIGHT, dayView(20).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals("Spring", title());
    }

    @Test
    public void backStaysEnabledWhenMinDateIsTheLastDayOfThePreviousMonth() {
        // 2024 is a leap year, so 29 February is February's last day. Both arrows stay enabled
        // because each neighbouring month still holds one allowed day. Once the view is in
        // February, January holds none.
        calendar.setMinDate(date(2024, 2, 29));
        calendar.setMaxDate(date(2024, 4, 1));
        settle();
        assertTrue(backButton().isEnabled());
        assertTrue(nextButton().isEnabled());

        calendar.setAnimated(false);
        tapView(backButton());
        assertEquals(2, month());
        assertFalse(backButton().isEnabled());
    }

    @Test
    public void nextFromTheLastDayOfJanuaryShowsFebruary() {
        calendar.setAnimated(false);
        calendar.setDisplayDate(date(2024, 1, 31));
        // An adapter built directly with 1 as its third argument is asked for position 4. With
        // Sunday first, four days precede Thursday 1 February.
        View first = new DaysGridViewAdapter(calendar.getContext(), calendar, 1).getView(4, null, calendar.monthView);
        // 1 February 2024 is a Thursday.
        assertEquals("1", ((TextView) first.findViewById(R.id.calendar_item_tv_day)).getText().toString());
        // Moving forward from the 31st must land in February, which has no 31st, and not run over
        // into March.
        calendar.goForward();
        assertEquals(2, month());
        assertEquals("February 2024", title());
    }

    @Test
    public void tappingAnAdjacentDayMovesTheViewToItsMonth() {
        // Index 0 holds 25 February, a leading day of the previous month. Tapping it both selects
        // it and moves the view to February.
        tapDay(0); // 25 February
        assertEquals(2, month());
        assertTrue(sameDay(date(2024, 2, 25), calendar.getSelectedDate()));
    }

    @Test
    public void selectionChangingHandlerReplacesTheDatesAndTheViewFollowsThem() {
        List<Date> replaced = Arrays.asList(date(2024, 4, 9), date(2024, 4, 10));
        calendar.getSelectionChanging().addHandler((s, a) ->
                ((CalendarSelectionChangingEventArgs) a).setSelectedDates(replaced), this);
        calendar.setAnimated(false);
        calendar.setSelectedDates(Arrays.asList(date(2024, 3, 1), date(2024, 3, 2)));

        // assertSame shows that the handler's list is stored as given. The display moves to April,
        // the month of the replaced dates, not to the March dates that were set.
        assertSame(replaced, calendar.getSelectedDates());
        assertEquals(4, month());
    }

    @Test
    public void animatedRangeIntoTheNextMonthSlidesThere() {
        // While animated, the visible month grid and title are hidden for the slide and return
        // once it settles on April.
        calendar.setSelectedDates(Arrays.asList(date(2024, 3, 31), date(2024, 4, 1)));
        // The slide's grids and titles are the ones shown, not dropped by a rebuild.
        assertEquals(View.GONE, calendar.monthView.getVisibility());
        assertEquals(View.GONE, calendar.header.title.getVisibility());
        settle();
        assertEquals(4, month());
        assertEquals("April 2024", title());
    }

    @Test
    public void verticalCalendarUsesUpAndDownArrowsAndVerticalFlings() {
        // In vertical orientation the arrows become up and down drawables. A horizontal fling
        // leaves March alone, while an upward fling of 300 pixels moves forward.
        calendar.setOrientation(CalendarOrientation.Vertical);
        settle();
        assertEquals(R.drawable.up_black, resId(backButton()));
        assertEquals(R.drawable.down_black, resId(nextButton()));

        fling(-400, 0); // a horizontal swipe does nothing
        assertEquals(3, month());
        fling(0, -300);
        assertEquals(4, month());
    }

    @Test
    public void otherLoadingHandlersReplaceDayOfWeekMonthAndYearSlots() {
        calendar.getDayOfWeekSlotLoading().addHandler((s, a) -> {
            CalendarDayOfWeekSlotLoadingEventArgs e = (CalendarDayOfWeekSlotLoadingEventArgs) a;
            // With Sunday first, Monday's header is at index 1, so only that child takes the
            // handler's slot class.
            if (e.getDayOfWeek() == DayOfWeek.Monday) e.setDayOfWeekSlot(new CalendarDayOfWeekSlotBase(calendar.getContext()));
        }, this);
        calendar.getMonthSlotLoading().addHandler((s, a) -> {
            CalendarMonthSlotLoadingEventArgs e = (CalendarMonthSlotLoadingEventArgs) a;
            CalendarMonthSlotBase slot = new CalendarMonthSlotBase(calendar.getContext());
            // Integer division puts three months under each label, so yearView child 3 shows Q2.
            slot.setMonthText("Q" + (e.getMonth() / 3 + 1));
            e.setMonthSlot(slot);
        }, this);
        calendar.getYearSlotLoading().addHandler((s, a) -> {
            CalendarYearSlotLoadingEventArgs e = (CalendarYearSlotLoadingEventArgs) a;
            // Only adjacent years are replaced. Index 0 (2019) shows the base slot's empty text,
            // while 2020 at index 1 keeps its default text.
            if (e.isAdjacent()) e.setYearSlot(new CalendarYearSlotBase(calendar.getContext()));
        }, this);
        calendar.refresh();
        settle();
        assertEquals(CalendarDayOfWeekSlotBase.class, calendar.daysOfWeekView.getChildAt(1).getClass());

        calendar.setAnimated(false);
        calendar.setViewMode(CalendarViewMode.Year);
        settle();
        assertEquals("Q2", ((TextView) calendar.yearView.getChildAt(3)).getText().toString());

        calendar.setViewMode(CalendarViewMode.Decade);
        settle();
        assertEquals("", ((TextView) calendar.decadeView.getChildAt(0)).getText().toString());
        assertEquals("2020", ((TextView) calendar.decadeView.getChildAt(1)).getText().toString());
    }

    @Test
    public void firstDayOfWeekAndDayBorderShapeTheGrid() {
        // With Monday first, Friday 1 March is preceded by four February days, so index 0 is 26
        // February. The grid background takes the border colour, and cells are padded by the
        // border width, as checked on index 8.
        calendar.setFirstDayOfWeek(DayOfWeek.Monday);
        calendar.setDayBorderWidth(2);
        settle();
        assertEquals("Mon", ((TextView) calendar.daysOfWeekView.getChildAt(0)).getText().toString());
        assertEquals("26", dayText(0)); // Monday 26 February
        assertEquals(calendar.getDayBorderColor(), ((ColorDrawable) calendar.monthView.getBackground()).getColor());
        assertEquals(2, calendar.monthView.getChildAt(8).getPaddingLeft());
    }

    // ---- helpers ----

    private static Date date(int year, int month, int day) {
        // clear drops the current time and milliseconds so that two calls with the same arguments
        // give equal dates. Noon keeps each date well inside its day, and Calendar months start at
        // 0, hence month - 1.
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month - 1, day, 12, 0);
        return cal.getTime();
    }

    private static boolean sameDay(Date a, Date b) {
        // The comparison counts whole days, so two dates match at any time of that day.
        return CalendarUtil.getDaysOffset(a, b) == 0;
    }

    private int month() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(calendar.getDisplayDate());
        // Calendar.MONTH starts at 0, so 1 is added back to give 3 for March.
        return cal.get(Calendar.MONTH) + 1;
    }

    private String title() {
        return calendar.header.title.getText().toString();
    }

    private ImageView backButton() {
        // Header child 0 is the back arrow and child 2 the next arrow.
        return (ImageView) calendar.header.getChildAt(0);
    }

    private ImageView nextButton() {
        return (ImageView) calendar.header.getChildAt(2);
    }

    private static int resId(ImageView view) {
        // The Robolectric shadow records the resource a drawable was loaded from, so the arrows
        // are checked by resource id rather than by pixels.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private TextView dayView(int position) {
        // Each month cell is a group whose first child is its day text.
        return (TextView) ((ViewGroup) calendar.monthView.getChildAt(position)).getChildAt(0);
    }

    private String dayText(int position) {
        return dayView(position).getText().toString();
    }

    private void tapDay(int position) {
        tapView(calendar.monthView.getChildAt(position));
    }

    private void settle() {
        // Two seconds of idle looper time lets slide and zoom animations and any posted work
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private void tapView(View view) {
        press(view);
        settle();
    }

    /** A finger down and up on the middle of the view, sent to the calendar. */
    private void press(View view) {
        int[] at = new int[2];
        int[] origin = new int[2];
        view.getLocationInWindow(at);
        calendar.getLocationInWindow(origin);
        // The events go to the calendar, so the view's window position is made relative to the
        // calendar's before its middle is taken.
        float x = at[0] - origin[0] + view.getWidth() / 2f;
        float y = at[1] - origin[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Only the posted click runs here, so any animation it starts is left for the caller to
        // settle.
        shadowOf(Looper.getMainLooper()).runOneTask(); // the click
    }

    private void fling(float dx, float dy) {
        // The start lies near the middle of the 700 by 800 calendar. Four moves 10 ms apart and an
        // up at 40 ms make a quick swipe of the full dx and dy. settle then ends any slide it
        // starts.
        float x = 350, y = 450;
        long t = SystemClock.uptimeMillis();
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            calendar.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
                    x + dx * i / 4, y + dy * i / 4, 0));
        }
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        settle();
    }
}
