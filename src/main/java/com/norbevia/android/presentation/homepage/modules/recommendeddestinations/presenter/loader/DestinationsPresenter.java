package com.norbevia.android.presentation.homepage.modules.recommendeddestinations.presenter.loader;

import com.norbevia.android.logic.api.destination.service.DestinationApi;
import com.norbevia.android.presentation.homepage.modules.recommendeddestinations.presenter.view.RecommendedDestinationsView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Loads the recommended destinations off the main thread and hands them to the view on it. A
 * failed load is logged; the view keeps what it had.
 */
public class DestinationsPresenter {

    private final RecommendedDestinationsView view;
    private final DestinationApi destinationApi;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public DestinationsPresenter(RecommendedDestinationsView view, DestinationApi destinationApi) {
        this.view = view;
        this.destinationApi = destinationApi;
    }

    public void loadDestinations() {
        disposables.add(destinationApi.getRecommendedDestinations()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onDestinationsLoaded, Timber::e));
    }

    /**
     * Cancels any running load. Call when the module or its screen is destroyed.
     */
    public void onDestroy() {
        disposables.dispose();
    }
}
