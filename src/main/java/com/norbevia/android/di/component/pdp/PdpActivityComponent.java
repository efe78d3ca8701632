/*
 * Wires the property details page by hand. Initializer.init looks up the app component from the
 * activity, takes its reporting service and MVT settings, builds three reporters once, and returns
 * an anonymous component whose methods close over them. Its activity inject reads the intent's
 * params and builds one page model. It layers a repository, a view model and each card's model on
 * that model, binds the cards through a single listener, then pushes everything into the activity
 * through the generated members injector. The aspect injects give each aspect either those shared
 * reporters or fresh ones over the same reporting service.
 */
package com.norbevia.android.di.component.pdp;

import android.view.View;

import com.norbevia.android.R;

import androidx.databinding.Observable;

import com.norbevia.android.aspect.pdp.PDPHeroCardAspect;
import com.norbevia.android.aspect.pdp.PdpDealAppearanceReportAspect;
import com.norbevia.android.aspect.pdp.PdpEditSearchAspect;
import com.norbevia.android.aspect.pdp.PdpHeroCardGalleryHaitpAspect;
import com.norbevia.android.aspect.pdp.PdpHeroCardGalleryHaitpAspect_MembersInjector;
import com.norbevia.android.aspect.pdp.PdpImageRankingAlgoAspect;
import com.norbevia.android.aspect.pdp.PdpSeeAllCtaAspect;
import com.norbevia.android.aspect.pdp.PdpShortlistAspect;
import com.norbevia.android.aspect.pdp.PdpShortlistAspect_MembersInjector;
import com.norbevia.android.aspect.pdp.PdpSpeedReportingAspect;
import com.norbevia.android.aspect.pdp.PdpStrikethroughPriceToolTipAspect;
import com.norbevia.android.aspect.pdp.PropertyDetailsPageOmnitureAspect;
import com.norbevia.android.aspect.pricing.AllInPricingOmnitureAspect;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.features.common.session.PropertySession;
import com.norbevia.android.features.pdp.main.tracking.analytics.PdpTracker;
import com.norbevia.android.logic.config.ConfigProvider;
import com.norbevia.android.logic.omniture.tracker.OmnitureTracker3;
import com.norbevia.android.logic.scenario.ScenarioTracker;
import com.norbevia.android.logic.feature.tooltip.strikethrough.price.StrikethroughPriceToolTip;
import com.norbevia.android.logic.haitp.image.reporting.ImageTrackingReporter;
import com.norbevia.android.logic.mvt.MvtConfig;
import com.norbevia.android.logic.mvt.feature.variant.pdp.HeroImageMlAlgo;
import com.norbevia.android.logic.network.DeviceNetworkConnectionStatus;
import com.norbevia.android.logic.omniture.reporter.CleanlinessSectionReporter;
import com.norbevia.android.logic.omniture.reporter.HighlightBestGuestRatingOmnitureReporter;
import com.norbevia.android.logic.omniture.reporter.OmnitureReporter;
import com.norbevia.android.logic.omniture.reporter.PdpPriceBreakdownOmnitureReporter;
import com.norbevia.android.logic.omniture.reporter.SearchResultTracker;
import com.norbevia.android.logic.omniture.reporter.TripPlannerOmnitureReporter;
import com.norbevia.android.logic.omniture.reporter.vrbo.VrboOmnitureReporter;
import com.norbevia.android.logic.pdp.PropertyDetailsPageParams;
import com.norbevia.android.logic.reporting.ReportingService;
import com.norbevia.android.logic.reporting.omniture.TooltipOmnitureReporter;
import com.norbevia.android.logic.propertydetails.PropertyDetailsRepository;
import com.norbevia.android.logic.search.form.history.SearchFormHistory;
import com.norbevia.android.logic.search.result.model.SearchParamDTO;
import com.norbevia.android.logic.speedtracking.SpeedTrackingScenario;
import com.norbevia.android.logic.speedtracking.TrackingSection;
import com.norbevia.android.performance.PageLoadReporter;
import com.norbevia.android.presentation.pdp.main.base.router.PDPActivity;
import com.norbevia.android.presentation.pdp.main.base.router.PDPActivity_MembersInjector;
import com.norbevia.android.presentation.pdp.main.base.model.PDPModelImpl;
import com.norbevia.android.presentation.pdp.main.base.viewmodel.PDPViewModel;
import com.norbevia.android.presentation.pdp.main.base.viewmodel.PDPViewModelImpl;
import com.norbevia.android.presentation.pdp.main.hero.handler.PdpHeroCardEventHandler;
import com.norbevia.android.presentation.pdp.main.hero.model.GalleryModel;
import com.norbevia.android.presentation.pdp.main.hero.model.HeroCardModel;
import com.norbevia.android.presentation.pdp.main.hero.model.HeroCardModelImpl;
import com.norbevia.android.presentation.pdp.main.hero.presenter.HeroCardDetailsPresenter;
import com.norbevia.android.presentation.pdp.main.hero.presenter.HeroCardPresenter;
import com.norbevia.android.presentation.pdp.main.hero.model.GalleryModelImpl;
import com.norbevia.android.presentation.pdp.main.hero.presenter.GalleryPresenter;
import com.norbevia.android.presentation.pdp.main.map.mapper.HotelDirectionsMapper;
import com.norbevia.android.presentation.pdp.main.map.mapper.MapCardMapper;
import com.norbevia.android.presentation.pdp.main.map.model.HotelDirectionsModel;
import com.norbevia.android.presentation.pdp.main.map.uimodel.DirectionsUiModel;
import com.norbevia.android.presentation.common.navigation.intent.LocationNavigator;
import com.norbevia.android.logic.geolocation.GeoPoint;
import com.norbevia.android.logic.geolocation.geocoding.GeocodingService;
import com.norbevia.android.presentation.pdp.main.map.model.PropertyDetailsMapCardModel;
import com.norbevia.android.presentation.pdp.main.neighborhood.mapper.NeighborhoodMapper;
import com.norbevia.android.presentation.pdp.main.neighborhood.model.NeighborhoodCardModel;
import com.norbevia.android.presentation.pdp.main.neighborhood.model.NeighborhoodModel;
import com.norbevia.android.logic.api.pdedge.model.RatePlan;
import com.norbevia.android.logic.api.pdedge.model.Room;
import com.norbevia.android.presentation.pdp.main.room.mapper.BookingRequestBuilder;
import com.norbevia.android.presentation.pdp.main.room.mapper.RatePlanMapper;
import com.norbevia.android.presentation.pdp.main.room.mapper.RoomMapper;
import com.norbevia.android.presentation.pdp.main.room.model.RoomModel;
import com.norbevia.android.presentation.pdp.main.room.model.RoomModelImpl;
import com.norbevia.android.presentation.pdp.main.room.uimodel.RoomUiModel;
import com.norbevia.android.presentation.pdp.subpage.etp.data.HybridBookingData;
import com.norbevia.android.presentation.web.presenter.legal.WebPresenter;
import com.norbevia.android.ui.common.base.dialog.DialogHelper;
import com.norbevia.android.ui.common.location.DeviceLocationProvider;
import com.norbevia.android.feature.common.navigation.factory.ActionBuilder;
import com.norbevia.android.ui.common.share.web.WebPageController;
import com.norbevia.android.ui.pdp.card.PropertyDetailsComponentListener;
import com.norbevia.android.ui.pdp.card.hero.state.TripPlannerState;
import com.norbevia.android.ui.pdp.card.overview.tracking.HotelDetailsTracker;
import com.norbevia.android.ui.pdp.card.rooms.model.RoomDetailsModel;
import com.norbevia.android.ui.pdp.components.gallery.transformer.GalleryTransformer;
import com.norbevia.android.ui.pdp.router.PdpDialogNavigator;
import com.norbevia.android.ui.pdp.router.PdpScreenNavigator;
import com.norbevia.android.ui.pdp.router.PdpSearchNavigator;
import com.norbevia.android.ui.pdp.router.RoomsPageNavigator;

