/*
 * Home page card showing the user's hotel rewards status. Card setup in initViews picks the click
 * handlers from the loggedIn and rewardsEnabled flags, and loadModuleData either starts the
 * rewards loader or removes the card for a signed-out user. Rewards data comes back through
 * onHotelsRewardsResult. Once it passes the guards, bindResult restyles the card for the tier,
 * fills the reward icons and writes the summary text. All binding goes through the view wrapper
 * held in views, which must exist before any result or style is applied.
 */
package com.norbevia.android.presentation.homepage.modules.hcomrewards.presenter;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norbevia.android.R;
import com.norbevia.android.di.component.fragment.HcomRewardsModuleComponent;
import com.norbevia.android.logic.api.loyalty.model.HotelsRewardsRemoteResult;
import com.norbevia.android.logic.api.loyalty.model.HotelsRewardsResult;
import com.norbevia.android.logic.api.loyalty.model.HotelsRewardsState;
import com.norbevia.android.logic.network.NetworkClassifier;
import com.norbevia.android.logic.omniture.tracking.HomePageTracker;
import com.norbevia.android.logic.session.UserSessionManager;
import com.norbevia.android.logic.user.model.UserProfile;
import com.norbevia.android.presentation.common.navigation.navigator.LoginNavigator;
import com.norbevia.android.presentation.common.navigation.navigator.Navigator;
import com.norbevia.android.presentation.homepage.modules.HomePageModule;
import com.norbevia.android.presentation.homepage.modules.common.presenter.HomePageModuleFragment;
import com.norbevia.android.presentation.homepage.modules.hcomrewards.presenter.callback.HotelsRewardsCallback;
import com.norbevia.android.presentation.homepage.modules.hcomrewards.presenter.listener.HcomRewardsClickListener;
import com.norbevia.android.presentation.homepage.modules.hcomrewards.presenter.loader.HotelsRewardsLoader;
import com.norbevia.android.presentation.homepage.modules.hcomrewards.view.DefaultTierStyle;
import com.norbevia.android.presentation.homepage.modules.hcomrewards.view.GoldTierStyle;
import com.norbevia.android.presentation.homepage.modules.hcomrewards.view.HcomRewardsModuleView;
import com.norbevia.android.presentation.homepage.modules.hcomrewards.view.SilverTierStyle;
import com.norbevia.android.util.DateFormats;
import com.norbevia.android.util.ValidationUtils;

import java.util.Calendar;

public class HcomRewardsModuleFragment extends HomePageModuleFragment implements HotelsRewardsCallback {

    HomePageTracker tracker;
    HotelsRewardsLoader rewardsPresenter;
    HcomRewardsClickListener clickListener;
    /**
     * Never assigned in this class. Together with loggedIn it decides the click handlers in
     * setupCard and whether results are bound at all.
     */
    boolean rewardsEnabled;
    boolean loggedIn;
    Resources resources;

    /**
     * Created in initViews; every binding method and tier style reaches the card's child views
     * through it.
     */
    private HcomRewardsModuleView views;

