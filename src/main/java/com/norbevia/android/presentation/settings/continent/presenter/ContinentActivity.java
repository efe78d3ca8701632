/*
 * Shows a list of continents on a settings screen. onCreate fills the base activity's list view
 * with an adapter over ContinentRepository.getContinents(), attaches a click listener that
 * receives this activity, and sets the toolbar title. When a later screen returns the country
 * change result code, onActivityResult rebuilds the activity-level component through
 * ComponentFactory. It then passes that same code to its own caller and finishes, so the change
 * travels back up the chain of screens.
 */
package com.norbevia.android.presentation.settings.continent.presenter;

import android.content.Intent;
import android.os.Bundle;

import com.norbevia.android.R;
import com.norbevia.android.di.component.settings.continent.ContinentActivityComponent;
import com.norbevia.android.presentation.common.widget.ToolbarHelper;
import com.norbevia.android.modules.settings.common.presenter.util.SettingsResultCode;
import com.norbevia.android.presentation.settings.continent.presenter.adapter.ContinentAdapter;
import com.norbevia.android.presentation.settings.continent.presenter.listener.ContinentItemClickListener;
import com.norbevia.android.presentation.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.ui.common.di.module.ActivityModule;
import com.norbevia.android.ui.common.di.module.ComponentFactory;
import com.norbevia.android.ui.settings.continent.model.ContinentRepository;

public class ContinentActivity extends HcomBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_continent;
    }

    @Override
    protected void injectDependencies() {
        ContinentActivityComponent.create(this).inject(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A country change made on a following screen is passed back to the caller
        if (resultCode == SettingsResultCode.COUNTRY_CHANGE_RESULT_CODE.getCode()) {
            // The activity module is rebuilt before the result is passed on. Any other result code
            // falls through and leaves this screen open and unchanged.
            new ComponentFactory().setModule(new ActivityModule(this).build()).recreate();
            setResult(SettingsResultCode.COUNTRY_CHANGE_RESULT_CODE.getCode());
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savingInstanceState) {
        super.onCreate(savingInstanceState);

        // Both steps run after super.onCreate and work on the same list view, in this order:
        // adapter, then click listener.
        setupAdapter();
        setupItemClickListener();

        ToolbarHelper.setTitle(getSupportActionBar(), R.string.continent_title);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void setupItemClickListener() {
        getListView().setOnItemClickListener(new ContinentItemClickListener(this));
    }

    private void setupAdapter() {
        // Each row uses the item_continent layout, and the rows come straight from the static
        // ContinentRepository.getContinents().
        getListView().setAdapter(new ContinentAdapter(this, R.layout.item_continent, ContinentRepository.getContinents()));
    }

}
