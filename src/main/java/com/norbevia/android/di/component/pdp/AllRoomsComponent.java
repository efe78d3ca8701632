/*
 * Builds the all-rooms page's objects and its aspects' reporters. `Factory.create` reads the app's
 * reporting service and MVT config once. It returns an anonymous component that captures them, so
 * each later inject shares those same instances. Injecting the activity reads its intent, falling
 * back to default params, loads the property through a page model and its room model, and hands
 * everything to the generated members injector. The aspect injects only set reporter and config
 * fields and can run in any order.
 */
package com.norbevia.android.di.component.pdp;

import com.norbevia.android.aspect.pdp.PdpSpeedReportingAspect;
import com.norbevia.android.aspect.pdp.PdpStrikethroughPriceToolTipAspect;
import com.norbevia.android.aspect.pdp.PropertyDetailsPageOmnitureAspect;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.feature.common.navigation.factory.ActionBuilder;
import com.norbevia.android.features.pdp.main.rooms.viewmodel.AllRoomsPresenter;
import com.norbevia.android.features.pdp.main.rooms.viewmodel.AllRoomsViewModel;
import com.norbevia.android.features.pdp.subpage.launcher.CtaPresenter;
import com.norbevia.android.features.pdp.subpage.launcher.PriceBreakdownPresenter;
import com.norbevia.android.features.pdp.subpage.launcher.RoomPresenter;
import com.norbevia.android.logic.config.ConfigProvider;
import com.norbevia.android.logic.feature.tooltip.strikethrough.price.StrikethroughPriceToolTip;
import com.norbevia.android.logic.mvt.MvtConfig;
import com.norbevia.android.logic.mvt.feature.variant.pdp.HeroImageMlAlgo;
import com.norbevia.android.logic.omniture.reporter.CleanlinessSectionReporter;
import com.norbevia.android.logic.omniture.reporter.OmnitureReporter;
import com.norbevia.android.logic.omniture.reporter.PdpPriceBreakdownOmnitureReporter;
import com.norbevia.android.logic.omniture.reporter.vrbo.VrboOmnitureReporter;
import com.norbevia.android.logic.omniture.tracker.OmnitureTracker3;
import com.norbevia.android.logic.propertydetails.PropertyDetailsRepository;
import com.norbevia.android.logic.scenario.ScenarioTracker;
import com.norbevia.android.logic.pdp.PropertyDetailsPageParams;
import com.norbevia.android.logic.reporting.ReportingService;
import com.norbevia.android.logic.reporting.omniture.TooltipOmnitureReporter;
import com.norbevia.android.presentation.pdp.main.base.model.PDPModelImpl;
import com.norbevia.android.presentation.pdp.main.room.mapper.BookingRequestBuilder;
import com.norbevia.android.presentation.pdp.main.room.mapper.RatePlanMapper;
import com.norbevia.android.presentation.pdp.main.room.mapper.RoomMapper;
import com.norbevia.android.presentation.pdp.main.room.model.RoomModelImpl;
import com.norbevia.android.presentation.pdp.subpage.allrooms.router.AllRoomsActivity;
import com.norbevia.android.presentation.pdp.subpage.allrooms.router.AllRoomsActivity_MembersInjector;
import com.norbevia.android.ui.common.base.dialog.DialogHelper;

import timber.log.Timber;

/**
 * Gives the property's all-rooms page its objects (made from its intent: the property page's
 * params and the room to show) and its aspects what they report through.
 */
public interface AllRoomsComponent {

    /**
     * Reads the activity's intent, so the intent must already be set when this is called.
     */
    void inject(AllRoomsActivity activity);

    void inject(PdpSpeedReportingAspect aspect);

    void inject(PdpStrikethroughPriceToolTipAspect aspect);

    void inject(PropertyDetailsPageOmnitureAspect aspect);

    /**
     * Holds `create` only; its private constructor prevents instances.
     */
    final class Factory {

