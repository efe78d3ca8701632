package com.norbevia.android.presentation.trips.details.cards.hero.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The hero card's cancellation policy accordion: a text that is shown (open) or gone (collapsed).
 * It starts collapsed and empty.
 */
public class CancellationPolicyView extends LinearLayout {

    private final TextView content;

    public CancellationPolicyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        content = new TextView(context);
        content.setVisibility(GONE);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Empties and collapses the accordion.
     */
    public void reset() {
        content.setText(null);
        content.setVisibility(GONE);
    }

    public void setContent(CharSequence text) {
        content.setText(text);
    }

    public CharSequence getContent() {
        return content.getText();
    }

    public int getContentVisibility() {
        return content.getVisibility();
    }

    public void setContentVisibility(int visibility) {
        content.setVisibility(visibility);
    }
}
