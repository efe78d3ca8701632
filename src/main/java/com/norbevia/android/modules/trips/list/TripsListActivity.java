/*
 * Hosts the trips list, a tabbed pager whose pages show reservations sorted into an upcoming and a
 * completed container. ReservationListLoader delivers results through onReservationsLoaded or
 * onReservationFormResult. Each list result passes through the manipulation chain into a
 * container, and the pager adapter is rebuilt only when the result differs from the last one
 * applied. Logged-in users get both containers in the pager, other users only the completed one.
 * An auto-update flag from the intent makes the next start load from the network rather than the
 * cache, and the first list result clears it.
 */
package com.norbevia.android.modules.trips.list;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.norbevia.android.R;
import com.norbevia.android.modules.common.analytics.util.parameter.SiteCatalystReportParameterBuilder;
import com.norbevia.android.modules.common.navigation.drawer.DrawerLifecycle;
import com.norbevia.android.modules.common.navigation.drawer.DrawerSection;
import com.norbevia.android.modules.common.navigation.drawer.NavigationDrawer;
import com.norbevia.android.modules.common.navigation.drawer.NavigationDrawerHost;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.modules.common.presenter.base.drawer.DrawerController;
import com.norbevia.android.modules.common.presenter.dialog.DialogPresenter;
import com.norbevia.android.modules.common.presenter.homepage.resolver.HomepageActivityResolver;
import com.norbevia.android.modules.common.widget.viewpager.SafeViewPager;
import com.norbevia.android.modules.reservation.list.loader.LoadMode;
import com.norbevia.android.modules.reservation.list.loader.ReservationListLoader;
import com.norbevia.android.modules.reservation.list.loader.listener.ReservationResultListener;
import com.norbevia.android.logic.api.reservation.list.model.form.ReservationFormResult;
import com.norbevia.android.logic.api.reservation.list.model.list.ReservationResult;
import com.norbevia.android.modules.trips.analytics.TripAnalyticsPage;
import com.norbevia.android.modules.trips.common.menu.RefreshMenuItemController;
import com.norbevia.android.modules.trips.list.adapter.PastTripsPagerAdapter;
import com.norbevia.android.modules.trips.list.adapter.TripsPagerAdapter;
import com.norbevia.android.modules.trips.list.adapter.UpcomingTripsPagerAdapter;
import com.norbevia.android.modules.trips.list.loader.TripsListLoader;
import com.norbevia.android.modules.trips.list.model.ReservationCardViewModelsContainer;
import com.norbevia.android.modules.trips.list.model.ReservationManipulationChain;
import com.norbevia.android.storage.UserStorage;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.util.DeviceUtils;
import com.norbevia.android.util.NullSafeUtils;
import com.viewpagerindicator.TabPageIndicator;

