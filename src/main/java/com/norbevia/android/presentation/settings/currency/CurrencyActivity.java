package com.norbevia.android.presentation.settings.currency;

import android.os.Bundle;

import com.norbevia.android.apollo.graphql.currency.CurrencyRecord;
import com.norbevia.android.apollo.graphql.currency.CurrencyResponse;
import com.norbevia.android.di.component.CurrencyActivityComponent;
import com.norbevia.android.logic.currency.model.CurrencyItem;
import com.norbevia.android.logic.currency.model.CurrencyModelProvider;
import com.norbevia.android.logic.db.currency.dao.CurrencyDao;
import com.norbevia.android.logic.money.CurrencyRepository;
import com.norbevia.android.logic.money.format.CurrencyFormatter;
import com.norbevia.android.presentation.common.widget.ToolbarHelper;
import com.norbevia.android.presentation.settings.currency.adapter.CurrencyAdapter;
import com.norbevia.android.presentation.settings.currency.listener.CurrencyItemClickListener;
import com.norbevia.android.ui.common.presenter.base.activity.HcomBaseActivity;

import d.b.a.g_2;
import d.c.a.h.p;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists currencies loaded through CurrencyRepository. When that load fails, it falls back to the
 * ones stored in CurrencyDao.
 */
public class CurrencyActivity extends HcomBaseActivity {
    CurrencyRepository currencyRepository;
    CurrencyDao currencyDao;

    private CurrencyFormatter currencyFormatter;

    private void loadCurrencies() {
        // Results go to onCurrencyResponse and any error goes to onCurrencyLoadError. Either way,
        // a new adapter is built for the list.
        currencyRepository.getCurrencies(false)
                .subscribeOn(f.a.k0.a.c())
                .observeOn(f.a.b0.b.a.a())
                .subscribe(this::onCurrencyResponse, this::onCurrencyLoadError);
    }

    private void showCurrencyItems(List<CurrencyItem> items) {
        setCurrencyAdapter(CurrencyModelProvider.createFromItems(items, currencyFormatter));
    }

    // Falls back to the locally stored currencies when loading from the network fails
    private void onCurrencyLoadError(Throwable t) {
        l.a.a.k(t);
        currencyDao.getAll().v(f.a.k0.a.c()).o(f.a.b0.b.a.a()).s(this::showCurrencyItems, l.a.a::k);
    }

    private void onCurrencyResponse(p<CurrencyResponse> response) {
        List currencyList = (List) g_2
                .j(response)
                .h(p::b)
                .h(CurrencyResponse::getCurrencyRecord)
                .h(CurrencyRecord::getCurrencies)
                .k(new ArrayList<>());
        List<CurrencyItem> currencyItems = CurrencyModelProvider.createFromCurrencies(currencyList, currencyFormatter);
        setCurrencyAdapter(currencyItems);
    }

    private void setupItemClickListener() {
        getListView().setOnItemClickListener(new CurrencyItemClickListener(this));
    }

    /**
     * Each call builds a new adapter, so a later result fully replaces whatever is shown.
     */
    private void setCurrencyAdapter(List<CurrencyItem> currencyItems) {
        getListView().setAdapter(new CurrencyAdapter(this, currencyFormatter, currencyItems, 2131493389));
    }

    @Override
    protected int getLayoutId() {
        return 2131492943;
    }

    @Override
    protected void injectComponent() {
        CurrencyActivityComponent.Companion.create(this).inject(this);
    }

    @Override
    protected void onCreate(Bundle savingInstanceState) {
        super.onCreate(savingInstanceState);

        // Must be created before loading starts, because both the network path and the stored path
        // build their adapters with it.
        currencyFormatter = new CurrencyFormatter();
        setupItemClickListener();
        loadCurrencies();
        ToolbarHelper.setTitle(getSupportActionBar(), 2131755996);
    }
}
