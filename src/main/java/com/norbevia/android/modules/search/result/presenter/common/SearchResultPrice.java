/*
 * Compound price widget that inflates its own layout and shows a discounted price with prefix, a
 * struck-through regular price, a description, a distance and an installment line. Both
 * constructors fill the style fields and useUpperOverflow before initViews, which needs them to
 * pick views and apply text appearances. After each layout, while the chosen overflow view is
 * hidden, a short delayed check sees whether the description wrapped. If it did, the check shrinks
 * texts to maxTextSize, moves them into overflow views and requests another layout.
 */
package com.norbevia.android.modules.search.result.presenter.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.Styleables;
import com.norbevia.android.common.util.ObjectUtils;
import com.norbevia.android.utils.display.DensityUtil;

public class SearchResultPrice extends LinearLayout {

    private TextView discountedPricePrefixView;
    private TextView discountedPriceView;
    TextView priceView;
    private TextView installmentView;
    TextView descriptionView;
    TextView overflowPriceView;
    private TextView distanceView;
    private int discountedPriceStyle;
    private int discountedPrefixStyle;
    private int priceStyle;
    private int descriptionStyle;
    private boolean showPrice;
    /**
     * Decides which layout id overflowPriceView binds to and whether upperOverflowView exists;
     * changing it after construction does not rebind the views.
     */
    boolean useUpperOverflow;
    TextView upperOverflowView;
    /**
     * Pixel size from 12 dp, used as the cap for the description, price and overflow texts.
     */
    int maxTextSize;

    public SearchResultPrice(Context context) {
        super(context);
        discountedPriceStyle = R.style.default_text_appearance_class_discounted_price_text;
        discountedPrefixStyle = R.style.default_text_appearance_class_discounted_price_prefix_text;
        priceStyle = R.style.default_text_appearance_class_smallest_light;
        descriptionStyle = R.style.default_text_appearance_class_smallest_light;
        showPrice = true;
        useUpperOverflow = false;
        initViews();
    }

    public SearchResultPrice(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.SearchResultPrice, 0, 0);
        discountedPriceStyle = a.getResourceId(0, R.style.default_text_appearance_class_discounted_price_text);
        priceStyle = a.getResourceId(1, R.style.default_text_appearance_class_smallest_light);
        descriptionStyle = a.getResourceId(2, R.style.default_text_appearance_class_smallest_light);
        showPrice = a.getBoolean(3, true);
        useUpperOverflow = a.getBoolean(4, false);
        // Values are copied into fields before recycle, since the TypedArray must not be used
        // after it.
        a.recycle();
        initViews();
    }

    private void initViews() {
        maxTextSize = DensityUtil.dpToPx(getContext(), 12);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the children to this layout, so the findViewById
        // calls below search them.
        inflater.inflate(R.layout.ser_res_p_searchresult_price, this);

        discountedPricePrefixView = (TextView) findViewById(R.id.search_res_price_discounted_price_prefix);
        discountedPriceView = (TextView) findViewById(R.id.search_res_price_discounted_price);
        priceView = (TextView) findViewById(R.id.search_res_price);
        // With useUpperOverflow the roles swap: overflowPriceView binds the upper overflow id, and
        // the plain overflow id becomes upperOverflowView below.
        overflowPriceView = (TextView) findViewById(useUpperOverflow ? R.id.search_res_price_upper_overflow : R.id.search_res_price_overflow);
        distanceView = (TextView) findViewById(R.id.search_res_price_distance);
        descriptionView = (TextView) findViewById(R.id.search_res_price_description);
        installmentView = (TextView) findViewById(R.id.search_res_price_installment);

        // installmentView keeps its layout appearance; only the other six views get styles.
        discountedPricePrefixView.setTextAppearance(getContext(), discountedPrefixStyle);
        discountedPriceView.setTextAppearance(getContext(), discountedPriceStyle);
        priceView.setTextAppearance(getContext(), priceStyle);
        overflowPriceView.setTextAppearance(getContext(), priceStyle);
        distanceView.setTextAppearance(getContext(), descriptionStyle);
        descriptionView.setTextAppearance(getContext(), descriptionStyle);

        // OR-ing the flag keeps any existing paint flags while adding strike-through to the
        // regular price and its overflow copy.
        priceView.setPaintFlags(priceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        overflowPriceView.setPaintFlags(overflowPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // upperOverflowView is assigned only here; both overflow texts are capped when the upper
        // overflow text is larger than maxTextSize.
        if (useUpperOverflow) {
            upperOverflowView = (TextView) findViewById(R.id.search_res_price_overflow);
            upperOverflowView.setTextAppearance(getContext(), priceStyle);
            if (overflowPriceView.getTextSize() > maxTextSize) {
                // Sizes are set in pixels so they compare directly with getTextSize, which also
                // returns pixels.
                upperOverflowView.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);
                overflowPriceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // The check targets the view that receives moved text last, so once that view is visible,
        // later layouts post nothing.
        if ((!useUpperOverflow && (overflowPriceView.getVisibility() == View.GONE))
                || (useUpperOverflow && (upperOverflowView.getVisibility() == View.GONE))) {
            // When the description wraps, move the texts to their overflow views.
            priceView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Line count is read in a runnable delayed 10 ms, after this layout pass; a
                    // description on one line leaves every view unchanged.
                    if (descriptionView.getLineCount() > 1) {
                        // First move: the price is shown and non-empty while its overflow is
                        // hidden, so the description and price are capped to maxTextSize if
                        // larger, and the price text moves to the overflow view.
                        if (overflowPriceView.getVisibility() == View.GONE &&
                                priceView.getVisibility() == View.VISIBLE
                                && ObjectUtils.isNotEmpty(priceView.getText())) {
                            if (descriptionView.getTextSize() > maxTextSize) {
                                descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);
                                priceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);
                            }
                            if (priceView.getVisibility() == View.VISIBLE && ObjectUtils.isNotEmpty(priceView.getText())) {
                                overflowPriceView.setText(priceView.getText());
                                priceView.setVisibility(View.GONE);
                                overflowPriceView.setVisibility(View.VISIBLE);
                            }
                        } else if (useUpperOverflow && (upperOverflowView.getVisibility() == View.GONE)) {
                            if (overflowPriceView.getVisibility() == View.VISIBLE && ObjectUtils.isNotEmpty(overflowPriceView.getText())) {
                                priceView.setText(overflowPriceView.getText());
                                overflowPriceView.setVisibility(View.GONE);
                                priceView.setVisibility(View.VISIBLE);
                            }
                            upperOverflowView.setText(descriptionView.getText());
                            descriptionView.setVisibility(View.GONE);
                            upperOverflowView.setVisibility(View.VISIBLE);
                        }
                        // With useUpperOverflow, this new layout finds upperOverflowView still
                        // gone and posts again. A first run moves the price, and a second run
                        // takes the branch above if the description still wraps. Without it, the
                        // now visible overflow ends the cycle.
                        requestLayout();
                        invalidate();
                    }
                }
            }, 10);
        }
    }
}
