// Stand-in for the Button SDK's drop-in button view (com.rallelio.sdk), which can't be had here.
// Button's servers can't be reached, so the button never loads an offer of its own: it only shows
// the content view that it is given.
package com.rallelio.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class DropinButton extends FrameLayout {

    public DropinButton(Context context) {
        super(context);
    }

    public DropinButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DropinButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DropinButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Shows the given view as the button's content, in place of any earlier one.
     */
    public synchronized void addContentView(ViewGroup contentView) {
        removeAllViews();
        addView(contentView);
    }
}
