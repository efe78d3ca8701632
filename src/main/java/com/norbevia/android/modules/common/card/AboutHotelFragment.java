/*
 * Builds an about-hotel screen from a subclass-chosen layout holding a pager and a tab indicator.
 * The hotel details context comes from the fragment arguments and feeds a HeroPagerAdapter, which
 * also receives the indicator's page-change events.
 */
package com.norbevia.android.modules.common.card;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbevia.android.R;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.modules.common.presenter.base.fragment.HcomBaseFragment;
import com.norbevia.android.modules.common.widget.viewpager.SafeViewPager;
import com.norbevia.android.modules.hotel.details.card.hero.HeroPagerAdapter;
import com.norbevia.android.modules.hoteldetails.model.HotelDetailsContext;
import com.viewpagerindicator.TabPageIndicator;

public abstract class AboutHotelFragment extends HcomBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        SafeViewPager pager = (SafeViewPager) view.findViewById(R.id.abouthotel_pager);
        TabPageIndicator indicator = (TabPageIndicator) view.findViewById(R.id.abouthotel_pager_indicator);

        // The arguments must hold the details context under this key; without arguments
        // getArguments() is null and this throws.
        HotelDetailsContext hotelDetailsContext = (HotelDetailsContext) getArguments().getSerializable(IntentExtraKey.PDP_TAG_FRAGMENT_MODEL.getKey());

        HeroPagerAdapter heroAdapter = new HeroPagerAdapter(getActivity(), getChildFragmentManager(), hotelDetailsContext);
        pager.setAdapter(heroAdapter);
        // Sets the gap between pages to the pager's combined start and end padding.
        pager.setPageMargin(pager.getPaddingStart() + pager.getPaddingEnd());

        // The listener is set on the indicator rather than the pager, because the indicator takes
        // over the pager's page-change callback when attached.
        indicator.setOnPageChangeListener(heroAdapter);
        indicator.setViewPager(pager);

        // Called by hand so the first page gets the same handling as a later user selection.
        heroAdapter.onPageSelected(0);

        return view;
    }

    protected abstract int getLayoutResId();
}
