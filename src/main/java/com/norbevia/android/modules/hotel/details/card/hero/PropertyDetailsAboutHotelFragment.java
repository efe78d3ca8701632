/*
 * Hosts the about-this-hotel pages in a tabbed pager. onCreateView inflates the layout, reads the
 * HotelDetailsContext from the arguments, and builds one AboutHotelPagerAdapter on the child
 * fragment manager. That single adapter is given to both the pager and the indicator. Its b_
 * method is called once with 0 before the view is returned.
 */
package com.norbevia.android.modules.hotel.details.card.hero;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbevia.android.R;
import com.norbevia.android.common.DetailsFragmentTag;
import com.norbevia.android.common.model.details.HotelDetailsContext;
import com.norbevia.android.common.widget.viewpager.SafeViewPager;
import com.viewpagerindicator.TabPageIndicator;

/**
 * Fragment hosting the about-this-hotel pages in tabs
 */
public class PropertyDetailsAboutHotelFragment extends Fragment {

    private SafeViewPager viewPager;
    private TabPageIndicator tabIndicator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pdp_p_abouthotel_layout, container, false);

        viewPager = (SafeViewPager) view.findViewById(R.id.pdp_p_abouthotel_pager);
        tabIndicator = (TabPageIndicator) view.findViewById(R.id.pdp_p_abouthotel_pager_indicator);

        HotelDetailsContext hotelDetailsContext = (HotelDetailsContext) getArguments().getSerializable(DetailsFragmentTag.PDP_TAG_FRAGMENT_MODEL.getKey());

        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than the activity's.
        AboutHotelPagerAdapter pagerAdapter = new AboutHotelPagerAdapter(getActivity(), getChildFragmentManager(), hotelDetailsContext);
        viewPager.a((ar) pagerAdapter);
        // the adapter also listens to page changes of the indicator
        tabIndicator.a = pagerAdapter;
        tabIndicator.a(viewPager);

        pagerAdapter.b_(0);

        return view;

    }

}
