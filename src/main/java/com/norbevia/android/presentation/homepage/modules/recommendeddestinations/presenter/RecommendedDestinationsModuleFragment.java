/*
 * Records which recommended destinations were loaded and prunes the on-disk hotel image cache down
 * to them. When the presenter delivers results, the first twelve destination ids are added to the
 * home page activity. A background Completable then deletes every cached image file whose name is
 * not a recorded id. Retry asks the presenter to reload and shows the loading state.
 */
package com.norbevia.android.presentation.homepage.modules.recommendeddestinations.presenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbevia.android.di.components.homepage.RecommendedDestinationsComponent;
import com.norbevia.android.util.CollectionUtils;
import com.norbevia.android.logic.api.destination.model.recommendation.RecommendedDestination;
import com.norbevia.android.logic.api.destination.model.recommendation.RecommendedDestinationsResult;
import com.norbevia.android.logic.image.HotelImageUtils;
import com.norbevia.android.presentation.homepage.modules.common.presenter.HomePageModuleFragment;
import com.norbevia.android.presentation.homepage.modules.recommendeddestinations.presenter.view.RecommendedDestinationsView;
import com.norbevia.android.presentation.homepage.modules.recommendeddestinations.presenter.loader.DestinationsPresenter;

import com.annimon.stream.Stream;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class RecommendedDestinationsModuleFragment extends HomePageModuleFragment implements RecommendedDestinationsView {

    public DestinationsPresenter destinationsPresenter;

    private void clearCachedImages() {
        // Ids accumulate on the activity across loads; with none recorded the method returns
        // without touching the cache, so an empty list never wipes it.
        List<String> cachedDestinationIds = getHomePageActivity().getRecommendedDestinationIds();

        if (CollectionUtils.isNotEmpty(cachedDestinationIds)) {
            try {
                // listFiles can return null, for example when the directory cannot be read, and in
                // that case nothing is deleted.
                File[] files = HotelImageUtils.getImageCacheDirectory(getHomePageActivity()).listFiles();
                if (files != null) {
                    for (File file : files) {
                        String fileName = file.getName();
                        if (shouldDelete(fileName, cachedDestinationIds)) {
                            file.delete();
                        }
                    }
                }
            } catch (IOException e) {
                Timber.e(e);
            }
        }
    }

    private boolean shouldDelete(String fileName, List<String> cachedDestinationIds) {
        // Keeps the .nomedia marker and any file named after a recorded destination id; every
        // other file is deleted. For example, ids [a, b] with files a, c and .nomedia delete only
        // c.
        return !".nomedia".equals(fileName) && !cachedDestinationIds.contains(fileName);
    }

    private void clearCache() {
            clearCachedImages();
    }

    public static RecommendedDestinationsModuleFragment newInstance() {
        return new RecommendedDestinationsModuleFragment();
    }

    private List<RecommendedDestination> limitDestinations(List<RecommendedDestination> destinations) {
        // Caps the list at 12 entries in their original order: 20 destinations yield the first 12,
        // and 5 yield all 5.
        return Stream.of(destinations).limit(12L).toList();
    }

    @Override
    public void onRetry() {
        destinationsPresenter.loadDestinations();
        showLoading();
    }

    @Override
    protected void setupListeners() {
        // Nothing to do here.
    }

    @Override
    public void onDestinationsLoaded(RecommendedDestinationsResult destinations) {
        // getHomePageActivity is usable only while the fragment is added; results arriving after
        // detach are dropped. Ids are recorded before cleanup starts, so the newly loaded
        // destinations' images survive it.
        if (isAdded()) {
            for (RecommendedDestination destination : limitDestinations(destinations.getRecommendedDestinations())) {
                getHomePageActivity().addRecommendedDestinationId(destination.getDestinationId());
            }
            // File deletion runs on the io scheduler with completion on the main thread, and
            // errors are logged instead of being propagated.
            Completable.fromAction(() -> clearCache()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(() -> {
            }, Timber::e);
        }
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        // super runs first; the component is then built from the activity and this fragment as the
        // view, and it injects destinationsPresenter.
        RecommendedDestinationsComponent.Companion.create(getHomePageActivity(), this).inject(this);
    }

    @Override
    public void onDestroy() {
        // The presenter is torn down before the fragment's own destroy handling.
        destinationsPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onBindContent() {
        // Nothing to do here
    }

    @Override
    protected void bindView(View view) {
        // Nothing to do here
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }
}
