/*
 * Tablet gallery that pairs the pager from getViewPager with a second pager on gallery_pager,
 * whose adapter tracks a selected position. The selection is updated in three ways: page changes
 * reported by the page indicator, an item selection that calls selectPage to move the main pager,
 * and notifyCurrentPage posted after layout. onCreate must create viewPager and pagerController
 * before setupPager. setupIndicator comes last because its listener and its posted task both use
 * pagerAdapter.
 */
package com.norbevia.android.presentation.common.gallery;

import android.content.res.Resources;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.norbevia.android.R;
import com.norbevia.android.aspect.pdp.PdpFullscreenGalleryHaitpAspect;
import com.norbevia.android.databinding.TabletGalleryBinding;
import com.norbevia.android.di.component.gallery.GalleryAction;
import com.norbevia.android.presentation.common.gallery.pager.GalleryPagerController;
import com.norbevia.android.presentation.common.gallery.view.adapter.GalleryImagePagerAdapter;
import com.norbevia.android.presentation.common.gallery.view.adapter.GalleryPagerAdapter;
import com.norbevia.android.presentation.common.widget.pageindicator.pagenumber.PageNumberIndicator;
import com.norbevia.android.presentation.common.widget.viewpager.SafeViewPager;
import com.norbevia.android.presentation.common.widget.viewpager.adapter.BasePagerAdapter;

public class TabletGalleryActivity extends BaseGalleryActivity {

	private SafeViewPager viewPager;
	private GalleryPagerController pagerController;
	private GalleryPagerAdapter pagerAdapter;
	/**
	 * Copies page changes reported through the indicator into pagerAdapter; it dereferences
	 * pagerAdapter, so it must not fire before setupPager.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			pagerAdapter.setSelectedPosition(position);
		}
	};

	private GalleryAction buildGalleryAction() {
		return GalleryAction.Companion.create(this);
	}

	/**
	 * The finally block reports to the fullscreen aspect even when injectTabletGallery throws; the
	 * exception still propagates afterwards.
	 */
	private void runGalleryAction(GalleryAction action) {
		try {
			action.injectTabletGallery(this);
		} finally {
			PdpFullscreenGalleryHaitpAspect.aspectOf().inject(action);
		}
	}

	private void onCloseClicked(View view) {
		onBackPressed();
	}

	private void notifyCurrentPage() {
		pagerAdapter.setSelectedPosition(getCurrentPosition());
	}

	/**
	 * Smoothly scrolls the main pager to the chosen position and marks it selected at once,
	 * without waiting for a page change callback.
	 */
	private void selectPage(int page) {
		getViewPager().setCurrentItem(page, true);
		pagerAdapter.setSelectedPosition(page);
	}

	private void bindCloseButton() {
		findViewById(R.id.gallery_imagebutton_close).setOnClickListener(this::onCloseClicked);
	}

	private void setupIndicator() {
		PageNumberIndicator indicator = findViewById(R.id.gallery_top_bar_page_indicator);
		indicator.setViewPager(getViewPager());
		indicator.setOnPageChangeListener(pageChangeListener);
		// select the current page once the pager has been laid out
		viewPager.post(this::notifyCurrentPage);
	}

	/**
	 * pagerController, built around viewPager, receives page changes from the pager returned by
	 * getViewPager. The selected position and the current item both start at getCurrentPosition,
	 * so the second pager opens on the same image.
	 */
	private void setupPager() {
		getViewPager().addOnPageChangeListener(pagerController);
		pagerAdapter = new GalleryPagerAdapter(this, imageLoader, getImages());
		pagerAdapter.setOnItemSelectedListener(this::selectPage);
		pagerAdapter.setItems(getImages());
		viewPager.setAdapter(pagerAdapter);
		Resources res = getResources();
		viewPager.setPageMargin(res.getDimensionPixelSize(R.dimen.split_portrait_width_factor));
		pagerAdapter.setSelectedPosition(getCurrentPosition());
		viewPager.setCurrentItem(getCurrentPosition());
		// The pictures come from the server after creation: the thumbnails are told when the
		// picture pager's adapter is.
		getGalleryAdapter().registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				pagerAdapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	protected void onPrepareContent() {
		runGalleryAction(buildGalleryAction());
	}

	@Override
	protected void onBindingReady(ViewDataBinding dataBinding) {
		((TabletGalleryBinding) dataBinding).setViewModel(viewModel);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		viewPager = findViewById(R.id.gallery_pager);
		pagerController = new GalleryPagerController(viewPager);

		bindCloseButton();
		setupPager();
		setupIndicator();
	}

	@Override
	protected BasePagerAdapter createAdapter() {
		// Passes a callback that ignores its argument; the items are filled from getImages when
		// the adapter is created.
		GalleryImagePagerAdapter adapter = new GalleryImagePagerAdapter(this, imageLoader, (r) -> {
		}, true);
		adapter.setItems(getImages());

		return adapter;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.tablet_gallery_layout;
	}
}