    public static HcomRewardsModuleFragment newInstance() {
        return new HcomRewardsModuleFragment();
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        HcomRewardsModuleComponent.Initializer.init(getHomePageActivity(), this).inject(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The home page activity refreshes its modules only when both the request code and the
        // result code are 63; every other result goes to the parent class.
        if (requestCode == 63 && resultCode == 63) {
            getHomePageActivity().refreshModules();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void loadModuleData() {
        // The module is shown before the login check, so for a signed-out user it is visible only
        // until removeModule takes it off the home page.
        showModule();
        if (loggedIn) {
            rewardsPresenter.load();
        } else {
            removeModule(HomePageModule.HCOM_REWARDS.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Every card starts with the default tier look, which bindTierCard may replace later; this
        // needs views already set by initViews.
        new DefaultTierStyle(views).apply();
        return rootView;
    }

    @Override
    protected void initViews(View view) {
        this.views = new HcomRewardsModuleView(view);
        setupCard();
    }

    @Override
    protected void trackModuleImpression() {
        tracker.trackRewardsImpression();
    }

    @Override
    protected void trackModuleClick() {
        tracker.trackRewardsClick();
    }

    @Override
    public void onHotelsRewardsResult(HotelsRewardsResult result) {
        // isAdded keeps a late result from touching views or resources after the fragment is
        // detached. A null result, a null inner result, a signed-out user or disabled rewards all
        // leave the card unchanged.
        if (isAdded() && loggedIn && result != null && result.getResult() != null && rewardsEnabled) {
            bindResult(result.getResult(), result.isFromCache(), result.getCacheTimestamp());
        }
    }

    private void setupCard() {
        bindDefaultListeners();
        // Signed in with rewards makes the details area clickable. Signed in without rewards
        // relabels find-out-more, hides sign-in and routes that button to the shared listener. Any
        // signed-out user gets both buttons with their own handlers, whatever rewardsEnabled
        // holds.
        if (loggedIn && rewardsEnabled) {
            bindEnrolledListener();
        } else if (loggedIn && !rewardsEnabled) {
            views.getFindOutMoreButton().setText(R.string.hp_hcom_rewards_find_out_more_button_text);
            views.getSignInButton().setVisibility(View.GONE);
            bindFindOutMoreListener();
        } else {
            bindNotEnrolledListeners();
        }
    }

    private void bindDefaultListeners() {
        views.getHeaderView().setOnClickListener(clickListener);
        views.getCardView().setOnClickListener(clickListener);
    }

    private void bindEnrolledListener() {
        views.getDetailsView().setOnClickListener(clickListener);
    }

    private void bindFindOutMoreListener() {
        views.getFindOutMoreButton().setOnClickListener(clickListener);
    }

    private void bindNotEnrolledListeners() {
        views.getFindOutMoreButton().setOnClickListener(view -> onFindOutMoreClicked(view));
        views.getSignInButton().setOnClickListener(view -> onSignInClicked(view));
    }

    private void onFindOutMoreClicked(View view) {
        tracker.trackRewardsSignInClick();
        // The find-out-more button opens login with this fragment as the result target, while the
        // sign-in button opens the rewards screen; both report the same sign-in click.
        new LoginNavigator().forResult(this, false).start();
    }

    private void onSignInClicked(View view) {
        tracker.trackRewardsSignInClick();
        new Navigator().forHotelsRewards(getActivity()).start();
    }

    private void bindResult(final HotelsRewardsRemoteResult result, boolean isFromCache, long cacheTimestamp) {
        bindTierCard(result);
        bindPoints(result);
        bindSummary(result, isFromCache, cacheTimestamp);
    }

    private void bindTierCard(final HotelsRewardsRemoteResult result) {
        if (HotelsRewardsState.SILVER.toString().equals(result.getTier())) {
            new SilverTierStyle(views).apply();
        } else if (HotelsRewardsState.GOLD.toString().equals(result.getTier())) {
            new GoldTierStyle(views).apply();
        } else {
            new DefaultTierStyle(views).apply();
        }
    }

    private void bindPoints(final HotelsRewardsRemoteResult result) {
        // Counted from the points still missing: 3 points until the next reward gives 7, and 0
        // gives 10, so the icon and label lists need that many entries.
        int emptyMoonsCount = 10 - result.getPointsUntilNextReward();
        // The first emptyMoonsCount icons get the rewards drawable, the "moonImage" tag and no
        // color filter, and their labels go invisible. With 12 points the count is -2 and nothing
        // changes.
        if (!result.isYearlyLimitReached() && result.getPointsUntilNextReward() >= 0) {
            for (int i = 0; i < emptyMoonsCount; i++) {
                ImageView rewardMoon = views.getRewardIcons().get(i);
                rewardMoon.setImageResource(R.drawable.ic_hotel_rewards_vector);
                rewardMoon.setTag("moonImage");
                rewardMoon.clearColorFilter();
                views.getRewardLabels().get(i).setVisibility(View.INVISIBLE);
            }
        } else {
            // Only tier tags are set here, on indexes from emptyMoonsCount up to the points value.
            // For example, 6 points tags indexes 4 and 5, while 3 points runs from 7 to 3 and tags
            // nothing.
            for (int i = emptyMoonsCount; i < result.getPointsUntilNextReward(); i++) {
                ImageView rewardMoon = views.getRewardIcons().get(i);
                rewardMoon.setTag(result.getTier() + "_StyleIcon");
            }
        }
    }

    private void bindSummary(HotelsRewardsRemoteResult result, boolean isFromCache, long cacheTimestamp) {
        // Without a salutation view no summary field is written, not even the cache age.
        if (views.getSalutationView() != null) {
            boolean isOnWifi = NetworkClassifier.getInstance().isOnWifi(getContext());
            final UserProfile user = UserSessionManager.getInstance().getUserProfile();
            if (ValidationUtils.isNotEmpty(user)) {
                views.getSalutationView().setText(user.getInformalSalutation());
            }

            int numberOfFreeNights = result.getNumberOfFreeNights();
            // When there are free nights, the plural text counts them; for example, 2 picks the
            // resource's plural form for 2. With none, it counts the points until the next reward
            // instead. Both strings are parsed as HTML.
            if (numberOfFreeNights > 0) {
                String freeNightsTextHtml = resources
                        .getQuantityString(R.plurals.hp_hcom_rewards_nights_text, numberOfFreeNights, Integer.valueOf(numberOfFreeNights));
                views.getNightsView().setText(Html.fromHtml(freeNightsTextHtml));
            } else {
                int pointsUntilNextReward = result.getPointsUntilNextReward();
                String collectTextHtml = resources.getQuantityString(R.plurals.hp_hcom_rewards_collect_nights_text, pointsUntilNextReward,
                        Integer.valueOf(pointsUntilNextReward));
                views.getNightsView().setText(Html.fromHtml(collectTextHtml));
            }
            views.getNightsView().setVisibility(View.VISIBLE);
            views.getPointsContainer().setVisibility(View.VISIBLE);

            if (isFromCache && !isOnWifi) { // show how old the cached data is
                // A timestamp 60000 ms before now gives an age of 60000, which DateFormats turns
                // into elapsed-time text. On Wi-Fi or for fresh data the label is hidden.
                long ageMillis = Calendar.getInstance().getTimeInMillis() - cacheTimestamp;
                views.getCacheTimeView().setText(DateFormats.formatElapsedTime(getContext(), ageMillis));
                views.getCacheTimeView().setVisibility(View.VISIBLE);
            } else {
                views.getCacheTimeView().setVisibility(View.GONE);
            }
        }
    }

}
