/*
 * Rewrites the max price title while the price seek bar moves, showing the configured default
 * currency followed by the selected amount. The amount is the bar position times a per-step price,
 * and the label resource depends on whether the price multiplier exceeds 1.
 */
package com.norbevia.android.modules.search.filter.presenter.listener;

import android.content.Context;
import android.widget.SeekBar;

import com.norbevia.android.R;
import com.norbevia.android.modules.search.filter.view.SearchHotelFiltersView;
import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationProvider;

public class OnMaxPriceSeekChangeListener implements SeekBar.OnSeekBarChangeListener {

    private final Context context;
    private final SearchHotelFiltersView view;
    /**
     * Both multipliers are unboxed in onProgressChanged, so neither may be null.
     */
    private final Integer maxPriceMultiplier;
    private final Integer priceMultiplier;

    public OnMaxPriceSeekChangeListener(Context context, SearchHotelFiltersView view, Integer priceMultiplier,
            Integer maxPriceMultiplier) {
        this.context = context;
        this.view = view;
        this.priceMultiplier = priceMultiplier;
        this.maxPriceMultiplier = maxPriceMultiplier;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // not used here
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // not used here
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        StringBuilder sb = new StringBuilder();
        sb.append(ConfigurationProvider.getConfigValue(ConfigurationKey.DEFAULT_CURRENCY));
        // At progress 0 the title shows the currency alone.
        if (progress > 0) {
            sb.append(" ");
            // With a per-step price of 100 and progress 3, the text becomes the currency, a space
            // and 300.
            sb.append((maxPriceMultiplier) * progress);
            // At the bar's maximum a plus is appended, matching the "+" that the content helper
            // puts on the max value label.
            if (progress == seekBar.getMax()) {
                sb.append("+");
            }
        }

        int defaultPriceFilterlabelId = R.string.ser_f_searchfilter_maxprice_default;
        if (priceMultiplier > 1) {
            defaultPriceFilterlabelId = R.string.ser_f_searchfilter_maxprice;
        }

        view.getMaxPriceFilterTitle().setText(
                context.getString(defaultPriceFilterlabelId, sb.toString()));
    }

}
