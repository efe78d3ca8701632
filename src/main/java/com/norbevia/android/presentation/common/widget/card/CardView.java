/*
 * A LinearLayout that reads header and footer settings from XML attributes and inflates an
 * optional header and an optional footer with a divider. The header is either a custom layout or a
 * default title/subtitle layout. Once inflation finishes, the header is placed before the children
 * declared in XML and the footer after them. The headerAdded and footerAdded flags stop
 * onFinishInflate and the setters from inserting the same view twice. setHeader and setFooter
 * remove the old view, clear the flag, then add the replacement.
 */
package com.norbevia.android.presentation.common.widget.card;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.login.R;
import com.norbevia.android.R$styleable;

public class CardView extends LinearLayout {

    private String headerTitle;
    private String headerSubtitle;
    private boolean hideHeaderDivider;
    private boolean noFooterDivider;
    private View footerDivider;
    private View header;
    private View headerDivider;
    private TextView subtitleView;
    private TextView titleView;
    private View footer;
    private boolean footerAdded;
    private boolean headerAdded;

    public CardView(Context context, AttributeSet attrs) {
        // Uses the cardViewStyle theme attribute as the default style.
        this(context, attrs, R.attr.cardViewStyle);
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The integer arguments below are positions in the CardView styleable array, not resource
        // ids.
        TypedArray a = context.obtainStyledAttributes(attrs, R$styleable.CardView);
        headerTitle = a.getString(10);
        headerSubtitle = a.getString(9);
        hideHeaderDivider = a.getBoolean(19, false);
        noFooterDivider = a.getBoolean(18, false);
        int footerLayout = a.getResourceId(16, 0);
        int headerLayout = a.getResourceId(17, 0);
        a.recycle();

        // Inflating against this with attachToRoot false gives the divider layout params for this
        // LinearLayout without adding it; addFooter adds it later.
        footerDivider = LayoutInflater.from(context).inflate(2131493046, this, false);
        if (footerLayout != 0) {
            footer = LayoutInflater.from(context).inflate(footerLayout, this, false);
        }
        // A custom header layout takes precedence, and the title and subtitle attributes are
        // applied only when the default header layout is used.
        if (headerLayout != 0) {
            header = LayoutInflater.from(context).inflate(headerLayout, this, false);
        } else if (headerTitle != null) {
            header = LayoutInflater.from(context).inflate(2131492986, this, false);
            // This must run before the setters below, because they write into the views looked up
            // here.
            findHeaderViews();
            setUpHeaderTitleView(headerTitle);
            updateHeaderDividerVisibility();
            // The subtitle view is made visible only when a subtitle is given.
            if (headerSubtitle != null) {
                setUpSubtitleView(headerSubtitle);
            }
        }

        getResources().getColor(2131099877);
    }

    /**
     * The divider and footer are appended at getChildCount, so they land after every existing
     * child, with the divider first unless noFooterDivider is set. addViewInLayout does not
     * request a layout itself, so setFooter requests one afterwards.
     */
    private void addFooter() {
        if (footerAdded || footer == null) {
            return;
        }
        if (!noFooterDivider) {
            addViewInLayout(footerDivider, getChildCount(), footerDivider.getLayoutParams());
        }
        addViewInLayout(footer, getChildCount(), footer.getLayoutParams());
        footerAdded = true;
    }

    /**
     * The header goes to index 0. The flag is set only when a header exists, so a later setHeader
     * can still add one.
     */
    private void addHeader() {
        if (headerAdded) {
            return;
        }
        if (header != null) {
            addViewInLayout(header, 0, header.getLayoutParams());
            headerAdded = true;
        }
    }

    private void addHeaderAndFooter() {
        addHeader();
        addFooter();
    }

    /**
     * This only ever hides the divider; INVISIBLE keeps the space it takes up.
     */
    private void updateHeaderDividerVisibility() {
        if (hideHeaderDivider) {
            headerDivider.setVisibility(INVISIBLE);
        }
    }

    private void findHeaderViews() {
        headerDivider = header.findViewById(2131296767);
        subtitleView = (TextView) header.findViewById(2131296769);
        titleView = (TextView) header.findViewById(2131296772);
    }

    public void removeFooterViews() {
        removeView(footerDivider);
        removeView(footer);
    }

    public void removeHeaderView() {
        removeView(header);
    }

    public View getFooter() {
        return footer;
    }

    public View getFooterDivider() {
        return footerDivider;
    }

    public View getHeaderDivider() {
        return headerDivider;
    }

    /**
     * The XML children are already attached here, which is why the header at index 0 precedes them
     * and the footer follows them.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addHeaderAndFooter();
    }

    /**
     * The old divider and footer are removed, the flag is cleared so addFooter does not return
     * early, and then the new footer is appended with the current divider.
     */
    public void setFooter(View footer) {
        removeFooterViews();
        footerAdded = false;
        this.footer = footer;
        addFooter();
        requestLayout();
    }

    /**
     * This only swaps the reference; the new divider is used by the next removeFooterViews and
     * addFooter, for example through setFooter.
     */
    public void setFooterDivider(View footerDivider) {
        this.footerDivider = footerDivider;
    }

    public void setHeader(View header) {
        removeHeaderView();
        headerAdded = false;
        this.header = header;
        addHeader();
        requestLayout();
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Runs after the base pressed-state handling and clears any color filter on the
        // background.
        getBackground().setColorFilter(null);
    }

    /**
     * This writes into titleView, which is looked up only for the default header layout.
     */
    public void setUpHeaderTitleView(String text) {
        headerTitle = text;
        titleView.setText(text);
    }

    public void setUpSubtitleView(String text) {
        headerSubtitle = text;
        subtitleView.setVisibility(View.VISIBLE);
        subtitleView.setText(text);
    }
}
