/*
 * Home page search indicator that swaps in its own layout, placeholder drawable and
 * VisualLanguageSearchPresenter through the parent's hooks. These hooks are read during
 * construction, so each returns a value without needing fields of this class.
 */
package com.norbevia.android.presentation.common.widget.searchcriteriaindicator.homepage;

import android.content.Context;
import android.util.AttributeSet;

import com.norbevia.android.R;
import com.norbevia.android.logic.bandwidth.LowBandwidthModeProvider;

public final class HomePageSearchIndicatorVisualLanguageView extends HomePageSearchIndicatorView {
    public HomePageSearchIndicatorVisualLanguageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayout() {
        return R.layout.widget_homepage_search_indicator_visual_language;
    }

    @Override
    protected int getPlaceholderImage() {
        return R.drawable.bg_default_image_destination_online_store;
    }

    @Override
    protected HomePageSearchPresenter createPresenter(LowBandwidthModeProvider lowBandwidthModeProvider) {
        Context context = getContext();
        return new VisualLanguageSearchPresenter(context, lowBandwidthModeProvider, this);
    }
}
