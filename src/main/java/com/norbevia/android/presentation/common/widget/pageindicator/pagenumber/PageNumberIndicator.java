/*
 * Shows a "current / total" page label for a SafeViewPager, with the current number in bold, and
 * passes pager callbacks on to an optional listener. setViewPager must be called first. It
 * registers this view as the pager's page listener. It hides the indicator when the adapter has no
 * pages, and otherwise writes the label for the current item. After that, each page selection
 * rewrites the label, while scroll callbacks are only passed on.
 */
package com.norbevia.android.presentation.common.widget.pageindicator.pagenumber;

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
import com.norbevia.android.presentation.common.widget.viewpager.SafeViewPager;

public class PageNumberIndicator extends FrameLayout implements ViewPager.OnPageChangeListener {

    private final TextView pageText;

    private SafeViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public PageNumberIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageNumberIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);

        View rootView = inflater.inflate(R.layout.pdp_page_indicator_text, this);

        pageText = rootView.findViewById(R.id.pageIndicator);
    }

    private Spannable buildPageLabel(int index) {
        // Positions are zero-based but shown one-based: index 2 with 5 pages gives "3 / 5".
        String pageNumberString = String.valueOf(index + 1);
        // The count is read on every update, so a changed adapter size shows the next time the
        // label is written; the adapter must not be null.
        String pageCountString = " / " + viewPager.getAdapter().getCount();
        Spannable pageLabel = new SpannableString(pageNumberString + pageCountString);
        // The span covers only the page-number digits. For "10 / 12", characters 0 to 2 (end
        // exclusive) are bold.
        pageLabel.setSpan(new StyleSpan(Typeface.BOLD), 0, pageNumberString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return pageLabel;
    }

    private void updatePageText(int positionIndex) {
        pageText.setText(buildPageLabel(positionIndex));

        View parent = (View) pageText.getParent();

        // A longer label, such as "10 / 12" after "9 / 12", needs a new measurement of both the
        // text and its parent.
        pageText.requestLayout();
        parent.requestLayout();
    }

    @Override
    public void onPageSelected(int position) {
        // Uses the pager's current item rather than the argument position.
        updatePageText(viewPager.getCurrentItem());

        if (pageChangeListener != null) {
            // The listener receives the same current item that the label shows.
            pageChangeListener.onPageSelected(viewPager.getCurrentItem());
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageChangeListener != null) {
            // The position passed on is the scrolled position.
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    public void setCurrentItem(int item) {
        // The label is not changed here; it updates when the pager reports the selection through
        // onPageSelected.
        viewPager.setCurrentItem(item);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    public void setViewPager(SafeViewPager viewPager) {
        this.viewPager = viewPager;
        // Other code that needs pager events can get them through this view's
        // setOnPageChangeListener, which passes them on.
        this.viewPager.setOnPageChangeListener(this);
        // An empty adapter sets GONE, so the view takes no layout space and no label is written.
        // For example, 0 pages hides it and 4 pages shows "1 / 4" at item 0.
        if (this.viewPager.getAdapter().getCount() == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            updatePageText(this.viewPager.getCurrentItem());
        }
    }
}
