/*
 * A ListView that always reports itself, and its window, as focused, whatever the real focus state
 * is, by overriding all three focus queries to return true unconditionally.
 */
package com.norbevia.android.modules.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class HCOMDropdownListView extends ListView {
    public HCOMDropdownListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HCOMDropdownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean hasFocus() {
        return true;
    }

    @Override
    public boolean hasWindowFocus() {
        return true;
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
