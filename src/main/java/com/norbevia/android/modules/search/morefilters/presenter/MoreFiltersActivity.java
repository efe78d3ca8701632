/*
 * Screen that shows the accommodation, amenity and theme choices of a hotel search result as
 * checkable lists and returns the edited search model to its caller. onCreate reads the model and
 * result from the starting intent, builds the view, gives each non-empty category an adapter, then
 * checks the items already in the model's filters. Back copies the checked items into those
 * filters and returns the model with RESULT_OK, while any menu item clears every check. onResume
 * records an analytics page, using the map variant when the intent carries a true hotel_search_map
 * flag.
 */
package com.norbevia.android.modules.search.morefilters.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ArrayAdapter;

import com.norbevia.android.R;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystUtil;
import com.norbevia.android.modules.common.navigation.listener.GoHomeOnClickListener;
import com.norbevia.android.modules.search.form.model.SearchModel;
import com.norbevia.android.modules.search.morefilters.presenter.viewhelper.MoreFiltersViewHelper;
import com.norbevia.android.modules.search.morefilters.view.MoreFiltersView;
import com.norbevia.common.model.search.HotelSearchResult;
import com.norbevia.common.util.Validation;

public class MoreFiltersActivity extends Activity {

	// constants
	public static final String INTENT_EXTRA_SEARCH_PARAMS = "hotel_search_params";
	public static final String INTENT_EXTRA_SEARCH_RESULT = "hotel_search_result";

	public static final int ACTIVITY_CODE = 1;

	private SearchModel searchParams;
	private HotelSearchResult searchResult;

	private MoreFiltersView view;

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count above zero means the key is being held, so only the first back event is
		// acted on.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			// The filters are changed in place, so the model put into the result intent carries
			// the current checks.
			MoreFiltersViewHelper.extractCheckedFiltersFromView(view, searchParams.getFilters());

			Intent intent = new Intent();
			intent.putExtra(INTENT_EXTRA_SEARCH_PARAMS, searchParams);
			setResult(RESULT_OK, intent);
			finish();
			return true;
		}
		// Other keys, and held back repeats, are reported unhandled without calling the superclass
		// handler.
		return false;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.ser_mor_p_morefilters_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The item id is not checked, so every entry of the inflated menu clears all choices.
		MoreFiltersViewHelper.clearFilters(view);
		return true;
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView; the custom title layout is set
        // only after it.
        getWindow().requestFeature(Window.FEATURE_CUSTOM_TITLE);

        setContentView(R.layout.ser_mor_p_morefilters);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.common_title);

        Bundle extras = getIntent().getExtras();

        // Order matters: adapters need both the model and the view, and the filter setup inside
        // setupAdapters reads list counts that exist only once adapters are set.
        setupModel(extras);
        setupView();
        setupAdapters();
        setupListeners();
    }

	@Override protected void onResume() {
		super.onResume();

		Bundle extras = getIntent().getExtras();
		// Bundle.getBoolean yields false when the flag is absent, so such callers get the plain
		// page name.
		if(extras.getBoolean("hotel_search_map")) {
			SiteCatalystUtil.track(getApplication(), SiteCatalystPagename.SEARCH_MORE_FILTERS_MAP);
		} else {
			SiteCatalystUtil.track(getApplication(), SiteCatalystPagename.SEARCH_MORE_FILTERS);
		}
	}

	private void setupModel(Bundle extras) {
        searchParams = (SearchModel) extras.get(INTENT_EXTRA_SEARCH_PARAMS);
        searchResult = (HotelSearchResult) extras.get(INTENT_EXTRA_SEARCH_RESULT);
    }

	private void setupView() {
		view = new MoreFiltersView(getWindow());
	}
	
	private void setupAdapters() {
		// set up accommodation list view
		if (Validation.notEmpty(searchResult.getAccommodations())) {
			view.getAccommodationList().setAdapter(new ArrayAdapter(this, R.layout.ser_mor_p_morefilters_filteritem, searchResult.getAccommodations()));
		}
		// set up amenities list view
		if (Validation.notEmpty(searchResult.getAmenities())) {
			view.getAmenitiesList().setAdapter(new ArrayAdapter(this, R.layout.ser_mor_p_morefilters_filteritem, searchResult.getAmenities()));
		}
		// set up themes list view
		if (Validation.notEmpty(searchResult.getThemes())) {
			view.getThemesList().setAdapter(new ArrayAdapter(this, R.layout.ser_mor_p_morefilters_filteritem, searchResult.getThemes()));
		}

		MoreFiltersViewHelper.setupFilters(view, searchParams.getFilters());
	}
	
	private void setupListeners() {
		view.getHome().setOnClickListener(new GoHomeOnClickListener());
	}

}