import timber.log.Timber;

import java.util.Collections;
import java.util.Set;

/**
 * The property details page's objects and what its aspects report through, all on the app's
 * reporting service and MVT settings.
 */
public interface PdpActivityComponent extends PdpComponent {

    /**
     * PdpComponent covers only the aspects, so this interface adds the activity's own wiring on
     * top of it.
     */
    void inject(PDPActivity activity);

    /**
     * Static-only holder for init; the private constructor keeps it from being instantiated.
     */
    final class Initializer {

        private Initializer() {
        }

        /**
         * Each call builds a new component with its own three reporters. Aspects injected through
         * different components therefore don't share reporter instances, though all of them sit on
         * the same app-wide reporting service and MVT settings.
         */
        public static PdpActivityComponent init(PDPActivity activity) {
            AppComponent appComponent = AppComponent.AppComponentHelper.get(activity);
            ReportingService reportingService = appComponent.reportingService();
            MvtConfig mvtConfig = appComponent.mvtConfig();
            // Shared by the activity's trackers, PDPHeroCardAspect and
            // PropertyDetailsPageOmnitureAspect.
            OmnitureReporter pdpReporter = new OmnitureReporter(reportingService);
            // Shared by PDPHeroCardAspect and PropertyDetailsPageOmnitureAspect.
            CleanlinessSectionReporter cleanlinessReporter = new CleanlinessSectionReporter(reportingService);
            // A second reporter class with the same simple name comes from another package, hence
            // the full name here. It is shared by the deal appearance, edit search and see-all
            // aspects.
            com.norbevia.android.logic.reporting.omniture.OmnitureReporter pageReporter =
                    new com.norbevia.android.logic.reporting.omniture.OmnitureReporter(reportingService);
            return new PdpActivityComponent() {

                @Override
                public void inject(PDPActivity activity) {
                    // Read as a Parcelable under a literal key, so it is null when the extra is
                    // missing; the search history step below allows for that case.
                    PropertyDetailsPageParams params = activity.getIntent().getParcelableExtra("PDP_INPUT_PARAMS");
                    // The page's model loads its params' property; each result is first told to the
                    // image ranking aspect.
                    PDPModelImpl model = new PDPModelImpl(new PropertyDetailsRepository(activity.getApplicationContext()),
                            new ScenarioTracker(), result -> PdpImageRankingAlgoAspect.aspectOf().onHotelDetailsLoaded(),
                            params, true, new OmnitureTracker3(reportingService), new ConfigProvider(mvtConfig));
                    // The same tracker goes to the repository and to the view model, so both
                    // report through one instance.
                    PdpTracker tracker = new PdpTracker(reportingService);
                    // The features-layer repository is fully qualified against the imported
                    // logic-layer one and wraps the page model. The view model and every card
                    // model below are built on that same PDPModelImpl instance.
                    com.norbevia.android.features.pdp.main.data.repository.PropertyDetailsRepository repository =
                            new com.norbevia.android.features.pdp.main.data.repository.PropertyDetailsRepository(model, tracker);
                    // The view model and the listener's property-details observer get this one
                    // session, and the observer reads the property name from it.
                    PropertySession session = new PropertySession();
                    PDPViewModel viewModel = new PDPViewModelImpl(repository, activity, session, tracker, mvtConfig);
                    // Each card model takes the shared page model plus its own fresh presenters,
                    // mappers or trackers; none of these is shared between cards.
                    HeroCardModel heroModel = new HeroCardModelImpl(model, new HeroCardPresenter(), new HeroCardDetailsPresenter(),
                            null, new PdpHeroCardEventHandler(), new ScenarioTracker());
                    GalleryModel galleryModel = new GalleryModelImpl(model, new GalleryPresenter(), null);
                    PropertyDetailsMapCardModel mapCardModel = new PropertyDetailsMapCardModel(model, new MapCardMapper(),
                            () -> activity.getString(R.string.pdp_map_card_title));
                    NeighborhoodModel neighborhoodModel = new NeighborhoodCardModel(model, new NeighborhoodMapper());
                    HotelDirectionsModel directionsModel = new HotelDirectionsModel(model, new HotelDirectionsMapper(), new GeocodingService());
                    // No keyless entry list is in the app, so keyless is blocked and none is read.
                    RatePlanMapper ratePlanMapper = new RatePlanMapper();
                    // The one RatePlanMapper goes into RoomMapper and also straight into the room
                    // model. BookingRequestBuilder::new is a constructor reference, so the model
                    // creates builders itself when it needs them.
                    RoomModel roomModel = new RoomModelImpl(model, new RoomMapper(ratePlanMapper), BookingRequestBuilder::new,
                            ratePlanMapper, null, true, new ConfigProvider(mvtConfig));
                    // The hotel's name once the view model put it in the session (a tap shows the
                    // hotel's details); the hero card's details line and save button; see all rooms while
                    // the property has rooms and is not sold out; the gallery's photos, which open
                    // the pictures; the map and neighbourhood cards' text (a tap on the map card opens the map); directions open the hotel's
                    // place in the map app once the directions check finds them; the room card lists the rooms,
                    // and its button books the first room's first rate plan (or, paid now or later, opens the choice).
                    // The cards' models live as long as the page.
                    ActionBuilder actionBuilder = new ActionBuilder();
                    // Created before the listener because the neighbourhood and pay-now-or-later
                    // taps call it. The same instance later goes to the activity's routers, and
                    // its ActionBuilder is the one the navigation injection also gets.
                    PdpScreenNavigator screenNavigator = new PdpScreenNavigator(activity, actionBuilder);
                    // A one-element immutable set holding a lambda that receives the page's
                    // binding. None of the card wiring below runs until that lambda is called with
                    // a binding.
                    Set<PropertyDetailsComponentListener> listeners = Collections.singleton(binding -> {
                        // Every hero state rewrites the details text and makes the save button
                        // visible.
                        heroModel.getStateData().observeForever(state -> {
                            binding.heroDetails.setText(state.getText());
                            binding.heroSave.setVisibility(View.VISIBLE);
                        });
                        binding.heroSave.setOnClickListener(view -> {
                            // The saved state is read back from the button's own label, and any
                            // label other than pdp_saved means this tap saves. For example, a
                            // label of pdp_save gives save=true, the favourite is set and the
                            // label turns to pdp_saved. The next tap then gives save=false and
                            // turns it back.
                            boolean save = !activity.getString(R.string.pdp_saved).equals(binding.heroSave.getText().toString());
                            heroModel.setFavourite(save);
                            binding.heroSave.setText(save ? R.string.pdp_saved : R.string.pdp_save);
                        });
                        galleryModel.getState().observeForever(state -> {
                            // pdp_photos is formatted with the image count, so 12 images fills in
                            // 12. An empty image list hides the label instead.
                            binding.photos.setText(activity.getString(R.string.pdp_photos, state.getImages().size()));
                            binding.photos.setVisibility(state.getImages().isEmpty() ? View.GONE : View.VISIBLE);
                        });
                        // The photo, hotel name and details taps go straight to activity methods
                        // rather than through the navigators.
                        binding.photos.setOnClickListener(view -> activity.openPhotos());
                        binding.hotelName.setOnClickListener(view -> activity.showHotelDetails());
                        // The hero card's details line, with the guest rating, opens the guest reviews.
                        binding.heroDetails.setOnClickListener(view -> activity.openReviewsList());
                        // The model's own buildCardText turns each emitted map card into the
                        // label's text.
                        mapCardModel.getCardLiveData().observeForever(card -> binding.mapCard.setText(mapCardModel.buildCardText(card)));
                        binding.mapCard.setOnClickListener(view -> activity.openMap());
                        // The directions button is shown only while the latest directions carry a
                        // hotel point.
                        directionsModel.getDirectionsLiveData().observeForever(directions ->
                                binding.directions.setVisibility(directions.getHotelPoint() == null ? View.GONE : View.VISIBLE));
                        binding.directions.setOnClickListener(view -> {
                            // The current value is read at tap time rather than captured earlier,
                            // so the point and hotel name are the ones last emitted.
                            DirectionsUiModel directions = directionsModel.getDirectionsLiveData().getValue();
                            GeoPoint point = directions.getHotelPoint();
                            // Only a true result from the check opens the map app at the point's
                            // latitude and longitude under the hotel name. An error is logged
                            // through Timber and nothing opens.
                            directionsModel.loadDirections(point, null, found -> {
                                if (found) {
                                    new LocationNavigator().forLocation(activity, null, directions.getHotelName(),
                                            point.getLatitude(), point.getLongitude()).navigate();
                                }
                            }, Timber::e);
                        });
                        neighborhoodModel.getCardLiveData().observeForever(card -> {
                            // The card text is the name and the description on two lines.
                            binding.neighborhoodCard.setText(card.getName() + "\n" + card.getDescription());
                            binding.neighborhoodCard.setVisibility(card.isShown() ? View.VISIBLE : View.GONE);
                        });
                        // A tap on the neighbourhood card opens the neighbourhood subpage.
                        binding.neighborhoodCard.setOnClickListener(view -> screenNavigator.openNeighborhood(params));
                        roomModel.getRoomLiveData().observeForever(card -> {
                            // Builds one line per room. The ternary puts a newline before every
                            // line but the first, so rooms A and B give lineA, a newline, then
                            // lineB, with no leading break. Each line formats pdp_room_line with
                            // the room's name, its total occupancy message and the current price
                            // of its first rate plan.
                            StringBuilder text = new StringBuilder();
                            for (Room room : card.getRooms()) {
                                text.append(text.length() == 0 ? "" : "\n").append(activity.getString(R.string.pdp_room_line, room.getName(),
                                        room.getMaxOccupancy().getMessageTotal(), room.getRatePlans().get(0).getPrice().getCurrent()));
                            }
                            binding.roomCard.setText(text);
                            binding.roomCard.setVisibility(card.isShown() ? View.VISIBLE : View.GONE);
                            // The book button is shown only when the card is shown and its first
                            // rate plan code is non-null; a hidden card hides the button too.
                            binding.bookRoom.setVisibility(card.isShown() && card.getRatePlanCodes().get(0) != null ? View.VISIBLE : View.GONE);
                        });
                        // A tap on the room card opens its first room's details.
                        binding.roomCard.setOnClickListener(view ->
                                activity.openRoomDetails(new RoomDetailsModel(roomModel.getRoomLiveData().getValue().getRooms().get(0))));
                        binding.bookRoom.setOnClickListener(view -> {
                            RoomUiModel card = roomModel.getRoomLiveData().getValue();
                            // The room model turns the first code back into its RatePlan. The
                            // subpage is given that same code, not the plan.
                            RatePlan ratePlan = roomModel.findRatePlan(card.getRatePlanCodes().get(0));
                            // A rate plan paid now or later opens the pay-now-or-later subpage to choose.
                            if (new HybridBookingData(ratePlan).getOptions() != null) {
                                screenNavigator.openHybridBooking(card.getRatePlanCodes().get(0), params);
                            } else {
                                // Otherwise booking starts at once, with a request the room model
                                // builds from the plan.
                                activity.startBooking(roomModel.createBookingRequest(ratePlan));
                            }
                        });
                        // Unlike the card observers, this one is tied to the activity's lifecycle.
                        // The emitted details are ignored, and the name comes from the session the
                        // view model was given.
                        repository.getPropertyDetails().observe(activity, details -> binding.hotelName.setText(session.getPropertyName()));
                        binding.seeAllRooms.setOnClickListener(view -> viewModel.onSeeAllRoomsClicked());
                        // The callback ignores which property changed and recomputes see-all
                        // visibility from the view model's current flags on every change.
                        viewModel.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                            @Override
                            public void onPropertyChanged(Observable sender, int propertyId) {
                                binding.seeAllRooms.setVisibility(viewModel.isNoRooms() || viewModel.isSoldOut() ? View.GONE : View.VISIBLE);
                            }
                        });
                    });
                    // The view model and the listener set go to the activity together.
                    PDPActivity_MembersInjector.injectViewModel(activity, viewModel, listeners);
                    // Falls back to a new empty history when the params or their history are
                    // missing, so the activity gets a history in both cases.
                    SearchFormHistory history = params != null && params.getSearchFormHistory() != null
                            ? params.getSearchFormHistory() : new SearchFormHistory();
                    // A new, empty SearchParamDTO goes in with the history.
                    PDPActivity_MembersInjector.injectSearch(activity, history, new SearchParamDTO());
                    // This helper and the web page controller go both to the activity's navigation
                    // and to the dialog navigator, so both use the same instances.
                    DialogHelper dialogHelper = new DialogHelper();
                    WebPageController webPageController = new WebPageController(activity);
                    PDPActivity_MembersInjector.injectNavigation(activity, dialogHelper, actionBuilder,
                            webPageController, new WebPresenter());
                    // The rooms page navigator gets the same params, possibly null, that the page
                    // model used.
                    PDPActivity_MembersInjector.injectRouters(activity, screenNavigator,
                            new PdpDialogNavigator(activity, dialogHelper, webPageController), new RoomsPageNavigator(params),
                            new PdpSearchNavigator(), new DeviceLocationProvider(activity));
                    // The app's speed tracking reporter goes in twice: once as it is, and once
                    // wrapped in a PageLoadReporter for SCENARIO_2A on the PDP section.
                    PDPActivity_MembersInjector.injectTrackers(activity, pdpReporter, new SearchResultTracker(),
                            new HotelDetailsTracker(reportingService), appComponent.speedTrackingReporter(),
                            new PageLoadReporter(appComponent.speedTrackingReporter(), SpeedTrackingScenario.SCENARIO_2A, TrackingSection.PDP),
                            mvtConfig);
                    // A fresh trip planner state, plus a network status built on the application
                    // context rather than the activity.
                    PDPActivity_MembersInjector.injectState(activity, new TripPlannerState(),
                            new DeviceNetworkConnectionStatus(activity.getApplicationContext()));
                }

