/*
 * Builds a card from styled attributes: a header (either a custom layout or a standard title and
 * subtitle layout), a full-width divider and an optional content view, all inflated unattached in
 * the constructor. onFinishInflate then inserts the header at index 0, ahead of any children
 * declared in XML, and appends the divider and content after them. The headerAttached and
 * contentAttached flags keep each of those attaches to a single pass. setContent swaps the content
 * later by removing divider and content, clearing the flag and re-running the same append. Below
 * Lollipop, a pressed card tints its background with a fixed color.
 */
package com.norbevia.android.common.widget.card;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbevia.android.AppStyleables;
import com.norbevia.android.R;

/**
 * A widget encapsulating a card design pattern.
 */
public class CardView extends LinearLayout {

    private String title;
    private String subtitle;
    private TextView titleView;
    private TextView subtitleView;
    private View divider;
    private View header;
    public View headerDivider;
    public View content;
    private boolean hideDivider;
    public boolean hideHeaderDivider;
    private boolean headerAttached;
    private boolean contentAttached;
    private int tapColor;

    public CardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The indices map to AppStyleables.CardView as read here: 0 header layout, 1 content
        // layout, 2 title, 3 subtitle, 4 hide header divider, 5 hide divider.
        final TypedArray a = context.obtainStyledAttributes(attrs, AppStyleables.CardView);
        title = a.getString(2);
        subtitle = a.getString(3);
        hideHeaderDivider = a.getBoolean(4, false);
        hideDivider = a.getBoolean(5, false);
        final int contentId = a.getResourceId(1, 0); // 0 as the default value means
                                                     // there isn't any layout
        final int headerId = a.getResourceId(0, 0);
        a.recycle();

        // initialing divider
        divider = LayoutInflater.from(context).inflate(R.layout.full_divider, this, false);
        // card content
        if (contentId != 0) { // if not 0, then its defined in the xml, so inflating the layout.
            content = LayoutInflater.from(context).inflate(contentId, this, false);
        }
        // header layout defined in the xml
        if (headerId != 0) {
            header = LayoutInflater.from(context).inflate(headerId, this, false);
        }
        // standard header
        else if (title != null) {
            header = LayoutInflater.from(context).inflate(R.layout.card_title_layout, this, false);

            headerDivider = header.findViewById(R.id.header_divider);
            subtitleView = (TextView) header.findViewById(R.id.header_subtitle_text_view);
            titleView = (TextView) header.findViewById(R.id.header_title_text_view);
            setTitle(title);

            // INVISIBLE rather than GONE keeps the divider's space inside the header layout.
            if (hideHeaderDivider) {
                headerDivider.setVisibility(View.INVISIBLE);
            }
            if (subtitle != null) {
                subtitle = this.subtitle;
                subtitleView.setVisibility(View.VISIBLE);
                subtitleView.setText(subtitle);
            }
        }

        // Read once here and reused by setPressed on every pressed change.
        tapColor = getResources().getColor(R.color.card_tap_color);
    }

    public CardView(Context context, AttributeSet attrs) {
        // Passes the cardViewStyle theme attribute as the default style, so a theme can style
        // every card built from XML.
        this(context, attrs, R.attr.cardViewStyle);

    }

    public CardView(Context context) {
        this(context, null);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // From Lollipop on, the filter is only ever cleared; below it, pressing draws tapColor
        // over the background with SRC_OVER and releasing clears it again.
        if (pressed && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            getBackground().setColorFilter(tapColor, PorterDuff.Mode.SRC_OVER);
        } else {
            getBackground().setColorFilter(null);
        }
    }

    public final void setTitle(final String theTitle) {
        this.title = theTitle;
        titleView.setText(title);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Index 0 puts the header before the children declared inside the card in XML, which are
        // already added by the time onFinishInflate runs.
        if ((!headerAttached) && (header != null)) {
            addViewInLayout(header, 0, header.getLayoutParams());
            headerAttached = true;
        }

        attachViews();
    }

    private void attachViews() {
        // Appends the divider (unless hidden) and the content once.
        if (!contentAttached && content != null) {
            // Using getChildCount() as the index appends after every existing child, so the final
            // order is header, XML children, divider, content.
            if (!hideDivider) {
                addViewInLayout(divider, getChildCount(), divider.getLayoutParams());
            }
            addViewInLayout(content, getChildCount(), content.getLayoutParams());
            contentAttached = true;
        }
    }

    public final void setContent(final View theContent) {
        // The divider is removed too, so attachViews decides again from hideDivider whether it
        // goes back in with the new content.
        removeViews();
        // Passing null as the new content leaves the card with neither divider nor content.
        contentAttached = false;

        this.content = theContent;
        attachViews();
        // addViewInLayout does not request a layout itself, so this call is what gets the new
        // content measured and drawn.
        requestLayout();
    }

    public final void removeViews() {
        removeView(divider);
        removeView(content);
    }

}
