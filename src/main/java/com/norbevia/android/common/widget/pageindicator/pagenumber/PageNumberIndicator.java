/*
 * Shows the current page of a SafeViewPager as text such as "3 / 10", with the current number in
 * bold. setViewPager registers this view as the pager's page change listener. It hides the
 * indicator when the adapter is empty and otherwise shows the current item. Each onPageSelected
 * then redraws the number. All three page callbacks are passed on to the optional
 * pageChangeListener field, so a caller that needs page events sets that field instead of
 * replacing the pager's listener.
 */
package com.norbevia.android.common.widget.pageindicator.pagenumber;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.norbevia.android.R;
import com.norbevia.android.common.widget.pageindicator.PageIndicator;
import com.norbevia.android.common.widget.viewpager.SafeViewPager;

public class PageNumberIndicator extends FrameLayout implements PageIndicator {

    private final TextView numberView;
    private SafeViewPager viewPager;

    public PageNumberIndicator(Context context) {
        this(context, null);
    }

    public PageNumberIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageNumberIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater inflater = LayoutInflater.from(context);
        // this is the root, so the layout is attached here and numberView is found inside it.
        View layoutView = inflater.inflate(R.layout.pagenumber_indicator, this);

        numberView = (TextView) layoutView.findViewById(R.id.item_number_textview);
    }

    // PageChangeListener implemetation

    public ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Forwarded to pageChangeListener when one is set; this view only acts on onPageSelected.
     */
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        updateNumber(position);

        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    /**
     * Must be called before a page is selected, because updateTextView reads the count from this
     * pager's adapter; the pager must already have an adapter set.
     */
    public void setViewPager(SafeViewPager viewPager) {
        this.viewPager = viewPager;
        this.viewPager.setOnPageChangeListener(this);
        // An empty adapter hides the indicator and skips the text update; a non-empty one shows it
        // and draws the current item at once.
        if (viewPager.getAdapter().getCount() == 0) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            updateNumber(viewPager.getCurrentItem());
        }
    }

    private void updateNumber(int position) {
        // Positions are zero-based, so position 0 is shown as page 1.
        updateTextView(numberView, position + 1);

        // Re-measure the text view and its parent for the new text width
        View parent = (View) numberView.getParent();
        numberView.requestLayout();
        parent.requestLayout();
    }

    private void updateTextView(TextView textView, int number) {
        String first = String.valueOf(number);
        String second = " / " + viewPager.getAdapter().getCount();

        Spannable text = new SpannableString(first + second);
        // Only the first.length() characters are bold: for number 12 and a count of 40, the text
        // "12 / 40" bolds indices 0 and 1.
        text.setSpan(new StyleSpan(Typeface.BOLD), 0, first.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(text);
    }
}