                @Override
                public void inject(AllInPricingOmnitureAspect aspect) {
                    // This aspect gets the reporting service itself rather than a reporter built
                    // on it.
                    aspect.setReportingService(reportingService);
                }

                @Override
                public void inject(PDPHeroCardAspect aspect) {
                    aspect.setPropertyDetailsPageOmnitureReporter(pdpReporter);
                    aspect.setCleanlinessSectionReporter(cleanlinessReporter);
                    // A new highlight reporter is built on every call, unlike the two shared
                    // reporters set just above it.
                    aspect.setHighlightBestGuestRatingOmnitureReporter(new HighlightBestGuestRatingOmnitureReporter(reportingService));
                    aspect.setMvtConfig(mvtConfig);
                }

                @Override
                public void inject(PdpDealAppearanceReportAspect aspect) {
                    // These aspects take their dependencies as direct field writes, not through
                    // setters.
                    aspect.mvtConfig = mvtConfig;
                    aspect.omnitureReporter = pageReporter;
                }

                @Override
                public void inject(PdpEditSearchAspect aspect) {
                    aspect.omnitureReporter = pageReporter;
                }

                @Override
                public void inject(PdpHeroCardGalleryHaitpAspect aspect) {
                    // Each call creates a new transformer, passed through the generated injector,
                    // and a new image tracking reporter, set directly.
                    PdpHeroCardGalleryHaitpAspect_MembersInjector.injectGalleryTransformer(aspect, new GalleryTransformer());
                    aspect.imageTrackingReporter = new ImageTrackingReporter(reportingService);
                }

