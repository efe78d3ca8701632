/*
 * Abstract base for a tabbed about-hotel screen, where subclasses only choose the layout, which
 * must contain the abouthotel_pager and abouthotel_tabs views. onCreate injects the page tracker.
 * onCreateView reads the view DTO and tracking data from the arguments, builds a pager adapter
 * from them, and links tabs and pager in both directions. The adapter also records the selected
 * page, which restoreSelectedPage uses to jump back to it.
 */
package com.norbevia.android.presentation.common.card;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;
import com.norbevia.android.R;
import com.norbevia.android.presentation.common.presenter.base.fragment.HcomBaseFragment;
import com.norbevia.android.presentation.common.widget.viewpager.SafeViewPager;
import com.norbevia.android.presentation.common.widget.viewpager.tabs.TabLayoutPageChangeListener;
import com.norbevia.android.presentation.trips.details.subpage.abouthotel.AboutHotelPagerAdapter;

import mobile.client.app.di.component.trips.AboutHotelComponent;
import mobile.client.app.logic.tracking.page.AboutHotelPageTracker;
import mobile.client.app.presentation.trips.details.model.AboutHotelViewDto;
import shared.mobile.app.logic.tracking.pdp.model.AboutHotelData;
import shared.mobile.app.presentation.common.ExtraKey;

public abstract class AboutHotelFragment extends HcomBaseFragment {

	/**
	 * Filled by the component's inject call in onCreate and passed to the pager adapter.
	 */
	AboutHotelPageTracker injector;

	private AboutHotelComponent tripsTracker;
	private SafeViewPager pager;
	private AboutHotelPagerAdapter pagerAdapter;
	private AboutHotelViewDto aboutHotelData;

	/**
	 * A negative stored position means nothing is recorded and the pager is left alone. It
	 * requires onCreateView to have run, because pager and pagerAdapter are only set there.
	 */
	public void restoreSelectedPage() {
		int lastPageScrolled = pagerAdapter.getSelectedPagePosition();
		if (lastPageScrolled >= 0) {
			pager.setCurrentItem(lastPageScrolled);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tripsTracker = AboutHotelComponent.Initializer.init();
		tripsTracker.inject(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(getLayoutResId(), container, false);

		pager = (SafeViewPager) root.findViewById(R.id.abouthotel_pager);
		TabLayout tabStrip = (TabLayout) root.findViewById(R.id.abouthotel_tabs);

		// The arguments must be present, since getArguments() is dereferenced without a check.
		aboutHotelData = (AboutHotelViewDto) getArguments().getSerializable(ExtraKey.VIEW_DTO.getKey());

		AboutHotelData omniturePDPData = (AboutHotelData) getArguments().getSerializable(
				ExtraKey.PDP_OMNITURE_DATA.getKey());

		pagerAdapter = new AboutHotelPagerAdapter(getActivity(), getChildFragmentManager(), injector,
				omniturePDPData, aboutHotelData);

		tabStrip.setTabsFromPagerAdapter(pagerAdapter);
		pager.setAdapter(pagerAdapter);
		// The gap between pages equals the pager's combined horizontal padding: for example 16 px
		// start plus 16 px end gives 32 px.
		pager.setPageMargin(pager.getPaddingStart() + pager.getPaddingEnd());

		// The adapter listens to page changes so that it can record the selected position.
		pager.addOnPageChangeListener(pagerAdapter);
		// Swiping moves the tab strip, and tab taps move the pager, so the two stay in sync either
		// way.
		pager.addOnPageChangeListener(new TabLayoutPageChangeListener(tabStrip, pagerAdapter));
		tabStrip.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(pager));
		// Records the first page as selected, matching the pager's starting item.
		pagerAdapter.setSelectedPagePosition(0);
		return root;
	}

	protected abstract int getLayoutResId();
}
