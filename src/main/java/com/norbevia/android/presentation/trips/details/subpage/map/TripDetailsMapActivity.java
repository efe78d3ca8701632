/*
 * Hosts the trip map screen. After dependencies are injected, onCreate sets the title and a
 * close-style navigation icon, then reads a Geolocation from the intent extras and places a map
 * fragment built from it into the container. Back and the toolbar home button share one rule: when
 * the activity is the launch root, the parent intent is launched instead of the default back
 * handling. Every resume is forwarded to the injected presenter.
 */
package com.norbevia.android.presentation.trips.details.subpage.map;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.norbevia.android.R;
import com.norbevia.android.presentation.common.widget.ThemeColorUtils;
import com.norbevia.android.presentation.common.widget.ToolbarUtils;

import app.droid.core.inject.component.trips.TripDetailsMapActivityComponent;
import app.droid.core.logic.geo.Geolocation;
import app.droid.core.logic.trips.map.TripMapPresenter;
import app.droid.core.ui.common.IntentExtraKey;
import app.droid.core.ui.common.navigation.intent.IntentFactory;
import app.droid.core.ui.common.navigation.launcher.IntentLauncher;
import app.droid.core.ui.common.presenter.base.activity.BaseActivity;

public class TripDetailsMapActivity extends BaseActivity {

	/**
	 * Filled by the component's inject call in initDependencies; onResume dereferences it.
	 */
	TripMapPresenter tripMapPresenter;

	@Override
	protected int getLayoutId() {
		return R.layout.trp_p_map_activity;
	}

	@Override
	protected void initDependencies() {
		super.initDependencies();

		TripDetailsMapActivityComponent.Initializer.init(this).inject(this);
	}

	@Override
	public void onBackPressed() {
		if (isLaunchedAsRoot()) {
			finishMapWithResult();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitle(getResources().getString(R.string.ser_m_searchresult_menuitem_map_text));

		applyToolbarStyle();
		showMapFragment(getIntent().getExtras());
	}

	/**
	 * Builds the parent intent for this activity and launches it; this method does not itself call
	 * finish.
	 */
	private void finishMapWithResult() {
		new IntentLauncher(new IntentFactory().createParentIntent(this)).launch();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			if (isLaunchedAsRoot()) {
				finishMapWithResult();
			} else {
				return super.onOptionsItemSelected(item);
			}
			return true;
		}
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();

		tripMapPresenter.onScreenResumed();
	}

	private void applyToolbarStyle() {
		// The navigation icon is tinted with the color resolved from the theme attribute
		// theme_color_1.
		int color = ThemeColorUtils.resolveColor(this, R.attr.theme_color_1);
		ToolbarUtils.setNavigationIcon(getToolbar(), R.drawable.btn_close_vector, color);
	}

	private void showMapFragment(Bundle mapActivityExtras) {
		// Read from the extras as a Serializable; it is null when the key is missing, and the
		// fragment then skips rendering.
		Geolocation geolocation = (Geolocation) mapActivityExtras
				.getSerializable(IntentExtraKey.TRIP_MAP_GEOLOCATION.getKey());

		Fragment mapFragment = createMapFragment(geolocation);

		FragmentTransaction supportFragmentTransaction = getSupportFragmentManager().beginTransaction();
		supportFragmentTransaction.b(R.id.trp_p_map_fragment_container, mapFragment);
		supportFragmentTransaction.a();
	}

	private Fragment createMapFragment(Geolocation geolocation) {
		return TripsDetailsMapFragment.newInstance(geolocation);
	}
}