                @Override
                public void inject(PdpSeeAllCtaAspect aspect) {
                    aspect.reporter = pageReporter;
                }

                @Override
                public void inject(PdpShortlistAspect aspect) {
                    // A new trip planner reporter is built on every call and handed over through
                    // the generated injector.
                    PdpShortlistAspect_MembersInjector.injectReporters(aspect, new TripPlannerOmnitureReporter(reportingService), null);
                }

                @Override
                public void inject(PdpSpeedReportingAspect aspect) {
                    // The same app-wide speed tracking reporter that the activity's trackers get.
                    aspect.speedTrackingReporter = appComponent.speedTrackingReporter();
                }

                @Override
                public void inject(PdpStrikethroughPriceToolTipAspect aspect) {
                    // The tooltip is built on the MVT settings, and its reporter is new on every
                    // call.
                    aspect.strikethroughPriceToolTip = new StrikethroughPriceToolTip(mvtConfig);
                    aspect.omnitureReporter = new TooltipOmnitureReporter(reportingService);
                }

                @Override
                public void inject(PropertyDetailsPageOmnitureAspect aspect) {
                    // Gets the same shared page and cleanliness reporters as PDPHeroCardAspect. On
                    // each call it also gets a new HeroImageMlAlgo and two new reporters over the
                    // reporting service.
                    aspect.setOmnitureReporter(pdpReporter);
                    aspect.setCleanlinessSectionReporter(cleanlinessReporter);
                    aspect.setHeroImageMlAlgo(new HeroImageMlAlgo());
                    aspect.setPdpPriceBreakdownOmnitureReporter(new PdpPriceBreakdownOmnitureReporter(reportingService));
                    aspect.setMvtConfig(mvtConfig);
                    aspect.setVrboReporter(new VrboOmnitureReporter(reportingService));
                }
            };
        }
    }
}
