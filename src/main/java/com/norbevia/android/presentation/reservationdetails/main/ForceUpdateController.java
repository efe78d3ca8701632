/*
 * Drives a swipe-to-refresh spinner from the loading states of a list of reservation data loaders,
 * and reloads data when the user pulls. bindRefreshLayout installs the pull listener and
 * subscribes to every loader's state stream. Each emitted state is stored per loader class, and
 * the spinner shows while any stored state is LOADING. A pull reloads the repository and all
 * loaders when the network is connected; otherwise it stops the spinner and routes to a
 * no-connection message. Subscriptions are disposed on the lifecycle's destroy event.
 */
package com.norbevia.android.presentation.reservationdetails.main;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norbevia.android.logic.dataloader.LoadingState;
import com.norbevia.android.logic.dataloader.ReservationDataLoader;
import com.norbevia.android.logic.network.NetworkConnectionStatus;
import com.norbevia.android.logic.reservations.repository.ReservationRepository;
import com.norbevia.android.presentation.reservationdetails.main.router.ReservationDetailsRouter;

import com.annimon.stream.Stream;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ForceUpdateController implements LifecycleObserver {

    private final ReservationDetailsRouter router;
    private final ReservationRepository reservationRepository;
    private final NetworkConnectionStatus networkStatus;
    private SwipeRefreshLayout refreshLayout;
    private final CompositeDisposable disposables;
    private List<ReservationDataLoader> dataLoaders;
    /**
     * Holds the latest state for each loader class. Because it is keyed by class, two loaders of
     * the same class share one entry, and the later emission overwrites the earlier one.
     */
    private Map<Class<? extends ReservationDataLoader>, LoadingState> loadingStates;


    public ForceUpdateController(ReservationDetailsRouter router,
                                 NetworkConnectionStatus networkConnectionStatus,
                                 ReservationRepository repository,
                                 List<ReservationDataLoader> dataLoaders) {
        this.router = router;
        this.networkStatus = networkConnectionStatus;
        this.reservationRepository = repository;
        this.dataLoaders = dataLoaders;
        this.disposables = new CompositeDisposable();
        this.loadingStates = new LinkedHashMap<>(dataLoaders.size());
    }

    /**
     * The layout is assigned before subscribing because every state update writes to it.
     */
    public void bindRefreshLayout(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        this.refreshLayout.setOnRefreshListener(this::onRefresh);
        Stream.of(dataLoaders).forEach(this::loadData);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void deconstruct() {
        disposables.dispose();
    }

    private void loadData(ReservationDataLoader dataLoader) {
        disposables.add(dataLoader.observeState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(loadingState -> onLoadingStateChanged(dataLoader, loadingState)));
    }

    /**
     * When offline, no load is started, so the spinner that the pull started is switched off here.
     */
    private void onRefresh() {
        if (networkStatus.isConnected()) {
            reservationRepository.refresh();
            Stream.of(dataLoaders).forEach(ReservationDataLoader::load);
        } else {
            refreshLayout.setRefreshing(false);
            router.showNoConnection();
        }
    }

    private void onLoadingStateChanged(ReservationDataLoader dataLoader, LoadingState loadingState) throws Exception {
        updateLoadingState(dataLoader, loadingState);
    }

    /**
     * Example: with states A=LOADING and B in a non-loading state, the spinner shows. Once A emits
     * a non-loading state, noneMatch becomes true and the spinner hides. Loaders that have not
     * emitted yet are absent from the map and do not count.
     */
    private void updateLoadingState(ReservationDataLoader dataLoader, LoadingState loadingState) {
        final Class<? extends ReservationDataLoader> clazz = dataLoader.getClass();
        loadingStates.put(clazz, loadingState);
        final boolean allResultsAreInNonLoadingState = Stream.of(loadingStates.values()).noneMatch(LoadingState.LOADING::equals);
        refreshLayout.setRefreshing(!allResultsAreInNonLoadingState);
    }
}
