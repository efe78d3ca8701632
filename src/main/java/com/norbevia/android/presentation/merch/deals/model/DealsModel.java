/*
 * Produces the deals screen's state as a LiveData of DealsViewState. loadDeals reads the sales
 * landing page flag. When it is on, the code fetches all sales for the point of sale's name and
 * locale, flattens the response into single sales, drops the deal types and collects the rest into
 * a list with the injected sales in front. When it is off, the injected sales are shown directly.
 * Results and errors are delivered on the main thread, where showSales reports a speed-tracking
 * scenario and showError publishes an error state.
 */
package com.norbevia.android.presentation.merch.deals.model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.norbevia.android.logic.api.merch.MerchApi;
import com.norbevia.android.logic.api.merch.model.AllSalesResponse;
import com.norbevia.android.logic.api.merch.model.Sale;
import com.norbevia.common.model.common.locale.POS;
import com.norbevia.android.logic.permission.model.PermissionType;
import com.norbevia.android.logic.speedtracking.SpeedTrackingReporter;
import com.norbevia.android.logic.speedtracking.SpeedTrackingScenario;
import com.norbevia.android.logic.speedtracking.TrackingSection;
import com.norbevia.android.presentation.common.model.BaseModel;
import com.norbevia.android.presentation.merch.sale.model.DealsViewState;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import timber.log.Timber;

public class DealsModel extends BaseModel {

    private final MerchApi merchApi;
    private final POS pos;
    private final List<Sale> sales;
    private final SpeedTrackingReporter scenarioTracker;
    /**
     * Must hold a provider for SALES_LANDING_PAGE, because loadDeals calls get on that entry
     * directly.
     */
    private final Map<PermissionType, Provider<Boolean>> salesPageFlags;

    private MutableLiveData<DealsViewState> dealsState = new MutableLiveData<>();

    public DealsModel(MerchApi merchApi, POS pos, List<Sale> sales,
            Map<PermissionType, Provider<Boolean>> salesPageFlags, SpeedTrackingReporter scenarioTracker) {
        this.merchApi = merchApi;
        this.pos = pos;
        this.sales = sales;
        this.salesPageFlags = salesPageFlags;
        this.scenarioTracker = scenarioTracker;
    }

    public void loadDeals() {
        // Remote sales are fetched only when the sales landing page is enabled; otherwise the given sales are shown
        if (salesPageFlags.get(PermissionType.SALES_LANDING_PAGE).get()) {
            // The network call runs on the io scheduler and the subscriber on the main thread,
            // which LiveData setValue needs. For example, fetched sales A (type local-deals) and B
            // (another type) with injected sales [X] end up as [X, B].
            addDisposables(merchApi.getAllSales(pos.getPosName(), pos.getHcomLocale().toString())
                    .concatMap(DealsModel::flattenSales)
                    .filter(this::passesFilter)
                    .toList()
                    .doOnSuccess(this::prependSales)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::showSales, this::showError));
        } else {
            // This path still goes through showSales, so the speed-tracking scenario is reported
            // either way.
            showSales(sales);
        }
    }

    private static ObservableSource<Sale> flattenSales(AllSalesResponse response) throws Exception {
        return Observable.fromIterable(response.getSales());
    }

    private boolean passesFilter(Sale sale) throws Exception {
        return !isDealSale(sale);
    }

    private void prependSales(final List<Sale> list) throws Exception {
        // Runs after filtering, so the injected sales are never filtered out; they keep their
        // order at the front of the list that toList built.
        list.addAll(0, sales);
    }

    public LiveData<DealsViewState> getDealsState() {
        return dealsState;
    }

    public List<Sale> getSales() {
        return sales;
    }

    private void showSales(List<Sale> sales) {
        scenarioTracker.reportScenario(SpeedTrackingScenario.SCENARIO_2, TrackingSection.DEALS);
        // A state built from a list marks success; showError uses the boolean constructor for
        // failure.
        dealsState.setValue(new DealsViewState(sales));
    }

    private void showError(Throwable e) {
        Timber.e(e);
        dealsState.setValue(new DealsViewState(true));
    }

    private boolean isDealSale(Sale sale) {
        final String type = sale.getType();
        // Comparing literal to value means a sale with a null type is not a deal sale and so
        // passes the filter.
        return "local-deals".equals(type) || "secret-prices".equals(type);
    }
}
