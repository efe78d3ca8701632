/*
 * Lists currencies for the user to pick. onCreate creates the CurrencyPresenter, attaches the item
 * click listener and starts a CurrencyLoader with this activity as both context and view. The
 * loader reports back through showCurrencies, which turns the currency map into items using the
 * presenter's selected and default currencies and replaces the list adapter.
 */
package com.norbevia.android.modules.settings.currency;

import android.os.Bundle;

import com.norbevia.android.R;
import com.norbevia.android.util.ActionBarUtils;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseListActivity;
import com.norbevia.android.modules.currency.presenter.CurrencyPresenter;
import com.norbevia.android.modules.settings.currency.adapter.CurrencyAdapter;
import com.norbevia.android.modules.settings.currency.view.CurrencyView;
import com.norbevia.android.modules.settings.currency.listener.CurrencyItemClickListener;
import com.norbevia.android.modules.settings.currency.loader.CurrencyLoader;
import com.norbevia.android.modules.settings.currency.model.CurrencyItem;
import com.norbevia.android.modules.settings.currency.model.CurrencyModelProvider;

import java.util.List;
import java.util.Map;

public class CurrencyActivity extends HcomBaseListActivity implements CurrencyView {

    private CurrencyPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before loading starts, because showCurrencies passes it to
        // CurrencyModelProvider to find the selected and default currencies.
        presenter = new CurrencyPresenter(this);

        setupItemClickListener();
        loadCurrencies();

        ActionBarUtils.setActionBarTitle(getSupportActionBar(), R.string.settings_your_currency_page_title);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.set_cur_p_list_layout;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void showCurrencies(Map<String, String> currencies) {

        // Each call builds a fresh item list and a new adapter, so items from an earlier call are
        // dropped.
        List<CurrencyItem> items = CurrencyModelProvider.buildCurrencyItems(currencies, presenter);
        getList().setAdapter(new CurrencyAdapter(this, items, R.layout.set_cur_p_list_layout_item));
    }

    private void setupItemClickListener() {
        getList().setOnItemClickListener(new CurrencyItemClickListener(this));
    }

    private void loadCurrencies() {
        new CurrencyLoader(this, this).load();
    }
}
