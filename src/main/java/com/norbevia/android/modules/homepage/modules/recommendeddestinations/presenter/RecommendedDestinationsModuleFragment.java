/*
 * Shows recommended destinations on the home page when an experiment variant is enabled.
 * updateModule activates the variant and then either asks RecommendedDestinationsPresenter to load
 * or hides the card and refreshes. The presenter answers through onDestinationsLoaded. A non-empty
 * result is cut to at most twelve entries and shown through a new adapter, and each shown
 * destination's image is requested. Files in the image cache directory whose names the activity no
 * longer lists are then deleted.
 */
package com.norbevia.android.modules.homepage.modules.recommendeddestinations.presenter;

import android.view.View;

import com.norbevia.android.R;
import com.norbevia.android.storage.ConfigStrings;
import com.norbevia.android.logging.Logger;
import com.norbevia.android.common.util.ObjectUtils;
import com.norbevia.android.modules.common.experiment.ExperimentFactory;
import com.norbevia.android.modules.common.experiment.variant.ExperimentVariant;
import com.norbevia.android.modules.destination.model.recommendation.RecommendedDestination;
import com.norbevia.android.modules.destination.model.recommendation.RecommendedDestinationsResult;
import com.norbevia.android.modules.homepage.reporting.HomePageModule;
import com.norbevia.android.modules.homepage.modules.common.presenter.HomePageModuleFragment;
import com.norbevia.android.modules.homepage.modules.recommendeddestinations.view.RecommendedDestinationsViewHolder;
import com.norbevia.android.modules.homepage.modules.recommendeddestinations.presenter.adapter.RecommendedDestinationsAdapter;
import com.norbevia.android.modules.homepage.modules.recommendeddestinations.presenter.view.RecommendedDestinationsView;
import com.norbevia.android.modules.homepage.modules.recommendeddestinations.presenter.loader.RecommendedDestinationsPresenter;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class RecommendedDestinationsModuleFragment extends HomePageModuleFragment implements RecommendedDestinationsView {

    private static final String TAG = RecommendedDestinationsModuleFragment.class.getSimpleName();
    private RecommendedDestinationsViewHolder viewHolder;
    /**
     * The fragment is passed for all three constructor arguments and receives results through the
     * RecommendedDestinationsView callback.
     */
    private RecommendedDestinationsPresenter presenter = new RecommendedDestinationsPresenter(this, this, this);

    public static RecommendedDestinationsModuleFragment createInstance() {
        return new RecommendedDestinationsModuleFragment();
    }

    @Override
    public void updateModule() {
        if (isVariantEnabled()) {
            presenter.load();
        } else {
            hideModule();
            // Only the disabled branch calls refresh here; on the enabled path, visibility is
            // decided later in onDestinationsLoaded.
            refresh();
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.hp_recommended_destinations_module;
    }

    @Override
    protected HomePageModule getModuleType() {
        return HomePageModule.RECOMMENDED_DESTINATIONS;
    }

    @Override
    protected void bindViews(View nestedView) {
        viewHolder = new RecommendedDestinationsViewHolder(nestedView);
    }

    @Override
    public void onDestinationsLoaded(RecommendedDestinationsResult result) {
        if (result != null && !ObjectUtils.isEmpty(result.getRecommendedDestinations())) {
            showModule();
            // Only the trimmed list is bound and used for image loads, so entries past the twelfth
            // get no image request.
            List<RecommendedDestination> recommendedDestinations = limitDestinations(result.getRecommendedDestinations());
            RecommendedDestinationsAdapter adapter = new RecommendedDestinationsAdapter(getHomePageActivity(), recommendedDestinations);
            viewHolder.getRecyclerView().setAdapter(adapter);

            for (RecommendedDestination dest : recommendedDestinations) {
                getHomePageActivity().loadDestinationImage(dest.getDestinationId());
            }

            // Cache cleanup runs only after a non-empty result has been shown, never on the hide
            // path.
            deleteStaleImages();
        } else {
            hideModule();
        }
    }

    private boolean isVariantEnabled() {
        ExperimentFactory factory = new ExperimentFactory();
        ExperimentVariant variant = factory.getRecommendedDestinationsVariant();
        // activate is called before isEnabled is read, on every updateModule call.
        variant.activate();
        return variant.isEnabled();
    }

    private List<RecommendedDestination> limitDestinations(List<RecommendedDestination> originalList) {
        // subList returns a view backed by the result's list, not a copy; 20 destinations give the
        // first 12, and 5 give all 5.
        return originalList.subList(0, Math.min(originalList.size(), 12));
    }

    private void deleteStaleImages() {
        // Skipped when the activity lists no cached names, so an empty name list never deletes the
        // whole directory.
        if (ObjectUtils.isNotEmpty(getHomePageActivity().getCachedImageNames())) {
            try {
                File[] files = ConfigStrings.getImageCacheDir(getHomePageActivity()).listFiles();
                for (File file : files) {
                    // the .nomedia marker file is always kept
                    if (!getHomePageActivity().getCachedImageNames().contains(file.getName()) && !".nomedia".equals(file.getName())) {
                        file.delete();
                    }
                }
            } catch (IOException e) {
                // Only an IOException from getting the cache directory can land here; it is
                // logged, and no files are deleted after it.
                Logger.error(TAG, e.getMessage());
            }
        }
    }
}
