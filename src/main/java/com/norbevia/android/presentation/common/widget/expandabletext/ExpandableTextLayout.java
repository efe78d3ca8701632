/*
 * Pairs an ExpandableTextView with a toggle label. The collapsed and expanded labels and the
 * collapsed line limit come from attributes. The text view's measure callback shows the toggle
 * only when the text exceeds that limit. Clicking the toggle animates the text open or shut and
 * swaps the label. setText renders HTML into the text view, which triggers a fresh measure.
 */
package com.norbevia.android.presentation.common.widget.expandabletext;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbevia.android.R$styleable;
import com.norbevia.android.util.HtmlTextUtils;
import com.norbevia.android.uitoolkit.view.text.TextViewHelper;

public class ExpandableTextLayout extends LinearLayout {

    private final ExpandableTextView expandableTextView;
    private final TextView toggleView;
    private final String collapsedLabel;
    private final String expandedLabel;

    public ExpandableTextLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R$styleable.ExpandableTextLayout, 0, 0);
        collapsedLabel = typedArray.getString(0);
        expandedLabel = typedArray.getString(1);
        // Text longer than 5 lines is collapsible when the attribute is absent.
        int maxLines = typedArray.getInteger(2, 5);
        typedArray.recycle();

        inflate(context, 2131493534, this);

        expandableTextView = (ExpandableTextView) findViewById(2131296549);
        toggleView = (TextView) findViewById(2131296631);

        // Lets links in the HTML text respond to taps.
        expandableTextView.setMovementMethod(LinkMovementMethod.getInstance());

        toggleView.setOnClickListener(this::onToggleClick);
        expandableTextView.setMaxCollapsedLines(maxLines);
        // Visibility is recomputed each time the text view finishes a measure after a text change.
        expandableTextView.setLayoutListener(this::updateToggleVisibility);
        // The text view starts collapsed, so the collapsed label is shown first.
        toggleView.setText(collapsedLabel);
    }

    private void updateToggleVisibility() {
        toggleView.setVisibility(expandableTextView.isCollapsible() ? VISIBLE : GONE);
    }

    @SuppressWarnings("UnusedParameters")
    private void onToggleClick(View view) {
        toggleExpansion();
    }

    private void toggleExpansion() {
        boolean isCollapsible = expandableTextView.isCollapsible();
        if (isCollapsible) {
            expandableTextView.toggle();
            //Animate collapsed text changes and then update the toggle label
            final String label = expandableTextView.isExpanded() ? expandedLabel : collapsedLabel;
            TextViewHelper.changeText(toggleView.getContext(), toggleView, label);
        }
    }

    protected void setText(String text) {
        // The text is adjusted before HTML parsing, and setText then marks the view for a fresh
        // line count.
        String adjustedText = HtmlTextUtils.prepareHtml(text);
        expandableTextView.setText(Html.fromHtml(adjustedText));
    }
}
