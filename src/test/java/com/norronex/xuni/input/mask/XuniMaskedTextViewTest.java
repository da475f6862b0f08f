package com.norronex.xuni.input.mask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.norronex.xuni.input.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class XuniMaskedTextViewTest {
    private static final String PHONE = "(000) 000-0000";

    private Activity activity;
    private FrameLayout root;

    /** Records each edit, as a user's subclass would. */
    static class RecordingView extends XuniMaskedTextView {
        final List<TextChangedEventArgs> edits = new ArrayList<>();

        RecordingView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void onTextChanged(TextChangedEventArgs e) {
            super.onTextChanged(e);
            edits.add(e);
        }
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new FrameLayout(activity);
        activity.setContentView(root);
    }

    private RecordingView show(String mask) {
        return show(mask, null);
    }

    private RecordingView show(String mask, AttributeSet attrs) {
        RecordingView view = new RecordingView(activity, attrs);
        if (mask != null)
            view.setMask(mask);
        root.addView(view);
        ShadowLooper.idleMainLooper();
        view.requestFocus();
        view.setSelection(0);
        return view;
    }

    /** Types text at the cursor, one key at a time. */
    private static void type(XuniMaskedTextView view, String text) {
        for (char c : text.toCharArray())
            view.getText().insert(view.getSelectionStart(), String.valueOf(c));
    }

    /** Backspace: deletes the character before the cursor. */
    private static void backspace(XuniMaskedTextView view) {
        int cursor = view.getSelectionStart();
        view.getText().delete(cursor - 1, cursor);
    }

    @Test
    public void typedDigitsFillSlotsSkippingLiteralsAndLettersAreRefused() {
        RecordingView view = show(PHONE);
        assertEquals("(___) ___-____", view.getText().toString());

        type(view, "555");
        assertEquals("(555) ___-____", view.getText().toString());
        assertEquals(4, view.getSelectionStart());
        type(view, "1");
        assertEquals("(555) 1__-____", view.getText().toString());
        assertEquals(7, view.getSelectionStart());

        type(view, "x");
        assertEquals("(555) 1__-____", view.getText().toString());
        assertEquals(7, view.getSelectionStart());
    }

    @Test
    public void deletedDigitTurnsBackIntoThePrompt() {
        RecordingView view = show(PHONE);
        view.setValue("5551234567");
        view.setSelection(8);
        backspace(view);
        assertEquals("(555) 1_3-4567", view.getText().toString());
        assertEquals(7, view.getSelectionStart());
        assertEquals("555134567", view.getValue());
    }

    @Test
    public void valueAndMaskFull() {
        RecordingView view = show(PHONE);
        view.setValue("5551234567");
        assertEquals("(555) 123-4567", view.getText().toString());
        assertEquals("5551234567", view.getValue());
        assertTrue(view.isMaskFull());

        view.setValue("555");
        assertEquals("(555) ___-____", view.getText().toString());
        assertEquals("555", view.getValue());
        assertFalse(view.isMaskFull());
        view.setSelection(4);
        type(view, "123456");
        assertFalse(view.isMaskFull());
        type(view, "7");
        assertTrue(view.isMaskFull());
    }

    @Test
    public void onTextChangedIsRaisedForEachEdit() {
        RecordingView view = show(PHONE);
        type(view, "12");
        backspace(view);
        assertEquals(3, view.edits.size());
        assertEquals("(1__) ___-____", view.edits.get(1).getOldText());
        assertEquals("(12__) ___-____", view.edits.get(1).getNewText());
        assertEquals("(1__) ___-____", view.getText().toString());
    }

    @Test
    public void maskAndPromptCharFromLayoutXml() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.mask, "LL-00")
                .addAttribute(R.attr.promptChar, "*")
                .build();
        RecordingView view = show(null, attrs);
        assertEquals("**-**", view.getText().toString());
        type(view, "ab12");
        assertEquals("ab-12", view.getText().toString());
    }

    @Test
    public void pastingAndReplacingAreFilteredByTheMask() {
        RecordingView view = show(PHONE);
        view.getText().insert(0, "555123");
        assertEquals("(555) 123-____", view.getText().toString());
        assertEquals(9, view.getSelectionStart());

        view.setText("(555) 987-6543");
        assertEquals("5559876543", view.getValue());

        view.getText().replace(1, 2, "7");
        assertEquals("(755) 987-6543", view.getText().toString());
        // A selected digit replaced by a letter, or a literal by a digit, is refused.
        view.getText().replace(2, 3, "x");
        view.getText().replace(4, 5, "1");
        assertEquals("(755) 987-6543", view.getText().toString());
        // Typing past the last slot is refused too.
        view.setSelection(14);
        type(view, "1");
        assertEquals("(755) 987-6543", view.getText().toString());
    }

    @Test
    public void optionalSlotsAcceptThePromptRequiredOnesDoNot() {
        RecordingView view = show("99-00");
        type(view, "_");
        assertEquals(1, view.getSelectionStart());
        view.setSelection(3);
        type(view, "_");
        assertEquals(3, view.getSelectionStart());
        type(view, "12");
        assertEquals("__-12", view.getText().toString());
        assertEquals("12", view.getValue());
        assertTrue(view.isMaskFull());
        // A literal takes only its own text: null is refused and leaves it as it was.
        MaskToken literal = new MaskToken('-', "-");
        assertFalse(literal.setValue(null, '_'));
        assertEquals("-", literal.getValue());
    }

    @Test
    public void caseShiftingAppliesUntilTurnedOff() {
        RecordingView view = show(">LL<LL|L");
        type(view, "abCDe");
        assertEquals("ABcde", view.getText().toString());
        view.setValue("xyZWq");
        assertEquals("XYzwq", view.getValue());
    }

    @Test
    public void escapedMaskCharIsALiteral() {
        RecordingView view = show("\\0-#");
        assertEquals("0-_", view.getText().toString());
        type(view, "+");
        assertEquals("0-+", view.getText().toString());
        assertEquals("+", view.getValue());
    }
}
