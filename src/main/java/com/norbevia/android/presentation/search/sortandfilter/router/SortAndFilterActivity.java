/*
 * Hosts the combined sort-and-filter screen. An injected SortAndFilterPresenter backs the layout,
 * and this class is its router: it opens one sub-screen per filter kind through ActionBuilder and
 * feeds each returned list back to the matching presenter callback by request code. When
 * animateTransition is true, window transitions are switched off and the panel instead slides in
 * over a darkening background in onStart and slides out before finish. Otherwise, plain slide
 * window animations are used. Back presses and returnResult both close through closeWithAnimation.
 */
package com.norbevia.android.presentation.search.sortandfilter.router;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.aspect.sort.SortAndFilterPageAspect;
import com.norbevia.android.databinding.ActivitySortAndFilterBinding;
import com.norbevia.android.di.component.search.SortAndFilterComponent;
import com.norbevia.android.logic.search.sortandfilter.model.SortAndFilterData;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.feature.common.navigation.factory.ActionBuilder;
import com.norbevia.android.ui.common.navigation.action.NavigationRequest;
import com.norbevia.android.ui.common.base.view.activity.BaseActivity;
import com.norbevia.android.ui.search.filter.model.FilterType;
import com.norbevia.android.ui.search.sortandfilter.presenter.SortAndFilterPresenter;

import java.util.List;

import javax.inject.Inject;

public class SortAndFilterActivity extends BaseActivity implements SortAndFilterRouter {

    @Inject
    SortAndFilterPresenter presenter;

    @Inject
    ActionBuilder navigator;

    /**
     * Read in onCreate, onStart, closeWithAnimation and finish, so it has to keep one value for
     * the activity's life for the open and close effects to match.
     */
    boolean animateTransition;

    private ActivitySortAndFilterBinding binding;

    /**
     * Injects this activity's fields from the component, then hands the same component to
     * SortAndFilterPageAspect.
     */
    private void injectComponent(SortAndFilterComponent component) {
        component.inject(this);
        SortAndFilterPageAspect.aspectOf().injectSortAndFilterPage(component);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sort_and_filter;
    }

    @Override
    protected void injectDependencies() {
        injectComponent(SortAndFilterComponent.Initializer.init(this));
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
    }

