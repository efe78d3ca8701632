package com.norbevia.android.feature.common.navigation.factory;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.feature.account.signout.handler.SignOutHandler;
import com.norbevia.android.logic.api.booking.model.BookingRequestMRPParams;
import com.norbevia.android.logic.api.booking.model.BookingRequestParams;
import com.norbevia.android.logic.api.hotelimage.model.ImageData;
import com.norbevia.android.logic.api.pdedge.model.Room;
import com.norbevia.android.logic.api.search.model.SimpleFilterItem;
import com.norbevia.android.logic.api.search.service.model.Choice;
import com.norbevia.android.logic.pdp.PropertyDetailsPageParams;
import com.norbevia.android.feature.common.navigation.request.PropertyDetailsRequest;
import com.norbevia.android.logic.search.form.history.SearchFormHistory;
import com.norbevia.android.logic.search.model.SearchModel;
import com.norbevia.android.logic.search.result.model.SearchParamDTO;
import com.norbevia.android.ui.common.navigation.action.NavigationRequest;
import com.norbevia.android.ui.pdp.card.hero.model.HeroImage;
import com.norbevia.android.ui.search.filter.model.FilterType;
import com.norbevia.android.util.UrlProvider;
import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationProvider;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Builds the actions that open the app's other screens and web pages from a screen, the
 * navigation requests of the property and booking screens, and the steps that a web screen runs
 * on behalf of its page.
 */
public class ActionBuilder {

    private static final String PRESENTATION = "com.norbevia.android.presentation.";
    private static final String SEARCH_FORM = PRESENTATION + "search.form.router.SearchFormActivity";
    private static final String GALLERY = PRESENTATION + "common.gallery.GalleryActivity";
    private static final String PDP = PRESENTATION + "pdp.main.base.router.PDPActivity";
    /**
     * The booking page (the booking browser), where a room is booked for the search.
     */
    private static final String BOOKING_FORM = PRESENTATION + "web.presenter.TabletBookingEmbeddedBrowserActivity";

    /**
     * The screen that the navigation starts from (see from).
     */
    private Activity activity;

    /**
     * A step that runs when executed.
     */
    public interface Step {
        void execute();
    }

    /**
     * An intent to open from an activity.
     */
    public static class Action {

        private final Activity activity;
        private final Intent intent;

        Action(Activity activity, Intent intent) {
            this.activity = activity;
            this.intent = intent;
        }

        /**
         * Opens the intent; false when no screen on the device takes it.
         */
        public boolean launch() {
            try {
                activity.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
                Timber.w(e, "Cannot open %s", intent);
                return false;
            }
        }

        public void start() {
            launch();
        }
    }

    private static Action screen(Activity activity, String className) {
        return new Action(activity, new Intent().setClassName(activity, PRESENTATION + className));
    }

