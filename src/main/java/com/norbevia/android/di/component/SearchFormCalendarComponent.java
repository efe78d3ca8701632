/*
 * Builds one component per search form activity that serves three injection targets: the
 * calendar-opening aspect, the auto-suggest tracking aspect inherited from
 * SearchFormOmnitureComponent, and the activity itself. Injecting the activity reads the launch
 * intent and builds one RemoteService and one SearchTracker. These are shared across the
 * suggestion, destination and form models. The same model, router and listener instances then go
 * both to the activity's fields and to its view model.
 */
package com.norbevia.android.di.component;

import com.norbevia.android.aspect.searchform.SearchFormCalendarOpeningAspect;
import com.norbevia.android.aspect.searchform.SearchFormOmnitureAspect;
import com.norbevia.android.logic.api.config.provider.ConfigProvider;
import com.norbevia.android.logic.api.destination.service.DestinationApi;
import com.norbevia.android.logic.api.search.model.DestinationParams;
import com.norbevia.android.logic.feature.model.PermissionType;
import com.norbevia.android.logic.mvt.experiment.KesOnAppExperiment;
import com.norbevia.android.logic.omniture.tracker.SearchTracker;
import com.norbevia.android.logic.recentsearch.service.SessionReloader;
import com.norbevia.android.logic.remote.RemoteService;
import com.norbevia.android.logic.reporting.omniture.SearchFormOmnitureReporter;
import com.norbevia.android.logic.search.form.history.SearchFormHistory;
import com.norbevia.android.logic.search.form.model.SearchFormInputParams;
import com.norbevia.android.logic.scenario.ScenarioTracker;
import com.norbevia.android.presentation.search.form.model.RoomsModel;
import com.norbevia.android.presentation.search.form.model.SearchFormModelImpl;
import com.norbevia.android.presentation.search.form.model.SearchParams;
import com.norbevia.android.presentation.search.form.model.autosuggest.AutoSuggestModel;
import com.norbevia.android.presentation.search.form.model.autosuggest.repository.AutoSuggestRepository;
import com.norbevia.android.presentation.search.form.model.searchquery.SearchQueryModelImpl;
import com.norbevia.android.presentation.search.form.router.SearchFormActivity;
import com.norbevia.android.presentation.search.form.router.SearchFormRouter;
import com.norbevia.android.presentation.search.form.router.SearchFormSubpageRouter;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.ui.common.base.dialog.DialogHelper;
import com.norbevia.android.ui.search.destination.resolution.DestinationResolutionModel;
import com.norbevia.android.ui.search.form.location.listener.CurrentLocationListener;
import com.norbevia.android.ui.search.form.model.SearchFormData;
import com.norbevia.android.ui.search.form.viewmodel.SearchFormViewModel;

import java.util.EnumMap;
import java.util.Map;

import javax.inject.Provider;

/**
 * Injects the search form (its models, rooms, routers and view model, made from the form's intent; its
 * suggestions and destinations from the start server) and
 * the search form's tracking aspects (calendar, auto-suggest).
 */
public interface SearchFormCalendarComponent extends SearchFormOmnitureComponent {

    /**
     * Kotlin's companion object: builder(activity) makes the form's component.
     */
    Companion Companion = new Companion();

    void injectCalendarOpeningAspect(SearchFormCalendarOpeningAspect aspect);

    void inject(SearchFormActivity activity);

    final class Companion {

        private Companion() {
        }

