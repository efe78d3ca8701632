/*
 * Runs the hotel search form screen. It takes a SearchModel from the launching intent or builds a
 * default one, shows it through a view wrapper and two list adapters, and wires click listeners
 * that share that same model instance. Results from child screens (results list, hotel details,
 * room editor, destination picker, GPS settings) either update the model in place or replace it. A
 * replaced model goes through handleChangedParams, so adapters and listeners are rebuilt around
 * the new object. The screen also tracks page views on resume, stops location lookups on pause,
 * and shows a sign-in alert when an async result reports failure.
 */
package com.norbevia.android.modules.search.form.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.norbevia.android.R;
import com.norbevia.android.common.service.UserContextService;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystUtil;
import com.norbevia.android.modules.common.navigation.listener.GoHomeOnClickListener;
import com.norbevia.android.modules.common.navigation.listener.StartSignInActivityListener;
import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.android.modules.common.presenter.dialog.DialogFactory;
import com.norbevia.android.modules.init.util.ApplicationInitHandler;
import com.norbevia.android.modules.search.destination.presenter.util.DestinationResultCode;
import com.norbevia.android.modules.search.form.model.SearchModel;
import com.norbevia.android.modules.search.form.presenter.adapter.SearchParameterAdapter;
import com.norbevia.android.modules.search.form.presenter.adapter.SearchRoomsAdapter;
import com.norbevia.android.modules.search.form.presenter.builder.SearchFormModelBuilder;
import com.norbevia.android.modules.search.form.presenter.listener.CurrentLocationListener;
import com.norbevia.android.modules.search.form.presenter.listener.DestinationTextViewOnClickListener;
import com.norbevia.android.modules.search.form.presenter.listener.SearchButtonOnClickListener;
import com.norbevia.android.modules.search.form.presenter.listener.SearchParameterOnItemClickListener;
import com.norbevia.android.modules.search.form.presenter.listener.SearchRoomsOnItemClickListener;
import com.norbevia.android.modules.search.form.presenter.util.HotelSearchResultListRequestCode;
import com.norbevia.android.modules.search.form.presenter.viewhelper.SearchFormViewHelper;
import com.norbevia.android.modules.search.form.view.SearchFormView;
import com.norbevia.android.modules.search.room.model.SearchRoomModel;
import com.norbevia.android.modules.search.room.presenter.SearchFormRoomActivity;
import com.norbevia.android.storage.db.search.dao.PreviousDestinationsDao;
import com.norbevia.common.model.authentication.signin.local.SignInResult;
import com.norbevia.common.model.details.local.HotelDetailsModifToResultListResultCode;
import com.norbevia.common.model.details.local.HotelDetailsRequestCode;
import com.norbevia.common.model.details.local.HotelSearchResultListBackResultCode;
import com.norbevia.common.model.search.FilterParams;

public class SearchFormActivity extends Activity implements AsyncTaskObserver<Object> {

    public static final String SEARCH_MODEL_EXTRA_KEY = "searchModel";
    public static final String IS_START_SCREEN_EXTRA_KEY = "isStartScreen";
    public static final String HOTEL_ID_EXTRA_KEY = "changeDetailsHotelId";

    /**
     * onActivityResult hands results with this request code to currentLocationListener.
     */
    public static final int ACTIVITY_RESULT_GPS_SETTINGS = 0;

    private SearchFormView view;
    private SearchModel model;
    private CurrentLocationListener currentLocationListener;
    private SearchButtonOnClickListener searchButtonOnClickListener;
    /**
     * Read only when the incoming model is in change-details mode; otherwise it stays null when
     * passed to SearchButtonOnClickListener.
     */
    private Long changeDetailsHotelId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires requestFeature before content is added, so this runs before
        // setContentView; the custom title layout can only be set after the content.
        getWindow().requestFeature(Window.FEATURE_CUSTOM_TITLE);

        if (getIntent().getBooleanExtra(IS_START_SCREEN_EXTRA_KEY, false)) {
            // The activity is passed as both arguments; it implements AsyncTaskObserver, whose
            // callbacks are asyncTaskFinished and asyncTaskCancelled below.
            new ApplicationInitHandler().init(this, this);
        }

