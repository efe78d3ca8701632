/*
 * A LinearLayout card that wraps its XML children with an optional header and footer. The
 * constructor reads styled attributes and inflates the header, the footer and a footer divider
 * without attaching them. The header comes from a given layout or from a title layout filled with
 * a title and subtitle. onFinishInflate then adds the header at the top, and the divider and
 * footer after the XML children, and the attached flags make sure each is added only once.
 * setHeader and setFooter swap those views later and request a layout, and below Lollipop a press
 * tints the background.
 */
package com.norbevia.android.modules.common.widget.card;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbevia.android.R;

public class CardView extends LinearLayout {

    private String headerTitle;
    private String subtitle;
    private TextView subtitleView;
    private TextView titleView;

    private View headerDivider;

    private View header;
    private View footerDivider;
    private View footer;
    private int tapColor;

    /**
     * These flags are set once the header or footer is added, so a second attach pass does not add
     * the same view twice; setHeader and setFooter clear them before attaching a replacement.
     */
    private boolean headerAttached;
    private boolean footerAttached;
    private boolean hideHeaderDivider;
    private boolean hideFooterDivider;



    public CardView(Context context) {
        this(context, null);
    }

    public CardView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.cardViewStyle);
    }

    public CardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attributes are read by index: 0 is the header layout, 1 the footer layout, 2 the title,
        // 3 the subtitle, 4 hides the header divider and 5 hides the footer divider.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CardView);
        headerTitle = a.getString(2);
        subtitle = a.getString(3);
        hideHeaderDivider = a.getBoolean(4, false);
        hideFooterDivider = a.getBoolean(5, false);
        int footerId = a.getResourceId(1, 0);
        int headerViewResId = a.getResourceId(0, 0);
        a.recycle();

        // Inflated with attachToRoot false, so the views get this layout's params but are only
        // added in attachHeaderAndFooter, once the XML children exist.
        footerDivider = LayoutInflater.from(context).inflate(R.layout.full_divider, this, false);
        if (footerId != 0) {
            footer = LayoutInflater.from(context).inflate(footerId, this, false);
        }

        // A header layout resource wins over a title, and with neither there is no header. Only
        // the title layout case binds titleView, subtitleView and headerDivider.
        if (headerViewResId != 0) {
            header = LayoutInflater.from(context).inflate(headerViewResId, this, false);
        } else if (headerTitle != null) {
            header = LayoutInflater.from(context).inflate(R.layout.card_title_layout, this, false);
            bindHeaderViews();
            setUpHeaderTitleView(headerTitle);
            applyHeaderDividerVisibility();
            if (subtitle != null) {
                setUpSubtitleView(subtitle);
            }
        }

        tapColor = getResources().getColor(R.color.card_tap_color);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);

        // Below Lollipop the background gets tapColor drawn over it while pressed. On release, and
        // at any time on Lollipop and up, the filter is cleared.
        if (pressed && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            getBackground().setColorFilter(tapColor, PorterDuff.Mode.SRC_OVER);
        } else {
            getBackground().setColorFilter(null);
        }
    }

    private void bindHeaderViews() {
        headerDivider = header.findViewById(R.id.header_divider);
        subtitleView = (TextView) header.findViewById(R.id.header_subtitle_text_view);
        titleView = (TextView) header.findViewById(R.id.header_title_text_view);
    }

    /**
     * Needs subtitleView from bindHeaderViews, so it works only with the title header. The
     * subtitle view is made visible only here.
     */
    public void setUpSubtitleView(String subTitleString) {
        subtitle = subTitleString;
        subtitleView.setVisibility(TextView.VISIBLE);
        subtitleView.setText(subTitleString);
    }

    public void setUpHeaderTitleView(String titleString) {
        headerTitle = titleString;
        titleView.setText(titleString);
    }

    /**
     * INVISIBLE rather than GONE, so the divider keeps its space in the header.
     */
    private void applyHeaderDividerVisibility() {
        if (hideHeaderDivider) {
            headerDivider.setVisibility(INVISIBLE);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the XML children are inflated, so the header lands before them and the footer
        // after them.
        attachHeaderAndFooter();
    }

    private void attachHeaderAndFooter() {
        attachHeader();
        attachFooter();
    }

    private void attachFooter() {
        // The divider goes right before the footer at the current end of the children, unless
        // hideFooterDivider is set.
        if (!footerAttached && footer != null) {
            if (!hideFooterDivider) {
                // addViewInLayout adds without requesting a layout pass. setFooter and setHeader
                // request one themselves afterwards. A view made in code has no params yet and
                // gets this layout's default ones, as addView would give it.
                addViewInLayout(footerDivider, getChildCount(), footerDivider.getLayoutParams() != null ? footerDivider.getLayoutParams() : generateDefaultLayoutParams());
            }
            addViewInLayout(footer, getChildCount(), footer.getLayoutParams() != null ? footer.getLayoutParams() : generateDefaultLayoutParams());
            footerAttached = true;
        }
    }

    private void attachHeader() {
        if (!headerAttached && header != null) {
            addViewInLayout(header, 0, header.getLayoutParams() != null ? header.getLayoutParams() : generateDefaultLayoutParams());
            headerAttached = true;
        }
    }

    /**
     * Removes the old divider and footer, then attaches the new footer with the divider again.
     * Passing null leaves the card without a footer.
     */
    public void setFooter(View footerView) {
        removeFooter();
        footerAttached = false;
        footer = footerView;

        attachFooter();
        requestLayout();
    }

    public View getFooter() {
        return footer;
    }

    /**
     * Works like setFooter but for the header, which goes back to index 0. The new view is not
     * searched for title views, so getHeaderDivider and the setUp methods still refer to the views
     * found in the first header.
     */
    public void setHeader(View headerView) {
        removeHeader();
        headerAttached = false;
        header = headerView;

        attachHeader();
        requestLayout();
    }

    public void removeHeader() {
        removeView(header);
    }

    public void removeFooter() {
        removeView(footerDivider);
        removeView(footer);
    }

    public View getFooterDivider() {
        return footerDivider;
    }

    /**
     * The new divider is used at the next footer attach, for example through setFooter.
     */
    public void setFooterDivider(View footerDivider){
        this.footerDivider = footerDivider;
    }


    /**
     * Null unless the header came from the title layout.
     */
    public View getHeaderDivider() {
        return headerDivider;
    }

    public boolean isHeaderDividerHidden(){
        return hideHeaderDivider;

    }

    public View getHeaderView() {
        return header;
    }

    /**
     * The view that covers the card (id card_overlay), where its layout has one.
     */
    public View getOverlayView() {
        return findViewById(R.id.card_overlay);
    }

    /**
     * True when some view in this card's tree has the id card_overlay.
     */
    public boolean hasOverlayView() {
        return getOverlayView() != null;
    }
}