        private Factory() {
        }

        /**
         * App services are fetched once here and captured by the anonymous component below, rather
         * than looked up on each inject.
         */
        public static AllRoomsComponent create(AllRoomsActivity activity) {
            AppComponent appComponent = AppComponent.AppComponentHelper.get(activity);
            ReportingService reportingService = appComponent.reportingService();
            MvtConfig mvtConfig = appComponent.mvtConfig();
            return new AllRoomsComponent() {

                @Override
                public void inject(AllRoomsActivity target) {
                    // When the "PDP_INPUT_PARAMS" extra is missing, params built from an empty
                    // builder are used instead. This keeps the `params.get...` calls below from
                    // dereferencing null.
                    PropertyDetailsPageParams params = target.getIntent().getParcelableExtra("PDP_INPUT_PARAMS");
                    if (params == null) {
                        params = new PropertyDetailsPageParams.Builder().build();
                    }
                    // The page's own load of the property, through the property page's model, and its
                    // room model (keyless blocked, as on the property page).
                    PDPModelImpl model = new PDPModelImpl(new PropertyDetailsRepository(target.getApplicationContext()),
                            new ScenarioTracker(), result -> Timber.d("All rooms: property %s loaded", result.getPropertyId()),
                            params, false, new OmnitureTracker3(reportingService), new ConfigProvider(mvtConfig));
                    // A single rate-plan mapper serves both the `RoomMapper` and the room model.
                    RatePlanMapper ratePlanMapper = new RatePlanMapper();
                    // The booking request builder is passed as a constructor reference, so the
                    // room model can create a new one each time it needs one.
                    RoomModelImpl roomModel = new RoomModelImpl(model, new RoomMapper(ratePlanMapper), BookingRequestBuilder::new,
                            ratePlanMapper, null, true, new ConfigProvider(mvtConfig));
                    // Arguments go in the order of the generated injector's parameters. The
                    // scroll-to room id is null when the "SCROLL_TO_ROOM_ID" extra is absent.
                    AllRoomsActivity_MembersInjector.injectMembers(target, new RoomPresenter(), new CtaPresenter(),
                            new PriceBreakdownPresenter(),
                            new AllRoomsViewModel(roomModel, params.getPropertyId(), target.getIntent().getStringExtra("SCROLL_TO_ROOM_ID"), target),
                            new AllRoomsPresenter(target), new ActionBuilder(), params.getSearchFormHistory(), params.getSearchModel(),
                            new DialogHelper(), params);
                }

                @Override
                public void inject(PdpSpeedReportingAspect aspect) {
                    // The speed reporter comes straight from the app component rather than being
                    // built here.
                    aspect.speedTrackingReporter = appComponent.speedTrackingReporter();
                }

                @Override
                public void inject(PdpStrikethroughPriceToolTipAspect aspect) {
                    // The tooltip reads the shared MVT config, and its reporter uses the same
                    // reporting service as the page's other reporters.
                    aspect.strikethroughPriceToolTip = new StrikethroughPriceToolTip(mvtConfig);
                    aspect.omnitureReporter = new TooltipOmnitureReporter(reportingService);
                }

                @Override
                public void inject(PropertyDetailsPageOmnitureAspect aspect) {
                    // Each call makes new reporters, all over the one reporting service captured
                    // in `create`.
                    aspect.setOmnitureReporter(new OmnitureReporter(reportingService));
                    aspect.setCleanlinessSectionReporter(new CleanlinessSectionReporter(reportingService));
                    aspect.setHeroImageMlAlgo(new HeroImageMlAlgo());
                    aspect.setPdpPriceBreakdownOmnitureReporter(new PdpPriceBreakdownOmnitureReporter(reportingService));
                    aspect.setMvtConfig(mvtConfig);
                    aspect.setVrboReporter(new VrboOmnitureReporter(reportingService));
                }
            };
        }
    }
}