    @Override
    protected void onBindingCreated(final ViewDataBinding binding) {
        super.onBindingCreated(binding);

        this.binding = (ActivitySortAndFilterBinding) binding;

        this.binding.setRouter(this);
        this.binding.setPresenter(presenter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Zero resources disable the window animation when the animators will run instead;
        // otherwise the screen slides in from the right.
        if (animateTransition) {
            overridePendingTransition(0, 0);
        } else {
            overridePendingTransition(R.anim.slide_in_right, 0);
        }

        setupToolbar();

        SortAndFilterPageAspect.aspectOf().reportHcomRewardsFilter();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every onStart, so coming back from a filter sub-screen replays the open
        // animation. A single-value ObjectAnimator animates from the current translationX to 0.
        if (animateTransition) {
            createExitAnimator().start();
        }
    }

    /**
     * Builds the closing animation used by closeWithAnimation. The background goes from black to
     * transparent while the container moves right by sort_and_filter_width pixels, both over
     * sort_and_filter_close_time milliseconds. For example, with a width of 320 px the container
     * ends at translationX 320.
     */
    private AnimatorSet createEnterAnimator() {
        final LinearLayout sortAndFilterContainer = this.binding.sortAndFilterContainer;
        final RelativeLayout sortAndFilterParent = this.binding.sortAndFilterParent;

        ValueAnimator backgroundColorAnimator = ValueAnimator.ofArgb(getColor(R.color.black), Color.TRANSPARENT);
        // ofArgb interpolates in ARGB space, so the listener receives a boxed int colour on each
        // frame.
        backgroundColorAnimator.addUpdateListener(animation -> sortAndFilterParent.setBackgroundColor((Integer) animation.getAnimatedValue()));

        ObjectAnimator containerTranslateAnimator = ObjectAnimator.ofFloat(sortAndFilterContainer, "translationX", getResources().getDimensionPixelSize(R.dimen.sort_and_filter_width));

        AnimatorSet result = new AnimatorSet();
        result.playTogether(backgroundColorAnimator, containerTranslateAnimator);
        result.setDuration(getResources().getInteger(R.integer.sort_and_filter_close_time));

        return result;
    }

    /**
     * Builds the opening animation started from onStart: the background goes from transparent to
     * black and the container returns to translationX 0, over sort_and_filter_open_time
     * milliseconds.
     */
    private AnimatorSet createExitAnimator() {
        final LinearLayout sortAndFilterContainer = this.binding.sortAndFilterContainer;
        final RelativeLayout sortAndFilterParent = this.binding.sortAndFilterParent;

        ValueAnimator backgroundColorAnimator = ValueAnimator.ofArgb(Color.TRANSPARENT, getColor(R.color.black));
        backgroundColorAnimator.addUpdateListener(animation -> sortAndFilterParent.setBackgroundColor((Integer) animation.getAnimatedValue()));

        ObjectAnimator containerTranslateAnimator = ObjectAnimator.ofFloat(sortAndFilterContainer, "translationX", 0);

        AnimatorSet result = new AnimatorSet();
        result.playTogether(backgroundColorAnimator, containerTranslateAnimator);
        result.setDuration(getResources().getInteger(R.integer.sort_and_filter_open_time));

        return result;
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling so that back also plays the closing animation when it
        // is enabled.
        closeWithAnimation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without an Intent go straight to the base class, so a sub-screen that returns no
        // data leaves the presenter unchanged.
        if (data == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        // Both extras are read before the switch and each case passes one of them; a list missing
        // from the Intent arrives as null.
        final List resultFilterItems = (List) data.getSerializableExtra(IntentExtraKey.FILTER_ITEM.getKey());
        final List resultSortItems = (List) data.getSerializableExtra(IntentExtraKey.SORT_ITEM.getKey());

        // Each request code matches the one set by the corresponding open method below. For
        // example, 52636 from openLandmarksFilter goes to onLandmarkFilterResult. Unknown codes
        // fall through to the base class.
        switch (requestCode) {
            case 63444:
                presenter.onNeighbourhoodFilterResult(resultFilterItems);
                break;
            case 7678:
                presenter.onPriceFilterResult(resultSortItems);
                break;
            case 32245:
                presenter.onFacilitiesFilterResult(resultFilterItems);
                break;
            case 52636:
                presenter.onLandmarkFilterResult(resultFilterItems);
                break;
            case 22237:
                presenter.onAccessibilityFilterResult(resultFilterItems);
                break;
            case 22266:
                presenter.onAccommodationFilterResult(resultFilterItems);
                break;
            case 8436:
                presenter.onThemeTypeFilterResult(resultFilterItems);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void closeWithAnimation() {
        if (animateTransition) {
            // The set from createEnterAnimator is the one that moves the panel out. finish is
            // deferred to its end listener, so the activity stays visible until the panel has
            // left.
            AnimatorSet exitAnimator = createEnterAnimator();
            exitAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    finish();
                }
            });
            exitAnimator.start();
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        // Setting the transition after super.finish replaces the default exit animation: none when
        // the animators already moved the panel, a slide to the right otherwise.
        super.finish();
        if (animateTransition) {
            overridePendingTransition(0, 0);
        } else {
            overridePendingTransition(0, R.anim.slide_out_right);
        }
    }

    @Override
    public void returnResult(SortAndFilterData sortAndFilterData) {
        // The data travels under the literal key sortAndFilterParams rather than an
        // IntentExtraKey, so callers must read that exact string.
        final Intent returnIntent = new Intent();
        returnIntent.putExtra("sortAndFilterParams", sortAndFilterData);
        setResult(RESULT_OK, returnIntent);
        // Closing through closeWithAnimation rather than finish keeps the animated exit when it is
        // enabled; the result set above is delivered once the activity finishes.
        closeWithAnimation();
    }

    @Override
    public void openPriceFilter() {
        // Each open method builds a request from the presenter's current values for that filter,
        // tags it with the request code that onActivityResult switches on, and navigates. Changing
        // a code here needs the same change there.
        NavigationRequest request = navigator.createPriceFilterRequest(this, presenter.getPriceFilterData());
        request.setRequestCode(7678);
        request.navigate();
    }

    @Override
    public void openNeighbourhoodFilter() {
        NavigationRequest request = navigator.createFilterRequest(this, presenter.getNeighbourhoodFilterItems(), FilterType.Kind.NEIGHBOURHOOD);
        request.setRequestCode(63444);
        request.navigate();
    }

    @Override
    public void openFacilitiesFilter() {
        NavigationRequest request = navigator.createFilterRequest(this, presenter.getFacilitiesFilterItems(), FilterType.Kind.FACILITIES);
        request.setRequestCode(32245);
        request.navigate();
    }

    @Override
    public void openLandmarksFilter() {
        NavigationRequest request = navigator.createFilterRequest(this, presenter.getLandmarkFilterItems(), FilterType.Kind.LANDMARKS);
        request.setRequestCode(52636);
        request.navigate();
    }

    @Override
    public void openAccessibilityFilter() {
        NavigationRequest request = navigator.createFilterRequest(this, presenter.getAccessibilityFilterItems(), FilterType.Kind.ACCESSIBILITY);
        request.setRequestCode(22237);
        request.navigate();
    }

    @Override
    public void openAccommodationFilter() {
        NavigationRequest request = navigator.createFilterRequest(
            this,
            presenter.getAccommodationFilterItems(),
            FilterType.Kind.ACCOMODATION);
        request.setRequestCode(22266);
        request.navigate();
    }

    @Override
    public void openThemeTypesFilter() {
        NavigationRequest request = navigator.createFilterRequest(
            this,
            presenter.getThemeTypeFilterItems(),
            FilterType.Kind.THEME_TYPES);
        request.setRequestCode(8436);
        request.navigate();
    }

}
