/*
 * Shows a list of currencies loaded through CurrencyRepository, with the local database as a
 * fallback. onCreate builds the formatter, attaches the click listener and starts loadCurrencies.
 * The request runs on the io scheduler, and its result or error is delivered on the main thread. A
 * response becomes list items through CurrencyModelProvider.buildCurrencyItems. A failure logs the
 * error and shows the stored rows after passing them through
 * CurrencyModelProvider.updateCurrencyItems. Both paths replace the list adapter, and every
 * subscription goes into one CompositeDisposable that onDestroy disposes.
 */
package com.norbevia.android.presentation.settings.currency;

import android.os.Bundle;

import com.apollographql.apollo3.api.ApolloResponse;
import com.norbevia.android.R;
import com.norbevia.android.api.currency.CurrencyCatalog.CurrencyRecord;
import com.norbevia.android.api.currency.CurrencyCatalog.CurrencyResponse;
import com.norbevia.android.di.component.CurrencyActivityComponent;
import com.norbevia.android.logic.currency.model.CurrencyItem;
import com.norbevia.android.logic.currency.model.CurrencyModelProvider;
import com.norbevia.android.logic.db.currency.dao.CurrencyDao;
import com.norbevia.android.logic.exchange.CurrencyRepository;
import com.norbevia.android.logic.exchange.format.CurrencyFormatter;
import com.norbevia.android.presentation.common.widget.ToolbarHelper;
import com.norbevia.android.presentation.settings.currency.adapter.CurrencyAdapter;
import com.norbevia.android.presentation.settings.currency.listener.CurrencyItemClickListener;
import com.norbevia.android.presentation.common.presenter.base.activity.HcomBaseActivity;

import com.annimon.stream.Optional;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

public class CurrencyActivity extends HcomBaseActivity {
    CurrencyRepository currencyRepository;
    CurrencyDao currencyDao;

    /**
     * Created in onCreate before loadCurrencies runs, so both result handlers and every adapter
     * get a non-null formatter.
     */
    private CurrencyFormatter currencyFormatter;

    /**
     * Holds the network and database subscriptions. Disposing it in onDestroy stops their
     * callbacks from reaching this activity after it is destroyed.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private void loadCurrencies() {
        // The false argument is passed to getCurrencies as is. subscribeOn moves the work off the
        // main thread, and observeOn brings results back to it so the adapter can be updated.
        disposables.add(currencyRepository.getCurrencies(false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCurrencyResponse, this::onCurrencyLoadError));
    }

    private void showCurrencyItems(List<CurrencyItem> items) {
        setCurrencyAdapter(CurrencyModelProvider.updateCurrencyItems(items, currencyFormatter));
    }

    // Falls back to the locally stored currencies when loading from the network fails
    private void onCurrencyLoadError(Throwable t) {
        Timber.e(t);
        // If the database read also fails, the error is only logged and this path sets no adapter.
        disposables.add(currencyDao.getAll().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::showCurrencyItems, Timber::e));
    }

    private void onCurrencyResponse(ApolloResponse<CurrencyResponse> response) {
        // If any step is null (the response, its data, the catalog or the entries), the result is
        // an empty list. The adapter is then still set, just with no rows.
        List currencyList = (List) Optional
                .ofNullable(response)
                .map(r -> r.data)
                .map(CurrencyResponse::getCatalog)
                .map(CurrencyRecord::getEntries)
                .orElse(new ArrayList<>());
        List<CurrencyItem> currencyItems = CurrencyModelProvider.buildCurrencyItems(currencyList, currencyFormatter);
        setCurrencyAdapter(currencyItems);
    }

    private void setupItemClickListener() {
        getListView().setOnItemClickListener(new CurrencyItemClickListener(this));
    }

    private void setCurrencyAdapter(List<CurrencyItem> currencyItems) {
        getListView().setAdapter(new CurrencyAdapter(this, currencyFormatter, currencyItems, R.layout.item_currency));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_currency;
    }

    @Override
    protected void injectDependencies() {
        CurrencyActivityComponent.Companion.create(this).inject(this);
    }

    @Override
    protected void onCreate(Bundle savingInstanceState) {
        super.onCreate(savingInstanceState);

        currencyFormatter = new CurrencyFormatter();
        setupItemClickListener();
        loadCurrencies();
        ToolbarHelper.setTitle(getSupportActionBar(), R.string.currency_title);
    }

    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy. Once disposed, the container also disposes anything
        // added to it later.
        disposables.dispose();
        super.onDestroy();
    }
}
