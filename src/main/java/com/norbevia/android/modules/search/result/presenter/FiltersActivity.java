/*
 * Hosts a filters fragment built from the launching intent's extras, and replaces the action bar
 * with a custom view holding Done and Clear controls. Done saves the fragment's filters. If they
 * changed and the device is online, it records that a filter was just applied and starts a search
 * task with the fragment's search model, keeping this screen open; otherwise it closes the screen.
 * Clear only resets the fragment's filters.
 */
package com.norbevia.android.modules.search.result.presenter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.h;
import android.support.v4.app.k;
import android.view.LayoutInflater;
import android.view.View;

import com.actionbarsherlock.app.ActionBar;
import com.norbevia.android.R;
import com.norbevia.android.common.network.ConnectivityUtils;
import com.norbevia.android.data.preferences.AppFlag;
import com.norbevia.android.data.preferences.FlagManager;
import com.norbevia.android.modules.common.app.HotelsAndroidApplication;
import com.norbevia.android.modules.common.presenter.baseactivity.HcomBaseFragmentActivity;
import com.norbevia.android.modules.search.result.presenter.filter.fragment.FiltersFragment;
import com.norbevia.android.modules.search.result.presenter.task.FilterSearchTask;

public class FiltersActivity extends HcomBaseFragmentActivity {

    FiltersFragment filterFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        setContentView(R.layout.filter_page_fragment);

		h manager = b;
		// The field is set here because both click listeners below read it when tapped.
		filterFragment = FiltersFragment.newInstance(getIntent().getExtras());

		k transaction = manager.a();
		transaction.a(R.id.filterContainer, filterFragment);
		transaction.a();

		LayoutInflater inflator = (LayoutInflater) f().a().f().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent; it becomes the action bar's custom view at the end of
		// onCreate.
		View v = inflator.inflate(R.layout.filter_actionbar_layout, null);

		v.findViewById(R.id.actionbar_done_layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				filterFragment.saveFilters();
				if (filterFragment.isFilterChanged()) {
					ConnectivityUtils.getInstance();
					if (ConnectivityUtils.isOnline(FiltersActivity.this)) {
						// The flag is written before the task starts, through the application
						// context.
						FlagManager.getInstance().put(AppFlag.FILTER_JUST_APPLIED, Boolean.valueOf(true), HotelsAndroidApplication.getAppContext());
						FilterSearchTask task = new FilterSearchTask(filterFragment.getSearchModel(), FiltersActivity.this);
						task.start();
						return;
					}
				}
				// Reached when nothing changed or the device is offline; the filters were already
				// saved above, so the offline case closes without searching.
				finish();
			}
		});

		v.findViewById(R.id.actionbar_clear).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				filterFragment.clearFilters();
			}
		});

        ActionBar actionBar = f().a();
        actionBar.setDisplayOptions(16, 16);
        actionBar.d();
        actionBar.a(false);
        actionBar.b(false);
        actionBar.d(false);
        actionBar.c(false);
        actionBar.c();
        actionBar.setCustomView(v, new ActionBar.LayoutParams(-1, -1));
	}
}
