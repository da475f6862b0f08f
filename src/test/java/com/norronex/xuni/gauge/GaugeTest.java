package com.norronex.xuni.gauge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.norronex.xuni.core.IEventHandler;
import com.norronex.xuni.core.XuniAnimation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w700dp-h1000dp")
public class GaugeTest {
    private Activity activity;
    private FrameLayout root;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new FrameLayout(activity);
        activity.setContentView(root);
    }

    private <T extends XuniGauge> T show(T gauge, int width, int height) {
        root.addView(gauge, new FrameLayout.LayoutParams(width, height));
        ShadowLooper.idleMainLooper();
        return gauge;
    }

    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    private static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static int colorAt(Bitmap bitmap, RectF rect) {
        return bitmap.getPixel(Math.round(rect.centerX()), Math.round(rect.centerY()));
    }

    /** The point of the face that stands for value, along the gauge's direction. */
    private static float[] pointOf(XuniLinearGauge gauge, double value) {
        RectF face = gauge.getRangeRect(gauge.getFace());
        float pct = (float) gauge.getPercent(value);
        switch (gauge.getDirection()) {
            case LEFT: return new float[]{face.right - pct * face.width(), face.centerY()};
            case UP: return new float[]{face.centerX(), face.bottom - pct * face.height()};
            case DOWN: return new float[]{face.centerX(), face.top + pct * face.height()};
            default: return new float[]{face.left + pct * face.width(), face.centerY()};
        }
    }

    private static void touch(View view, int action, float[] p) {
        MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, p[0], p[1], 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    private XuniLinearGauge linear(LinearGaugeDirection direction) {
        XuniLinearGauge gauge = new XuniLinearGauge(activity);
        gauge.setIsAnimated(false);
        gauge.setMax(100);
        gauge.setValue(40);
        gauge.getPointer().setColor(Color.BLUE);
        gauge.getFace().setColor(Color.WHITE);
        GaugeRange range = new GaugeRange();
        range.setMin(70);
        range.setMax(100);
        range.setColor(Color.RED);
        gauge.getRanges().add(range);
        gauge.setDirection(direction);
        return gauge;
    }

    @Test
    public void linearGaugeDrawsFaceRangePointerAndTextInEachDirection() {
        for (LinearGaugeDirection direction : LinearGaugeDirection.values()) {
            boolean across = direction == LinearGaugeDirection.LEFT || direction == LinearGaugeDirection.RIGHT;
            XuniLinearGauge gauge = show(linear(direction), across ? 600 : 120, across ? 120 : 600);
            Bitmap bitmap = draw(gauge);
            float[] pointer = pointOf(gauge, 10), face = pointOf(gauge, 55), range = pointOf(gauge, 90);
            assertEquals(direction.name(), Color.BLUE, bitmap.getPixel((int) pointer[0], (int) pointer[1]));
            assertEquals(direction.name(), Color.WHITE, bitmap.getPixel((int) face[0], (int) face[1]));
            assertEquals(direction.name(), Color.RED, bitmap.getPixel((int) range[0], (int) range[1]));
            assertEquals("40", gauge.textValue);
            assertEquals("0", gauge.textMin);
            assertEquals("100", gauge.textMax);
            root.removeView(gauge);
        }
    }

    @Test
    public void radialGaugeDrawsArcPointerAndRangeFromStartAndSweep() {
        XuniRadialGauge gauge = new XuniRadialGauge(activity);
        gauge.setIsAnimated(false);
        gauge.setAutoScale(false);
        gauge.setMax(100);
        gauge.setValue(50);
        gauge.setStartAngle(0);
        gauge.setSweepAngle(180);
        gauge.getPointer().setColor(Color.BLUE);
        GaugeRange range = new GaugeRange();
        range.setMin(75);
        range.setMax(100);
        range.setColor(Color.RED);
        gauge.getRanges().add(range);
        show(gauge, 400, 400);
        Bitmap bitmap = draw(gauge);
        // Angle 0 is left of the centre and the sweep runs clockwise over the top; the band's
        // middle lies at 0.6 of the radius with the default gauge width of 0.8.
        int r = 120;
        assertEquals(Color.BLUE, bitmap.getPixel(200 - r, 195));
        assertEquals(Color.RED, bitmap.getPixel(200 + r, 195));
        assertEquals(gauge.getFace().getColor(), bitmap.getPixel(200, 200 - r));
        assertEquals(Color.BLUE, bitmap.getPixel(200 - 85, 200 - 85));
        assertEquals("50", gauge.textValue);
        assertEquals("100", gauge.textMax);
    }

    @Test
    public void bulletGraphTargetIsANarrowMarker() {
        XuniBulletGraph graph = new XuniBulletGraph(activity);
        graph.setMax(100);
        graph.setGood(80);
        graph.setBad(40);
        graph.setTarget(70);
        show(graph, 600, 120);
        GaugeRange target = graph.getRanges().get(2);
        RectF marker = graph.getRangeRect(target);
        RectF good = graph.getRangeRect(graph.getRanges().get(0));
        // A 3 pixel strip that starts just past the target's point.
        assertEquals(pointOf(graph, 70)[0] + 0.5f, marker.left, 0.01f);
        assertEquals(3f, marker.width(), 0.01f);
        assertTrue(good.width() > 100);
        Bitmap bitmap = draw(graph);
        assertEquals(graph.getTargetRangeColor(), colorAt(bitmap, marker));
        assertEquals(graph.getGoodRangeColor(), bitmap.getPixel(Math.round(marker.right + 2), Math.round(marker.centerY())));
    }

    @Test
    public void touchAndDragSetTheValueAndRaiseValueChanged() {
        XuniLinearGauge gauge = show(linear(LinearGaugeDirection.RIGHT), 600, 120);
        final List<Double> changes = new ArrayList<>();
        gauge.getValueChanged().addHandler(new IEventHandler() {
            @Override
            public void call(Object sender, Object args) {
                changes.add(((GaugeValueEventArgs) args).getValue());
            }
        }, this);
        touch(gauge, MotionEvent.ACTION_DOWN, pointOf(gauge, 25));
        idle(2000);
        assertEquals(25, gauge.getValue(), 0.5);
        for (int i = 1; i <= 8; i++) {
            touch(gauge, MotionEvent.ACTION_MOVE, pointOf(gauge, 25 + 5 * i));
        }
        assertEquals(65, gauge.getValue(), 0.5);
        assertEquals(1 + 3, changes.size());
        assertEquals(65, changes.get(changes.size() - 1), 0.5);

        // Outside the face the value is NaN and nothing changes.
        touch(gauge, MotionEvent.ACTION_DOWN, new float[]{gauge.getRangeRect(gauge.getFace()).right + 10, 60});
        idle(2000);
        assertEquals(65, gauge.getValue(), 0.5);

        gauge.setReadOnly(true);
        touch(gauge, MotionEvent.ACTION_DOWN, pointOf(gauge, 90));
        idle(2000);
        assertEquals(65, gauge.getValue(), 0.5);
        assertEquals(4, changes.size());
    }

    @Test
    public void dragDuringAnAnimationStopsItAndThePointerTakesTheRangeColour() {
        XuniLinearGauge gauge = show(linear(LinearGaugeDirection.RIGHT), 600, 120);
        gauge.setShowRanges(false);
        gauge.setIsAnimated(true);
        touch(gauge, MotionEvent.ACTION_DOWN, pointOf(gauge, 95)); // blue at 40 to red at 95
        for (int i = 0; i < 10000 && gauge.getValue() < 60; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask(); // part of the way
        }
        for (int i = 0; i < 7; i++) {
            touch(gauge, MotionEvent.ACTION_MOVE, pointOf(gauge, 90));
        }
        idle(2000);
        assertEquals(90, gauge.getValue(), 0.5);
        float[] p = pointOf(gauge, 10);
        assertEquals(Color.RED, draw(gauge).getPixel((int) p[0], (int) p[1]));
    }

    @Test
    public void touchSnapsToTheStep() {
        XuniLinearGauge gauge = show(linear(LinearGaugeDirection.UP), 120, 600);
        gauge.setStep(10);
        touch(gauge, MotionEvent.ACTION_DOWN, pointOf(gauge, 43));
        idle(2000);
        assertEquals(40, gauge.getValue(), 0);
    }

    @Test
    public void animatedChangeUsesTheLoadAnimationFirstThenTheUpdateAnimation() {
        XuniRadialGauge gauge = new XuniRadialGauge(activity);
        gauge.setMax(100);
        XuniAnimation load = new XuniAnimation();
        load.setDuration(2000);
        XuniAnimation update = new XuniAnimation();
        update.setDuration(100);
        gauge.setLoadAnimation(load);
        gauge.setUpdateAnimation(update);
        show(gauge, 400, 400);

        gauge.setValue(80);
        assertEquals(0, gauge.getValue(), 0);
        assertTrue(millisUntil(gauge, 80) >= 2000);
        gauge.setValue(20);
        assertTrue(millisUntil(gauge, 20) < 500);
    }

    /** Runs the main looper's tasks, each at its time, until the gauge shows value. */
    private static long millisUntil(XuniGauge gauge, double value) {
        long start = SystemClock.uptimeMillis();
        for (int i = 0; i < 10000 && gauge.getValue() != value; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(value, gauge.getValue(), 0);
        return SystemClock.uptimeMillis() - start;
    }

    @Test
    public void valuesSetBetweenBeginUpdateAndEndUpdateApplyAtEndUpdate() {
        XuniLinearGauge gauge = show(linear(LinearGaugeDirection.RIGHT), 600, 120);
        gauge.begineUpdate();
        gauge.setValue(10);
        gauge.setValue(90);
        assertEquals(40, gauge.getValue(), 0);
        gauge.endUpdate();
        assertEquals(90, gauge.getValue(), 0);
        assertEquals("90", gauge.textValue);
    }

    @Test
    public void rangeChangesRerender() {
        XuniLinearGauge gauge = show(linear(LinearGaugeDirection.RIGHT), 600, 120);
        GaugeRange range = gauge.getRanges().get(0);
        range.setMin(50);
        float[] p = pointOf(gauge, 60);
        range.setColor(Color.GREEN);
        assertEquals(Color.GREEN, draw(gauge).getPixel((int) p[0], (int) p[1]));
        gauge.getRanges().remove(0);
        assertEquals(Color.WHITE, draw(gauge).getPixel((int) p[0], (int) p[1]));
    }

    @Test
    public void layoutAttributesAreApplied() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.gauge_maxValue, "200")
                .addAttribute(R.attr.gauge_value, "50")
                .addAttribute(R.attr.gauge_linearGaugeDirection, "down")
                .addAttribute(R.attr.gauge_pointerColor, "#00FF00")
                .addAttribute(R.attr.gauge_showTextType, "value")
                .addAttribute(R.attr.gauge_readOnly, "true")
                .addAttribute(R.attr.gauge_bulletTargetValue, "150")
                .addAttribute(R.attr.gauge_bulletTargetRangeColor, "#FF00FF")
                .build();
        XuniBulletGraph graph = new XuniBulletGraph(activity, attrs);
        idle(2000);
        assertEquals(200, graph.getMax(), 0);
        assertEquals(50, graph.getValue(), 0);
        assertEquals(LinearGaugeDirection.DOWN, graph.getDirection());
        assertEquals(Color.GREEN, graph.getPointer().getColor());
        assertEquals(GaugeShowText.VALUE, graph.getShowTextType());
        assertTrue(graph.isReadOnly());
        assertEquals(150, graph.getTarget(), 0);
        assertEquals(Color.MAGENTA, graph.getTargetRangeColor());

        attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.gauge_radialStartAngle, "30")
                .addAttribute(R.attr.gauge_radialSweepAngle, "120")
                .addAttribute(R.attr.gauge_animated, "false")
                .addAttribute(R.attr.gauge_value, "60")
                .build();
        XuniRadialGauge radial = new XuniRadialGauge(activity, attrs);
        assertEquals(60, radial.getValue(), 0); // no load animation
        assertEquals(30, radial.getStartAngle(), 0);
        assertEquals(120, radial.getSweepAngle(), 0);
    }
}