        setContentView(R.layout.ser_for_p_searchform);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.common_title);

        // The model must exist before setupView and setupEventListeners, which both read it;
        // adapters are built in onResume, which follows onCreate.
        setupModel();
        setupView();
        setupEventListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Change-details mode is tracked under its own page name; a screen opened from hotel
        // details without change-details mode tracks nothing.
        if (!model.isFromHotelDetails() && !model.isFromChangeDetails()) {
            SiteCatalystUtil.track(getApplication(), SiteCatalystPagename.SEARCH_FORM);
        } else if (model.isFromChangeDetails()) {
            SiteCatalystUtil.track(getApplication(), SiteCatalystPagename.CHANGE_DETAILS);
        }
        // Adapters are recreated on every resume so the lists reflect the current model after
        // returning from another screen.
        setupAdapters();
    }

    @Override
    protected void onPause() {
        // Stops pending location lookups and closes the search waiting dialog while the screen is
        // not in the foreground.
        cancelGetLocation();
        searchButtonOnClickListener.hideWaitingDialog();
        super.onPause();
    }

    public void cancelGetLocation() {
        currentLocationListener.cancelGetLocation();
        searchButtonOnClickListener.cancelGetLocation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results-list back: the returned model replaces the current one wholesale.
        if (resultCode == HotelSearchResultListBackResultCode.HOTEL_SEARCH_RESULT_LIST_BACK_RESULT_CODE.getCode()
            && requestCode == HotelSearchResultListRequestCode.HOTEL_SEARCH_RESULT_LIST_REQUEST_CODE.getCode() && data != null) {
            model = (SearchModel) data.getExtras().get("hotel_search_params");
            handleChangedParams();
        } else if (requestCode == HotelDetailsRequestCode.HOTEL_DETAILS_REQUEST_CODE.getCode()
            && resultCode == HotelDetailsModifToResultListResultCode.HOTEL_DETAILS_TO_RESULT_LIST_CHANGED.getCode() && data != null) {
            this.model = (SearchModel) data.getExtras().get("search_model");
            handleChangedParams();
        } else if (resultCode == Activity.RESULT_OK && requestCode == 1 && data != null) {
            int roomIndex = data.getExtras().getInt(SearchFormRoomActivity.INTENT_EXTRA_KEY_ROOM_INDEX);
            SearchRoomModel room = this.model.getRoom(roomIndex);
            SearchRoomModel updatedRoom = data.getExtras().getParcelable(SearchFormRoomActivity.INTENT_EXTRA_KEY_ROOM_MODEL);
            room.setNumberOfAdults(updatedRoom.getNumberOfAdults());
            room.setChildrenAges(updatedRoom.getChildrenAges());
            SearchFormViewHelper.notifyRoomsList(this.view);
        } else if (requestCode == DestinationResultCode.DESTINATION_CHANGED_RESULT_CODE.getCode() && data != null) {
            SearchModel newSearchModel = (SearchModel) data.getExtras().get("searchParam");
            this.model.setDestinationData(newSearchModel.getDestinationData());
            this.model.setFilters(newSearchModel.getFilters());
            SearchFormViewHelper.setDestination(this.view, model.getDestinationData(), getResources());
        } else if (requestCode == ACTIVITY_RESULT_GPS_SETTINGS) {
            this.currentLocationListener.onActivityResult();
        }
    }

    private void setupModel() {
        // Uses the model from the intent when one is present; otherwise SearchFormModelBuilder
        // supplies a default one.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(SEARCH_MODEL_EXTRA_KEY)) {
            this.model = (SearchModel) getIntent().getExtras().get(SEARCH_MODEL_EXTRA_KEY);
            if (model.isFromChangeDetails()) {
                changeDetailsHotelId = (Long) getIntent().getSerializableExtra(HOTEL_ID_EXTRA_KEY);
            }
        } else {
            this.model = SearchFormModelBuilder.build(this);
        }
    }

    private void setupView() {
        this.view = new SearchFormView(getWindow());

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        SearchFormViewHelper.setDestination(view, this.model.getDestinationData(), this.getResources());

        // In change-details mode the destination cannot be edited on this screen, so its container
        // is removed from the layout.
        if (model.isFromChangeDetails()) {
            view.getDestinationContainer().setVisibility(View.GONE);
        }
    }

    private void setupAdapters() {
        this.view.getSearchParameters().setAdapter(new SearchParameterAdapter(this, this.model, this.view));
        this.view.getSearchRooms().setAdapter(new SearchRoomsAdapter(this, this.model));
    }

    private void setupEventListeners() {
        // Recreated on every call, including the one from handleChangedParams, so it holds the
        // model current at that moment; onPause cancels through this field.
        currentLocationListener = new CurrentLocationListener(this, view, model);
        if (model.getDestinationData().isUseCurrentLocation()) {
            // The no-argument Handler binds to the looper of the thread running this method, so
            // handleMessage runs on that thread and can update the views.
            Handler currentLocation = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // Fall back to the user's previous destination instead of the current location
                    if (msg.what == 2) {
                        String email = UserContextService.getDefaultUserContextService().getUserEmail(SearchFormActivity.this);

                        String previousDestination = new PreviousDestinationsDao().getPreviousDestination(email, SearchFormActivity.this);
                        model.getDestinationData().setDestination(previousDestination);
                        model.getDestinationData().setUseCurrentLocation(false);
                        SearchFormViewHelper.setDestination(view, model.getDestinationData(), SearchFormActivity.this.getResources());
                    }
                }
            };
            currentLocationListener.checkAndSetUseCurrentLocation(currentLocation);
        }

        // Also replaced on every call, receiving the hotel id that setupModel read.
        searchButtonOnClickListener = new SearchButtonOnClickListener(this, model, view, changeDetailsHotelId);
        view.getHome().setOnClickListener(new GoHomeOnClickListener());
        view.getCurrentLocation().setOnClickListener(currentLocationListener);
        view.getSearchParameters().setOnItemClickListener(new SearchParameterOnItemClickListener(this, this.model, this.view));
        view.getSearchRooms().setOnItemClickListener(new SearchRoomsOnItemClickListener(this, this.model));
        view.getSearchButton().setOnClickListener(searchButtonOnClickListener);
        view.getSearchText().setOnClickListener(new DestinationTextViewOnClickListener(model));
    }

    @Override
    public void asyncTaskFinished(Object o) {
        if (o == null) {
            showSignInError();
        } else if (o instanceof SignInResult) {
            final SignInResult response = (SignInResult) o;
            if (response.hasErrors()) {
                showSignInError();
            }
        }
    }

    @Override
    public void asyncTaskCancelled() {

    }

    private void showSignInError() {
        DialogFactory.showAlertDialog(this, this.getString(R.string.common_alert_title), this.getString(R.string.common_auto_signin_dialog_message), new StartSignInActivityListener(this, false));
    }

    /**
     * Called after the model object has been replaced. It resets filters to a fresh FilterParams
     * and clears the resolved location, then rebuilds adapters and listeners, because the old ones
     * still hold the previous model. The view wrapper is kept unchanged.
     */
    private void handleChangedParams() {
        model.setFilters(new FilterParams());
        model.getDestinationData().setResolvedLocation(null);
        setupAdapters();
        setupEventListeners();
    }
}
