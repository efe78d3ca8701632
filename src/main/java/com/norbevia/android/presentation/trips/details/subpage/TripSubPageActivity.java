/*
 * Hosts one trip subpage fragment. The launching intent carries a TripSubPageFactory and a Bundle
 * model, onCreate builds the fragment from them and puts it in the subpage container, and
 * SubpageHost lets that fragment set a custom action bar title. The home button acts as back.
 */
package com.norbevia.android.presentation.trips.details.subpage;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.norbevia.android.R;
import com.norbevia.android.presentation.common.subpage.SubpageHost;

import shared.mobile.app.presentation.common.ExtraKey;
import shared.mobile.app.presentation.common.base.activity.core.BaseActivity;

/**
 * Activity to contain subpage fragments.
 */
public class TripSubPageActivity extends BaseActivity implements SubpageHost {

	/**
	 * Replaces whatever is in the container, so a second call swaps the subpage instead of
	 * stacking it. The transaction is committed asynchronously.
	 */
	private void showFragment(TripSubPageFactory fragmentFactory, Bundle args) {
		Fragment f = fragmentFactory.createFragment(args);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.trp_p_subpage_fragment_container, f);
		transaction.commit();
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.trp_p_subpage_layout;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Bundle extras = getIntent().getExtras();
		// The extras are read before super.onCreate, and the factory object itself travels in the
		// intent extras.
		TripSubPageFactory fragmentFactory = (TripSubPageFactory) extras.get(ExtraKey.TRIP_TAG_FRAGMENT_TO_SHOW.getKey());
		super.onCreate(savedInstanceState);
		showFragment(fragmentFactory, (Bundle) getIntent().getExtras().get(ExtraKey.TRIP_TAG_FRAGMENT_MODEL.getKey()));
	}

	@Override
	protected void initialize() {
		super.initialize();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Super runs first for its side effects, but the home item always reports handled after
		// going back.
		boolean handled = super.onOptionsItemSelected(item);
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				return true;
			default:
				return handled;
		}
	}

	@Override
	public void setActionBarTitle(String title) {

		ActionBar ab = getToolbarActionBar();
		// The mask limits the change to the custom-view flag and leaves the other display options
		// as they were.
		ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM, ActionBar.DISPLAY_SHOW_CUSTOM);
		ab.setDisplayShowCustomEnabled(true);

		// A new title view is inflated on each call and replaces the previous custom view.
		View view = getLayoutInflater().inflate(R.layout.trp_action_bar_title, null);

		TextView abTitle = (TextView) view.findViewById(R.id.trp_subpage_action_bar_title);
		abTitle.setText(title);

		ab.setCustomView(view, new ActionBar.LayoutParams(
				ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
    }
}
