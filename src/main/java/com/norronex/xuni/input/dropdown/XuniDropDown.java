package com.norronex.xuni.input.dropdown;

import android.content.Context;
import android.util.AttributeSet;

import com.norronex.xuni.core.Event;
import com.norronex.xuni.core.view.FlexFrameLayout;

/**
 * Drop-down control. onDropDownOpenChanging and onDropDownOpenChanged raise its open-change events
 * and may be overridden, as the platform peer does.
 */
public class XuniDropDown extends FlexFrameLayout {

    private final Event dropDownOpenChanging = new Event();
    private final Event dropDownOpenChanged = new Event();

    public XuniDropDown(Context context) {
        super(context);
    }

    public XuniDropDown(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onDropDownOpenChanging(DropDownOpenChangeEventArgs args) {
        dropDownOpenChanging.raise(this, args);
    }

    public void onDropDownOpenChanged(DropDownOpenChangeEventArgs args) {
        dropDownOpenChanged.raise(this, args);
    }
}