public class TripsListActivity extends HcomBaseActivity implements NavigationDrawerHost, DrawerLifecycle,
		ReservationResultListener {

	private SafeViewPager pager;
	private TabPageIndicator tabIndicator;

	/**
	 * True when the intent asked for an update. It makes onStart force a remote load and makes
	 * refreshReservations show a progress dialog; onReservationsLoaded resets it to false.
	 */
	private boolean autoUpdate;
	private ReservationListLoader reservationLoader;

	private ReservationCardViewModelsContainer upcomingContainer;
	private ReservationCardViewModelsContainer completedContainer;

	private ReservationManipulationChain manipulationChain;

	private DrawerController drawerLayoutController;

	/**
	 * The last result applied to each container, which hasResultChanged compares against; each
	 * stays null until its first result arrives.
	 */
	private ReservationResult latestResult;
	private ReservationResult latestCompletedResult;

	/**
	 * Set only for logged-in users, because the refresh item is removed from the menu otherwise.
	 */
	private MenuItem refreshMenuItem;

	private RefreshMenuItemController refreshMenuItemController;

	/**
	 * Created and registered once by syncPageListener, then reused across adapter rebuilds.
	 */
	private ViewPager.SimpleOnPageChangeListener pageChangeListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.drawerLayoutController = new DrawerController(this,
				R.id.trips_list_base_drawer_layout);
		drawerLayoutController.init();
		if (getSupportActionBar() != null) {
			getSupportActionBar().setTitle(R.string.trp_lis_p_page_title);
			getSupportActionBar().setDisplayShowTitleEnabled(true);
		}
		pager = (SafeViewPager) findViewById(R.id.trp_lis_p_pager);
		tabIndicator = (TabPageIndicator) findViewById(R.id.trp_lis_p_pager_indicator);

		reservationLoader = new ReservationListLoader(this);

		// setupState uses the pager and tab indicator, so it must run after they are looked up
		// above.
		setupState();
	}

	@Override
	public Intent getParentActivityIntent() {
		return new Intent(this, HomepageActivityResolver.resolve());
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.trp_lis_p_layout;
	}

	@Override
	protected void onPostResume() {
		drawerLayoutController.onPostResume();
		super.onPostResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		drawerLayoutController.onPause();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		drawerLayoutController.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Runs on every start: a forced remote load while autoUpdate is set, otherwise a
		// cache-only load. Results arrive in onReservationsLoaded.
		reservationLoader.load(this, autoUpdate ? LoadMode.FORCE_REMOTE : LoadMode.ONLY_CACHE);
	}

	@Override
	protected void onFirstStart() {
		super.onFirstStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reports the trips list page 2000 ms after each resume, so every resume posts its own
		// report.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				getSiteCatalystReporter().report(
						new SiteCatalystReportParameterBuilder().setPagename(TripAnalyticsPage.TRIPS_LIST).build());
			}
		}, 2000);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("tabposition", pager.getCurrentItem());
	}

	@Override
	protected void onRestoreInstanceState(Bundle inState) {
		// Restores the tab saved by onSaveInstanceState; a missing key yields 0, the first tab.
		int tabPosition = inState.getInt("tabposition");
		pager.setCurrentItem(tabPosition, true);
		super.onRestoreInstanceState(inState);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		final MenuInflater inflater = this.getMenuInflater();
		inflater.inflate(R.menu.trp_lis_p_menu, menu);
		// Only logged-in users get a refresh item, so refreshMenuItem and its controller stay null
		// for everyone else.
		if (!UserStorage.getInstance().isLoggedIn(this)) {
			menu.removeItem(R.id.trp_list_refresh);
		} else {
			refreshMenuItem = menu.findItem(R.id.trp_list_refresh);
			refreshMenuItemController = new RefreshMenuItemController(refreshMenuItem);
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Swaps in a spinning action view, marks the controller as refreshing and starts a remote
		// load; dismissProgressDialog later clears the refreshing state.
		if (item.getItemId() == R.id.trp_list_refresh) {
			refreshMenuItem.setActionView(R.layout.refresh_menuitem_layout);
			Animation rotation = AnimationUtils.loadAnimation(this, R.anim.trp_spinning_loading);
			refreshMenuItemController.setRefreshing(true);
			rotation.setAnimationListener(this.refreshMenuItemController);
			refreshMenuItem.getActionView().startAnimation(rotation);
			refreshReservations();
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		// The drawer controller handles back on its own; super is not called here.
		this.drawerLayoutController.onBackPressed();
	}

	@Override
	public void onReservationsLoaded(ReservationResult result) {
		String loginState = UserStorage.getInstance().getLoginState(this);
		// A login state of "anonymous" routes the result to the completed container; any other
		// state routes it to the upcoming one.
		if ("anonymous".equals(loginState)) {
			applyCompletedResult(result);
		} else {
			applyUpcomingResult(result);
		}
		dismissProgressDialog();
		// Clearing both the flag and the intent extra makes later starts load from the cache, even
		// if the activity is recreated from this intent.
		autoUpdate = false;
		setIntent(getIntent().putExtra(IntentExtraKey.TRP_LIS_AUTO_UPDATE.getKey(), false));
	}

	@Override
	public void onReservationFormResult(ReservationFormResult result) {

		// Shows a dialog for the form result and ends the progress state.
		final DialogPresenter dialogPresenter = new DialogPresenter();
		dialogPresenter.show(this);
		dismissProgressDialog();
	}

	@Override
	public NavigationDrawer getNavigationDrawer() {
		return drawerLayoutController.getDrawer();
	}

	@Override
	public void onPresenterReady() {
		// Loads from the cache, then replaces the completed container with an empty one. It also
		// removes the result and search-flag extras, so setupState cannot reapply an old form
		// search if the activity is created again from this intent.
		reservationLoader.load(this, LoadMode.ONLY_CACHE);
		resetCompletedContainer();
	}

	@Override
	public void onDataRefreshed() {
		drawerLayoutController.lockDrawer();
		// The drawer stays locked while TripsListLoader reloads.
		new TripsListLoader(this).load();
	}

	@Override
	public void onCountryChanged() {
		super.onCountryChanged();
		getNavigationDrawer().setDeviceType(DeviceUtils.getDeviceType(this));
	}

	@Override
	public DrawerSection getDrawerSection() {
		return DrawerSection.BOOKINGS;
	}

	@Override
	public void dismissProgressDialog() {
		super.dismissProgressDialog();
		// The controller exists only after the options menu has been created for a logged-in user.
		if (refreshMenuItemController != null) {
			refreshMenuItemController.setRefreshing(false);
		}
	}

	@Override
	protected boolean shouldShowRateThisApp() {
		// Adds the rate helper's due check on top of the base rule.
		return super.shouldShowRateThisApp() || getRateThisAppHelper().isRateThisAppDue();
	}

	private void resetCompletedContainer() {
		completedContainer = new ReservationCardViewModelsContainer();
		Intent intent = getIntent();
		intent.removeExtra(IntentExtraKey.RESERVATION_RESULT.getKey());
		intent.removeExtra(IntentExtraKey.SEARCHED_ON_RES_FORM.getKey());
	}

	private void refreshReservations() {
		// The progress dialog appears only in auto-update mode; a menu-triggered refresh relies on
		// the spinning menu item instead.
		if (autoUpdate) {
			showProgressDialog();
		}
		reservationLoader.load(this, LoadMode.FORCE_REMOTE);
	}

	/**
	 * Set up the state from the intent.
	 *
	 */
	private void setupState() {

		Intent intent = getIntent();

		ReservationResult reservationResult = (ReservationResult) intent
				.getSerializableExtra(IntentExtraKey.RESERVATION_RESULT.getKey());
		autoUpdate = intent.getBooleanExtra(IntentExtraKey.TRP_LIS_AUTO_UPDATE.getKey(), false);
		int currentTabPosition = intent.getIntExtra(IntentExtraKey.TABPAGE_INDEX.getKey(), 0);
		boolean searchedOnResForm = intent.getBooleanExtra(IntentExtraKey.SEARCHED_ON_RES_FORM.getKey(), false);

		upcomingContainer = new ReservationCardViewModelsContainer();
		completedContainer = new ReservationCardViewModelsContainer();

		manipulationChain = new ReservationManipulationChain();

		// A result from the intent is applied only when it came from a search on the reservation
		// form, and it goes to the completed container.
		if (reservationResult != null && searchedOnResForm) {
			applyCompletedResult(reservationResult);
		}

		setupPager();

		// A positive tab index from the intent takes priority. Otherwise a form search opens page
		// 3, and syncPageListener pushes that position to the adapter.
		if (currentTabPosition > 0) {
			pager.setCurrentItem(currentTabPosition, true);
		} else if (searchedOnResForm) {
			pager.setCurrentItem(3, true);
			syncPageListener();
		}
	}

	private void applyUpcomingResult(ReservationResult result) {
		// The container is replaced on every result, but an adapter receives containers only when
		// setupPager builds it, so new data reaches the pager only on a rebuild. Example: the same
		// cached result delivered twice rebuilds the pager the first time, when there is no
		// previous result, but not the second time.
		upcomingContainer = buildContainer(result);
		if (hasResultChanged(latestResult, result)) {
			setupPager();
		}
		latestResult = result;
	}

	private void applyCompletedResult(ReservationResult result) {
		completedContainer = buildContainer(result);
		if (hasResultChanged(latestCompletedResult, result)) {
			setupPager();
		}
		latestCompletedResult = result;
	}

	/**
	 * True when there is no previous result, or when any of the cancelled, completed or upcoming
	 * parts differs according to NullSafeUtils.isEqual.
	 */
	private boolean hasResultChanged(ReservationResult previousResult, ReservationResult result) {
		return previousResult == null
				|| !NullSafeUtils.isEqual(previousResult.getReservationCancelled(), result.getReservationCancelled())
				|| !NullSafeUtils.isEqual(previousResult.getReservationCompleted(), result.getReservationCompleted())
				|| !NullSafeUtils.isEqual(previousResult.getReservationUpcoming(), result.getReservationUpcoming());
	}

	private void setupPager() {
		TripsPagerAdapter adapter = null;
		// Users who are not logged in see past trips from the completed container only; logged-in
		// users see both containers.
		if (!UserStorage.getInstance().isLoggedIn(this)) {
			adapter = new PastTripsPagerAdapter(this, completedContainer);
		} else {
			adapter = new UpcomingTripsPagerAdapter(this, upcomingContainer, completedContainer);
		}
		pager.setAdapter(adapter);
		// Keeps up to four pages on each side of the current one alive.
		pager.setOffscreenPageLimit(4);
		tabIndicator.setViewPager(pager);
		tabIndicator.notifyDataSetChanged();
		adapter.notifyDataSetChanged();
		// A new adapter does not yet know the selected position, so the current page is pushed to
		// it.
		syncPageListener();
	}

	private void syncPageListener() {
		// The listener looks up the adapter each time it fires, so one instance serves every
		// adapter set later and is registered only once.
		if (pageChangeListener == null) {
			// same page change listener can be used subsequently
			pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
				@Override
				public void onPageSelected(int position) {
					((TripsPagerAdapter) pager.getAdapter()).setSelectedPosition(position);
				}
			};
			pager.addOnPageChangeListener(pageChangeListener);
		}
		// apply the current page to the adapter right away
		pageChangeListener.onPageSelected(pager.getCurrentItem());
	}

	/**
	 * Runs the {@link ReservationManipulationChain} on the given reservation result.
	 *
	 * @param reservationResult
	 * @return the manipulated reservation container
	 */
	private ReservationCardViewModelsContainer buildContainer(ReservationResult reservationResult) {
		return manipulationChain.manipulate(reservationResult);
	}
}