    public Action openWebPage(Activity activity, String url) {
        return new Action(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public Action aboutOurSort(Activity activity) {
        return screen(activity, "info.sort.order.SortOrderInfoActivity");
    }

    public Action customerCarePortal(Activity activity) {
        return screen(activity, "web.presenter.portal.CustomerCarePortalEmbeddedBrowserActivity");
    }

    public Action deals(Activity activity) {
        return screen(activity, "merch.deals.router.DealsActivity");
    }

    public Action messages(Activity activity) {
        return screen(activity, "notification.inbox.router.NotificationActivity");
    }

    /**
     * The settings screen. The flag (false from the More menu) is not read: the settings screen
     * takes no extra for it.
     */
    public Action settings(Activity activity, boolean fromHomePage) {
        return screen(activity, "settings.common.presenter.SettingsActivity");
    }

    public Action privacyPolicy(Activity activity) {
        return openWebPage(activity, UrlProvider.getBaseUrl() + ConfigurationProvider.getConfigValue(ConfigurationKey.INFO_PRIVACY_POLICY_URL));
    }

    public Action termsAndConditions(Activity activity) {
        return openWebPage(activity, UrlProvider.getBaseUrl() + ConfigurationProvider.getConfigValue(ConfigurationKey.INFO_TERMS_AND_CONDITIONS_URL));
    }

    public Action vrboTermsAndConditions(Activity activity, String url) {
        return openWebPage(activity, url);
    }

    /**
     * The home screen, above which the app's screens opened from it close.
     */
    public NavigationRequest createHomeRequest(Activity activity) {
        return new NavigationRequest(activity, new Intent().setClassName(activity, PRESENTATION + "homepage.presenter.HomePageActivity")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * Opens the home screen afresh, above nothing else of the app.
     */
    public Action refresh(Activity activity) {
        return new Action(activity, new Intent().setClassName(activity, PRESENTATION + "homepage.presenter.HomePageActivity")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    public ActionBuilder from(Activity activity) {
        this.activity = activity;
        return this;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * The home screen, from the activity.
     */
    public ActionBuilder createHomeAction(Activity activity, SearchParamDTO searchParams) {
        return from(activity);
    }

    /**
     * The search form, to edit the search from its history.
     */
    public NavigationRequest createEditSearchAction(Activity activity, SearchFormHistory history, SearchParamDTO searchParams) {
        return new NavigationRequest(activity, new Intent().setClassName(activity, SEARCH_FORM)
                .putExtra("SEARCH_FORM_HISTORY", history).putExtra("SEARCH_PARAMS", searchParams));
    }

    /**
     * The gallery of the hotel's pictures, at the index.
     */
    public NavigationRequest createGalleryAction(Activity activity, HeroImage image, int index, int imagesSize, long hotelId,
                                                 boolean fullscreen, boolean algoReportingEnabled) {
        return new NavigationRequest(activity, new Intent().setClassName(activity, GALLERY)
                .putExtra("hotelId", hotelId).putExtra("GALLERY_INDEX", index).putExtra("GALLERY_SIZE", imagesSize)
                .putExtra("GALLERY_ALGO_REPORTING_ENABLED", algoReportingEnabled));
    }

    public NavigationRequest createImageViewerAction(Activity activity, List<ImageData> images, Long hotelId, int requestCode,
                                                     boolean fullscreen) {
        NavigationRequest request = new NavigationRequest(activity, new Intent().setClassName(activity, GALLERY)
                .putExtra("hotelId", hotelId));
        request.setRequestCode(requestCode);
        return request;
    }

    public NavigationRequest createBookingAction(Activity activity, BookingRequestParams params, SearchModel searchModel,
                                                 SearchFormHistory history) {
        // The booking screen opens its first page for the hotel that HOTEL_ID names.
        return new NavigationRequest(activity, new Intent().setClassName(activity, BOOKING_FORM)
                .putExtra("HOTEL_ID", params.getBookingParams() != null ? params.getBookingParams().getHotelId() : null)
                .putExtra("SEARCH_MODEL_EXTRA_KEY", searchModel).putExtra("SEARCH_FORM_HISTORY_KEY", history));
    }

    public NavigationRequest createMrpBookingAction(Activity activity, BookingRequestMRPParams params, SearchModel searchModel,
                                                    SearchFormHistory history) {
        return new NavigationRequest(activity, new Intent().setClassName(activity, BOOKING_FORM)
                .putExtra("BOOKING_REQUEST", params).putExtra("SEARCH_MODEL_EXTRA_KEY", searchModel)
                .putExtra("SEARCH_FORM_HISTORY_KEY", history));
    }

    /**
     * The property details page (the pdp, by class name) of the page's property, which it reads
     * from its PDP_INPUT_PARAMS, with the search that led there.
     */
    public PropertyDetailsRequest createPropertyDetailsRequest(Activity activity, PropertyDetailsPageParams params,
                                                               SearchParamDTO searchParams) {
        return new PropertyDetailsRequest(activity, new Intent().setClassName(activity, PDP)
                .putExtra("hotelId", params.getPropertyId()).putExtra("PDP_INPUT_PARAMS", params)
                .putExtra("SEARCH_PARAMS", searchParams));
    }

    /**
     * The gallery of the pictures, for a result with the request code.
     */
    public NavigationRequest openGallery(Activity activity, List<ImageData> images, Long hotelId, int requestCode, boolean fullscreen) {
        return createImageViewerAction(activity, images, hotelId, requestCode, fullscreen);
    }

    /**
     * A room's details: the more room information subpage (by class name) for the room's name, of
     * the property of the screen's own PDP_INPUT_PARAMS.
     */
    public NavigationRequest openRoomDetails(Activity activity, Room room) {
        PropertyDetailsPageParams params = activity.getIntent().getParcelableExtra("PDP_INPUT_PARAMS");
        return new NavigationRequest(activity, new Intent().setClassName(activity, PRESENTATION + "pdp.subpage.info.router.MoreRoomInfoActivity")
                .putExtra("PDP_INPUT_PARAMS", params).putExtra("ROOM_NAME", room.getName()));
    }

    public NavigationRequest openBooking(Activity activity, BookingRequestParams params, SearchModel searchModel, SearchFormHistory history) {
        return createBookingAction(activity, params, searchModel, history);
    }

    public NavigationRequest openMrpBooking(Activity activity, BookingRequestMRPParams params, SearchModel searchModel,
                                            SearchFormHistory history) {
        return createMrpBookingAction(activity, params, searchModel, history);
    }

    /**
     * The sort screen with the price choices, for its result (the choice picked).
     */
    public NavigationRequest createPriceFilterRequest(Activity activity, ArrayList<Choice> choices) {
        NavigationRequest request = new NavigationRequest(activity, new Intent().setClassName(activity, PRESENTATION + "search.sort.router.SortActivity")
                .putExtra("SORT_ITEM", choices));
        request.enableResult();
        return request;
    }

    /**
     * The filter screen with the kind's items, for its result (the items checked); the screen shows
     * any kind alike.
     */
    public NavigationRequest createFilterRequest(Activity activity, ArrayList<SimpleFilterItem> items, FilterType.Kind kind) {
        NavigationRequest request = new NavigationRequest(activity, new Intent().setClassName(activity, PRESENTATION + "search.filter.router.FilterActivity")
                .putExtra("FILTER_ITEM", items));
        request.enableResult();
        return request;
    }

    /**
     * Signs the user out on the page's behalf (not from a menu row).
     */
    public Step createSignOutAction(Activity activity) {
        SignOutHandler handler = new SignOutHandler(AppComponent.AppComponentHelper.get(activity).userService());
        return () -> handler.execute(false, () -> {
        });
    }

    /**
     * A dialog with the message and an OK button, not yet shown.
     */
    public android.app.AlertDialog createDialog(Activity activity, String message) {
        return new android.app.AlertDialog.Builder(activity).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).create();
    }

    /**
     * The dialog that tells that the page was closed, not yet shown.
     */
    public android.app.AlertDialog createCloseDialog(Activity activity) {
        return new android.app.AlertDialog.Builder(activity).setMessage(com.norbevia.android.R.string.sale_closed)
                .setPositiveButton(android.R.string.ok, null).create();
    }
}