        /**
         * The calendar reporter is made here, once per builder call, so every calendar aspect
         * injected through this component shares it; the app component is resolved at build time.
         */
        public SearchFormCalendarComponent builder(SearchFormActivity activity) {
            SearchFormOmnitureReporter reporter =
                    new SearchFormOmnitureReporter(AppComponent.AppComponentHelper.get(activity).reportingService());
            return new SearchFormCalendarComponent() {

                @Override
                public void injectCalendarOpeningAspect(SearchFormCalendarOpeningAspect aspect) {
                    aspect.searchFormOmnitureReporter = reporter;
                }

                @Override
                public void inject(SearchFormOmnitureAspect aspect) {
                    // Fully qualified because this SearchFormOmnitureReporter is a different class
                    // from the imported one; a new instance is made on each call, and the app
                    // component is looked up again each time.
                    aspect.searchFormOmnitureReporter = new com.norbevia.android.logic.omniture.reporter.SearchFormOmnitureReporter(
                            AppComponent.AppComponentHelper.get(activity).reportingService());
                    aspect.mvtConfig = AppComponent.AppComponentHelper.get(activity).mvtConfig();
                }

                @Override
                public void inject(SearchFormActivity target) {
                    SearchFormData data = SearchFormData.from(target.getIntent());
                    // One RemoteService on the application context backs the destination API, the
                    // session reloader, the suggestion repository and destination resolution.
                    RemoteService remote = new RemoteService(target.getApplicationContext());
                    // Shared by the suggestion model and the form model, so both report through
                    // the same tracker.
                    SearchTracker tracker = new SearchTracker(AppComponent.AppComponentHelper.get(target).reportingService());
                    // Both suggestion features are off: repeated suggestions go, and the form fills them in.
                    Map<PermissionType, Provider<Boolean>> flags = new EnumMap<>(PermissionType.class);
                    flags.put(PermissionType.RECENT_SEARCHES_ON_AUTOSUGGEST, () -> false);
                    flags.put(PermissionType.DISABLE_PREPOPULATE_AUTOSUGGEST, () -> false);
                    // The flag map is an EnumMap keyed by PermissionType; any permission not put
                    // above has no entry in it.
                    AutoSuggestModel autoSuggestModel = new AutoSuggestModel(ConfigProvider.getInstance(), new DestinationApi(remote),
                            tracker, new SessionReloader(remote), flags, null, new AutoSuggestRepository(remote));
                    // The third argument is true only when the form was started for a result,
                    // since getCallingActivity is non-null only then.
                    SearchParams params = new SearchParams(data.getSearchModel(), data.isCurrentLocationSearch(),
                            target.getCallingActivity() != null);
                    SearchFormRouter router = new SearchFormRouter(target);
                    DestinationResolutionModel resolution = new DestinationResolutionModel(remote);
                    // No campaign page opens the form, so its searches are never CHP searches.
                    SearchFormModelImpl model = new SearchFormModelImpl(router, autoSuggestModel, resolution, params, params, false,
                            new ScenarioTracker(), tracker);
                    // A search around the device's location shows the current-location label.
                    model.updateCurrentLocation();
                    // Built after updateCurrentLocation has run on the model it receives.
                    SearchFormSubpageRouter subpageRouter = new SearchFormSubpageRouter(target, model);
                    CurrentLocationListener locationListener = new CurrentLocationListener(target);
                    SearchFormHistory history = data.getSearchFormHistory();
                    // A history that no page has entered yet names no page.
                    String page = history != null && !history.getPageHistory().isEmpty() ? history.getCurrentPage().name() : "";
                    // These fields receive the same instances the view model gets below, so the
                    // activity and its view model share one model, router, subpage router,
                    // listener and resolution model.
                    target.searchFormData = data;
                    target.searchFormModel = model;
                    target.searchFormRouter = router;
                    target.searchFormSubpageRouter = subpageRouter;
                    target.currentLocationListener = locationListener;
                    target.destinationResolutionModel = resolution;
                    // No sale is shown on the form, so the rooms match none.
                    DestinationParams destination = model.getSearchModel().getDestinationData();
                    // The destination ID is taken from the model's current destination data, or is
                    // null when that data is absent.
                    SearchQueryModelImpl rooms = new SearchQueryModelImpl(null, new RoomsModel(params.getRooms(),
                            destination != null ? destination.getDestinationId() : null, null), params, 0L, 0L, false);
                    target.viewModel = new SearchFormViewModel(page, model, router, subpageRouter, locationListener, resolution, rooms,
                            autoSuggestModel);
                    target.autoSuggestModel = autoSuggestModel;
                    // getParcelableExtra returns null when the intent carries no such extra.
                    target.searchFormInputParams = target.getIntent().getParcelableExtra(IntentExtraKey.SEARCH_FORM_INPUT_PARAMS_KEY.getKey());
                    // No screen hands the form a search response with places to choose from.
                    target.hotelSearchResponse = null;
                    target.dialogFactory = new DialogHelper();
                    target.kesOnAppExperiment = new KesOnAppExperiment(target);
                }
            };
        }
    }
}
