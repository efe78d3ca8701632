/*
 * Builds the rewards module's fields. inject looks up the app component and defines a router whose
 * three actions each start a new navigation when called. It maps three rewards tiers to colour
 * resources. It then passes the router, the map, a rewards model over a remote service and the
 * app's MVT config to the view model. The fragment also gets the KES experiment, the user service
 * and its view logic directly.
 */
package com.norbevia.android.di.component.homepage;

import com.norbevia.android.R;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.feature.common.navigation.factory.ActionBuilder;
import com.norbevia.android.logic.api.pos.service.AbTestSettings;
import com.norbevia.android.logic.mvt.experiment.KesOnAppExperiment;
import com.norbevia.android.logic.remote.RemoteService;
import com.norbevia.android.modules.loyalty.model.HotelsRewardsState;
import com.norbevia.android.presentation.common.navigation.navigator.Navigator;
import com.norbevia.android.presentation.homepage.modules.hcomrewards.presenter.view.HcomRewardsModuleFragment;
import com.norbevia.android.presentation.homepage.modules.hcomrewards.presenter.view.HcomRewardsViewLogic;
import com.norbevia.android.presentation.homepage.modules.hcomrewards.presenter.viewmodel.HcomRewardsViewModel;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;
import com.norbevia.android.ui.homepage.modules.rewards.presenter.model.HcomRewardsModel;
import com.norbevia.android.ui.homepage.modules.rewards.presenter.router.HcomRewardsRouter;
import com.norbevia.android.ui.homepage.modules.rewards.view.ColorStrategy;
import com.norbevia.android.util.UrlProvider;

import java.util.EnumMap;
import java.util.Map;

/**
 * The rewards module's objects: its view model, with the home screen as its HomePageRouter, the
 * user's rewards from the server, the app's MVT settings, a colour per tier and a router (joining
 * is signing up; the rewards' details and redemption are the account's rewards pages of the
 * mobile site, in the browser); its view logic, the user service and the KES experiment.
 */
public final class HcomRewardsModuleComponent {

    /** The account's rewards pages on the mobile site. */
    private static final String REWARDS_PATH = "account/rewards";
    /**
     * Appended to the base URL as is, so it joins into one path only if the base URL ends with a
     * slash.
     */
    private static final String REDEEM_PATH = "account/rewards/redeem";

    public static final Builder builder = new Builder();

    public static final class Builder {

        private Builder() {
        }

        public HcomRewardsModuleComponent build(HomePageActivity activity) {
            return new HcomRewardsModuleComponent(activity);
        }
    }

    private final HomePageActivity activity;

    private HcomRewardsModuleComponent(HomePageActivity activity) {
        this.activity = activity;
    }

    public void inject(HcomRewardsModuleFragment fragment) {
        AppComponent app = AppComponent.AppComponentHelper.get(activity);
        // Each router method builds its navigation action when it is called, not when the router
        // is made.
        HcomRewardsRouter router = new HcomRewardsRouter() {
            @Override
            public void openJoin() {
                new Navigator().toSignUp(activity).start();
            }

            @Override
            public void openDetails() {
                // The URL is the base URL from UrlProvider followed by the path. For example, a
                // base ending in "/" gives that base plus "account/rewards".
                new ActionBuilder().openWebPage(activity, UrlProvider.getBaseUrl() + REWARDS_PATH).start();
            }

            @Override
            public void openRedeem() {
                new ActionBuilder().openWebPage(activity, UrlProvider.getBaseUrl() + REDEEM_PATH).start();
            }
        };
        // Only WELCOMEREWARDS, SILVER and GOLD get an entry; looking up any other tier in this map
        // gives null.
        Map<HotelsRewardsState, ColorStrategy> colors = new EnumMap<>(HotelsRewardsState.class);
        colors.put(HotelsRewardsState.WELCOMEREWARDS, new ColorStrategy(R.color.rewards_welcome));
        colors.put(HotelsRewardsState.SILVER, new ColorStrategy(R.color.rewards_silver));
        colors.put(HotelsRewardsState.GOLD, new ColorStrategy(R.color.rewards_gold));
        fragment.kesOnAppExperiment = new KesOnAppExperiment(activity);
        // The user service is looked up on the app component twice: once for this field and once
        // for the model.
        fragment.userService = app.userService();
        fragment.viewLogic = new HcomRewardsViewLogic();
        fragment.viewModel = new HcomRewardsViewModel(activity, router,
                new HcomRewardsModel(new RemoteService(activity.getApplicationContext()), app.userService(), new AbTestSettings()),
                app.mvtConfig(), colors);
    }
}
