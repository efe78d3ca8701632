/*
 * Home page module for the rewards program. Its layout and buttons depend on two checks made at
 * view creation: whether the user is signed in to the app and whether the user is a rewards
 * member. updateModule, run on each resume, shows or hides the module based on the loyalty feature
 * flag and asks HcomRewardsPresenter to load data for signed-in users; onRewardsLoaded then paints
 * the tier badge, the stamp row and the nights text. The views field is created inside the base
 * onCreateView through bindViews, so every method that uses it needs the view to exist.
 */
package com.norbevia.android.modules.homepage.modules.hcomrewards.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norbevia.android.R;
import com.norbevia.android.modules.common.analytics.util.OmnitureUtil;
import com.norbevia.android.modules.common.navigation.builder.NavigationBuilder2;
import com.norbevia.android.modules.common.navigation.builder.SignInDialogLauncher;
import com.norbevia.android.modules.common.network.ConnectivityChecker;
import com.norbevia.android.modules.homepage.model.HomePageModule;
import com.norbevia.android.modules.homepage.modules.common.presenter.HomePageModuleFragment;
import com.norbevia.android.modules.homepage.modules.hcomrewards.view.DefaultTierStyler;
import com.norbevia.android.modules.homepage.modules.hcomrewards.view.GoldTierStyler;
import com.norbevia.android.modules.homepage.modules.hcomrewards.view.HcomRewardsViews;
import com.norbevia.android.modules.homepage.modules.hcomrewards.view.SilverTierStyler;
import com.norbevia.android.modules.homepage.modules.hcomrewards.presenter.view.HcomRewardsView;
import com.norbevia.android.modules.homepage.modules.hcomrewards.presenter.listener.RewardsClickListener;
import com.norbevia.android.modules.homepage.modules.hcomrewards.presenter.impl.HcomRewardsPresenter;
import com.norbevia.android.modules.loyalty.config.LoyaltyFeature;
import com.norbevia.android.modules.loyalty.model.HotelsRewardsRemoteResult;
import com.norbevia.android.modules.loyalty.model.HotelsRewardsResult;
import com.norbevia.android.modules.loyalty.model.HotelsRewardsState;
import com.norbevia.android.storage.UserStorage;
import com.norbevia.android.util.TimeUtils;

import java.util.Calendar;

public class HcomRewardsModuleFragment extends HomePageModuleFragment implements HcomRewardsView {

    private HcomRewardsPresenter presenter;
    private HcomRewardsViews views;

