/*
 * List view that reports itself and its window as focused whatever the real focus state is; only
 * these three queries are changed.
 */
package com.norbevia.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class HCOMDropdownListView extends ListView {

    public HCOMDropdownListView(Context context) {
        super(context);
    }

    public HCOMDropdownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HCOMDropdownListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Always reports this list as focused.
     */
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
