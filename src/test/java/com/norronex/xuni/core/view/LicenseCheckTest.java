package com.norronex.xuni.core.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.LinearLayout;

import com.norronex.xuni.gauge.XuniRadialGauge;
import com.norronex.xuni.input.mask.XuniMaskedTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LicenseCheckTest {

    @Test
    public void controlsLaidOutWithoutAKeyShowTheInvalidLicenceMessageOnce() {
        // A new process: nothing verified yet.
        C1LicenseChecker.licenseStatus = Integer.MAX_VALUE;
        C1LicenseChecker.previousCheck = false;

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.addView(new XuniRadialGauge(activity), new LinearLayout.LayoutParams(200, 200));
        XuniMaskedTextView masked = new XuniMaskedTextView(activity);
        masked.setMask("000");
        root.addView(masked);
        activity.setContentView(root);
        ShadowLooper.idleMainLooper();
        root.requestLayout();
        ShadowLooper.idleMainLooper();

        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(LicenseStrings.getMessages()[0], ShadowToast.getTextOfLatestToast());
    }
}