    public static HcomRewardsModuleFragment newInstance() {
        return new HcomRewardsModuleFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment itself is passed as every argument the presenter takes.
        presenter = new HcomRewardsPresenter(this, this, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a request code and a result code that are both 63 trigger a full home page content
        // refresh; every other result goes to the base handler.
        if ((requestCode == 63 && resultCode == 63)) {
            getHomePageActivity().refreshContent();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void updateModule() {
        // When the feature is enabled, the module is shown first and then either loads rewards for
        // a signed-in user or just refreshes; when it is disabled, the module refreshes and then
        // hides.
        if (LoyaltyFeature.isEnabled()) {
            showModule();
            if (isUserSignedIn()) {
                presenter.load();
            } else {
                refresh();
            }
        } else {
            refresh();
            hideModule();
        }
    }

    @Override
    protected int getLayoutRes() {
        // The signed-in layout needs both app sign-in and rewards membership, so a signed-in
        // non-member gets the signed-out layout; the choice holds until the view is recreated.
        return isUserSignedIn() && isSignedIn() ? R.layout.hp_hcom_rewards_module_signed_in :
                R.layout.hp_hcom_rewards_module_signed_out;
    }

    @Override
    protected HomePageModule getModuleType() {
        return HomePageModule.HCOM_REWARDS;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super inflates the layout and calls bindViews, which creates views, so the default
        // styler must run after it or it would receive null.
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        new DefaultTierStyler(views).apply();
        return view;
    }

    @Override
    protected void bindViews(View view) {
        views = new HcomRewardsViews(view);
        setUpButtons();
    }

    @Override
    public void onRewardsLoaded(HotelsRewardsResult result) {
        if (isUserSignedIn()) {
            // The result is shown only if the user is still signed in and a member when it
            // arrives; a null result or a null payload is ignored without any change.
            if (result != null && result.getResult() != null && isSignedIn()) {
                showRewards(result.getResult(), result.isFromCache(), result.getCacheTimestamp());
            }
        }
    }

    private void setUpButtons() {
        // The join and sign-in buttons get listeners in every state, then one of three branches
        // runs: member; signed-in non-member, with a relabelled find-out-more button and a hidden
        // secondary button; or signed out.
        bindClickListeners();
        if (isUserSignedIn() && isSignedIn()) {
            bindSignedInClickListeners();
        } else if (isUserSignedIn() && !isSignedIn()) {
            views.getFindOutMoreButton().setText(R.string.hp_hcom_rewards_find_out_more_button_text);
            views.getSecondaryButton().setVisibility(View.GONE);
            bindJoinClickListeners();
        } else {
            bindSignedOutClickListeners();
        }
    }

    private void bindClickListeners() {
        views.getJoinButton().setOnClickListener(new RewardsClickListener(getActivity()));
        views.getSignInButton().setOnClickListener(new RewardsClickListener(getActivity()));
    }

    private void bindSignedInClickListeners() {
        views.getSignedInButton().setOnClickListener(new RewardsClickListener(getActivity()));
    }

    private void bindJoinClickListeners() {
        views.getFindOutMoreButton().setOnClickListener(new RewardsClickListener(getActivity()));
    }

    private void bindSignedOutClickListeners() {
        // For signed-out users, find-out-more tracks the module state and opens the sign-in dialog
        // tied to this fragment.
        views.getFindOutMoreButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OmnitureUtil.trackState(getModuleType().getTrackingName());
                new SignInDialogLauncher().setFragment(HcomRewardsModuleFragment.this, false).show();
            }
        });

        views.getSecondaryButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OmnitureUtil.trackState(getModuleType().getTrackingName());

                new NavigationBuilder2()
                        .withActivity(getActivity(), null)
                        .navigate();
            }
        });
    }

    private void showRewards(HotelsRewardsRemoteResult result, boolean fromCache, long cacheTimestamp) {
        showTierBadge(result);
        showPointsStamps(result);
        showNightsInfo(result, fromCache, cacheTimestamp);
    }

    private void showTierBadge(HotelsRewardsRemoteResult result) {
        // The tier string is compared with the enum names, silver first; a null tier or any other
        // value falls back to the default styling.
        if (HotelsRewardsState.SILVER.toString().equals(result.getTier())) {
            new SilverTierStyler(views).apply();
        } else if (HotelsRewardsState.GOLD.toString().equals(result.getTier())) {
            new GoldTierStyler(views).apply();
        } else {
            new DefaultTierStyler(views).apply();
        }
    }

    private void showPointsStamps(HotelsRewardsRemoteResult result) {
        // This is skipped when the yearly limit is reached or the points are negative. For
        // example, 4 points until the next reward gives 10 - 4 = 6, so stamp views 0 to 5 get the
        // rewards icon, and the stamp list must hold at least that many views. A value above 10
        // gives a negative count and fills nothing.
        if (!result.isYearlyLimitReached() && result.getPointsUntilNextReward() >= 0) {
            // a reward night takes 10 stamps
            int stampsToBeFilled = 10 - result.getPointsUntilNextReward();

            for (int i = 0; i < stampsToBeFilled; i++) {
                ImageView stamp = (ImageView) views.getStampViews().get(i);
                stamp.setImageDrawable(
                        getActivity().getResources().getDrawable(R.drawable.ic_hotel_rewards)
                );
            }
        }
    }

    private void showNightsInfo(HotelsRewardsRemoteResult result, boolean fromCache, long cacheTimestamp) {
        // The whole block is skipped when the inflated layout has no greeting view.
        if (views.getGreetingText() != null) {
            final boolean connected = ConnectivityChecker.getInstance().isConnected(getActivity());
            views.getGreetingText().setText(UserStorage.getInstance().getUser(getContext()).getInformalSalutation());

            final int numberOfFreeNights = result.getNumberOfFreeNights();

            // With free nights the count of nights is shown, otherwise the points still needed.
            // For example, 3 free nights both selects the plural form and fills its placeholder,
            // and Html.fromHtml renders any markup in the string resource.
            if (numberOfFreeNights > 0) {
                final String nightText = getResources().getQuantityString(R.plurals.hp_hcom_rewards_nights_text,
                        numberOfFreeNights, numberOfFreeNights);
                views.getNightsText().setText(Html.fromHtml(nightText));
            } else {
                final int pointsUntilNextNight = result.getPointsUntilNextReward();
                final String nightText = getResources().getQuantityString(R.plurals.hp_hcom_rewards_collect_nights_text,
                        pointsUntilNextNight, pointsUntilNextNight);
                views.getNightsText().setText(Html.fromHtml(nightText));
            }

            views.getNightsText().setVisibility(View.VISIBLE);
            views.getPointsContainer().setVisibility(View.VISIBLE);

            // The last-updated line appears only for cached data while offline. For example, a
            // current time of 10,000,000 ms and a timestamp of 9,400,000 pass 600,000 ms to
            // formatTimeAgo; in every other case the line is hidden so text from an earlier call
            // does not remain.
            if (fromCache && !connected) {
                final long currentTime = Calendar.getInstance().getTimeInMillis();
                final long timePassed = currentTime - cacheTimestamp;
                final String timeAgoText = TimeUtils.formatTimeAgo(getContext(), timePassed);
                views.getLastUpdatedText().setText(timeAgoText);
                views.getLastUpdatedText().setVisibility(View.VISIBLE);
            } else {
                views.getLastUpdatedText().setVisibility(View.GONE);
            }
        }
    }

    /**
     * This checks rewards membership, unlike isUserSignedIn, which checks app sign-in.
     */
    private boolean isSignedIn() {
        return UserStorage.getInstance().isHotelsRewardsMember(getActivity());
    }
}
