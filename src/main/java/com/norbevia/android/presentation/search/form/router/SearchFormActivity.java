/*
 * Hosts the search form. Injection fills the models, routers and experiment flag, and
 * bindViewModel hands the binding and view model to SearchFormRouter. Lifecycle callbacks drive
 * the models: recommendations load on start, resume and stop hooks run, and the destination text
 * is selected after resume. Voice search spans several callbacks. A granted permission starts it
 * at once, while a return from app settings with the permission sets a flag that onPostResume
 * turns into startVoiceSearch. A denial sets a flag that clears focus there, and the recognizer's
 * answer arrives in onActivityResult. Other activity results are stored in activityResultCode, and
 * restoreFormState resets the stored code after a cancel.
 */
package com.norbevia.android.presentation.search.form.router;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.norbevia.android.aspect.searchform.SearchFormCalendarOpeningAspect;
import com.norbevia.android.aspect.searchform.SearchFormOmnitureAspect;
import com.norbevia.android.di.component.SearchFormCalendarComponent;
import com.norbevia.android.logic.api.search.model.HotelSearchResponse;
import com.norbevia.android.R;
import com.norbevia.android.logic.mvt.experiment.KesOnAppExperiment;
import com.norbevia.android.logic.search.form.model.SearchFormInputParams;
import com.norbevia.android.presentation.common.widget.calendar.presenter.CalendarFragment;
import com.norbevia.android.presentation.common.widget.datepicker.selection.CalendarSelectionListener;
import com.norbevia.android.presentation.search.form.model.SearchFormModel;
import com.norbevia.android.presentation.search.form.model.autosuggest.AutoSuggestModel;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.ui.common.base.dialog.DialogHelper;
import com.norbevia.android.ui.common.base.view.activity.BaseActivity;
import com.norbevia.android.ui.search.destination.resolution.DestinationResolutionModel;
import com.norbevia.android.ui.search.form.location.listener.CurrentLocationListener;
import com.norbevia.android.ui.search.form.model.SearchFormData;
import com.norbevia.android.ui.search.form.viewmodel.SearchFormViewModel;
import com.norbevia.android.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import permission.util.PermissionUtil;
import timber.log.Timber;

public class SearchFormActivity extends BaseActivity implements CalendarSelectionListener {

    /**
     * Sentinel for "no other activity result yet"; Integer.MIN_VALUE cannot equal RESULT_OK (-1),
     * RESULT_CANCELED (0) or RESULT_FIRST_USER (1).
     */
    private static final int SEARCH_FORM_INITIAL_RESULT_CODE = Integer.MIN_VALUE;
    /**
     * The voice, settings and permission callbacks tell their requests apart by these three
     * values, so they must stay distinct.
     */
    private static final int SEARCH_FORM_VOICE_REQUEST_CODE = 23875;
    private static final int APP_SETTINGS_REQUEST_CODE = 16061;
    private static final int SEARCH_FORM_VOICE_REQUEST_PERMISSION_CODE = 52518;
    /**
     * Result code of the last result that was neither voice nor settings; restoreFormState acts
     * only when it equals RESULT_CANCELED.
     */
    private int activityResultCode;

    @Inject
    public DestinationResolutionModel destinationResolutionModel;
    @Inject
    public SearchFormViewModel viewModel;
    @Inject
    public SearchFormModel searchFormModel;
    @Inject
    public AutoSuggestModel autoSuggestModel;
    @Inject
    public SearchFormInputParams searchFormInputParams;
    @Inject
    public HotelSearchResponse hotelSearchResponse;
    @Inject
    public CurrentLocationListener currentLocationListener;
    @Inject
    public SearchFormData searchFormData;
    @Inject
    public SearchFormRouter searchFormRouter;
    @Inject
    public SearchFormSubpageRouter searchFormSubpageRouter;
    @Inject
    public DialogHelper dialogFactory;
    @Inject
    public KesOnAppExperiment kesOnAppExperiment;

    private ViewDataBinding viewDataBinding;
    /**
     * Set when the user returns from app settings with record-audio granted; onPostResume starts
     * voice search once and then clears it.
     */
    private boolean recordAudioPermissionGranted;
    /**
     * Set when the voice permission is denied; onPostResume clears the form focus once and then
     * clears it.
     */
    private boolean permissionDeniedPending;

    @Override
    protected int getLayoutId() {
        // The experiment flag picks the compact layout; kesOnAppExperiment must already be
        // injected when this runs, or it throws NullPointerException.
        return kesOnAppExperiment.isEnabled() ? R.layout.activity_search_form_compact : R.layout.activity_search_form;
    }

    @Override
    protected void bindViewModel(ViewDataBinding dataBinding) {
        super.bindViewModel(dataBinding);
        // Kept so onNewIntent can rebind the same binding to the freshly injected view model.
        viewDataBinding = dataBinding;
        getSearchFormRouter().bindTo(dataBinding, viewModel);
    }

    @Override
    protected boolean shouldShowToolbar() {
        return false;
    }

    @Override
    protected void injectDependencies() {
        // Builds one component, and injects this activity and both aspects from that same
        // instance.
        injectComponent(buildComponent());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enters with the modal animation; finish and startActivityForResult play the matching out
        // animation.
        overridePendingTransition(R.anim.activity_animation_modal_style_in, 0);
        activityResultCode = SEARCH_FORM_INITIAL_RESULT_CODE;
        // Kotlin default-argument form: the second toolbar argument keeps its default value
        BaseActivity.setupToolbar$default(this, (Toolbar) findViewById(R.id.search_form_toolbar), null, 2, null);

        // A null input params object gives the model a null input mode.
        searchFormModel.setInputMode(searchFormInputParams != null ? searchFormInputParams.getInputMode() : null);
        // Disambiguation locations reach the model only when an injected response carries them.
        if (hotelSearchResponse != null && hotelSearchResponse.getDisambiguationLocations() != null) {
            searchFormModel.setDisambiguationLocations(hotelSearchResponse.getDisambiguationLocations());
        }
        // Starts locating only for a current-location search that has no destination items yet; a
        // search that already has items does not locate again.
        if (searchFormData.isCurrentLocationSearch() && CollectionUtils.isEmpty(searchFormData.getDestinationItems())) {
            currentLocationListener.start();
        }
        // Each loading change goes to updateLoadingState, which ignores it unless the model
        // returns a result.
        destinationResolutionModel.getLoading().observe(this, isLoading -> updateLoadingState(isLoading));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Injection runs again, so the injected fields may now hold new objects; the loading
        // observer is then attached to whatever resolution model this injection supplied.
        injectDependencies();
        bindViewModel(viewDataBinding);
        destinationResolutionModel.getLoading().observe(this, isLoading -> updateLoadingState(isLoading));
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.activity_animation_modal_style_out);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            getSearchFormRouter().clearFocus();
            exitSearchForm();
            // Returns false after handling Up, so the event is not reported as consumed, although
            // exitSearchForm has already run.
            return false;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackPressed() {
        // Back never reaches the base handling; any closing is left to the view model's onExit and
        // the subpage router's close.
        exitSearchForm();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        // Every outgoing request, voice and settings included, plays the modal out animation.
        overridePendingTransition(0, R.anim.activity_animation_modal_style_out);
    }

    @Override
    protected void onResume() {
        super.onResume();
        searchFormModel.onResume();
        // Selects the destination text 200 ms after resume, posted on the input field so it runs
        // after the current resume work.
        getSearchInputField().postDelayed(this::selectAllDestinationText, 200);
    }

    @Override
    public void onPostResume() {
        // Syncs the router's subpage state and refreshes the subpage router before the pending
        // voice or denial flag acts.
        restoreFormState();
        // Resume destination voice search
        if (recordAudioPermissionGranted) {
            getSearchFormSubpageRouter().startVoiceSearch();
            recordAudioPermissionGranted = false;
        }
        // Both flags are one-shot: each is cleared after its action, so a later resume does not
        // repeat it.
        if (permissionDeniedPending) {
            getSearchFormRouter().clearFocus();
            permissionDeniedPending = false;
        }
        super.onPostResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        autoSuggestModel.loadRecommendations();
        autoSuggestModel.loadRecommendedDestinations();
    }

    @Override
    protected void onStop() {
        // The view model's stop hook runs before the base stop work.
        getViewModel().onStop();
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case SEARCH_FORM_VOICE_REQUEST_CODE:
                handleVoiceResult(resultCode, intent);
                break;
            case APP_SETTINGS_REQUEST_CODE:
                // Back from the settings screen: resume voice search once the permission is there
                if (PermissionUtil.hasPermissions(this, Manifest.permission.RECORD_AUDIO)) {
                    recordAudioPermissionGranted = true;
                }
                break;
            default:
                // Any other request only records its code; for example, a canceled one stores 0
                // (RESULT_CANCELED), which restoreFormState acts on at the next post-resume.
                activityResultCode = resultCode;
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only the voice permission is handled here. The subpage router is told, a settings
        // snackbar is shown, and focus is cleared later in onPostResume; other codes go to the
        // base class.
        if (requestCode == SEARCH_FORM_VOICE_REQUEST_PERMISSION_CODE) {
            permissionDeniedPending = true;
            getSearchFormSubpageRouter().onVoicePermissionDenied();
            PermissionUtil.showSettingsSnackbar(getHostActivity(), this, this, R.string.search_form_voice_permission_denied, 5000, isWideScreen);
        } else {
            super.onPermissionsDenied(requestCode, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == SEARCH_FORM_VOICE_REQUEST_PERMISSION_CODE) {
            // Starts voice search right away, while the app settings path starts it in
            // onPostResume instead.
            getSearchFormSubpageRouter().startVoiceSearch();
        } else {
            super.onPermissionsGranted(requestCode, perms);
        }
    }

    @Override
    public void onDatesSelected(Calendar checkIn, Calendar checkOut) {
        // Dates are always stored. A result intent, with the search model under the key
        // SEARCH_MODEL_EXTRA_KEY, is set only when the model asks to return a result.
        searchFormModel.setDates(checkIn.getTime(), checkOut.getTime());
        if (searchFormModel.shouldReturnResult()) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("SEARCH_MODEL_EXTRA_KEY", searchFormModel.getSearchModel());
            setResult(RESULT_OK, returnIntent);
        }
    }

    public final SearchFormViewModel getViewModel() {
        return viewModel;
    }

    public final SearchFormSubpageRouter getSearchFormSubpageRouter() {
        return searchFormSubpageRouter;
    }

    public final CurrentLocationListener getCurrentLocationListener() {
        return currentLocationListener;
    }

    public final EditText getSearchInputField() {
        return getSearchFormRouter().getSearchInputField();
    }

    public final SearchFormData getSearchFormData() {
        return searchFormData;
    }

    public final AutoSuggestModel getAutoSuggestModel() {
        return autoSuggestModel;
    }

    public final SearchFormModel getSearchFormModel() {
        return searchFormModel;
    }

    public final SearchFormRouter getSearchFormRouter() {
        return searchFormRouter;
    }

    public final KesOnAppExperiment getKesOnAppExperiment() {
        return kesOnAppExperiment;
    }

    public final DestinationResolutionModel getDestinationResolutionModel() {
        return destinationResolutionModel;
    }

    public final DialogHelper getDialogFactory() {
        return dialogFactory;
    }

    /**
     * Packs both dates as epoch milliseconds, sets initial state 0 for auto flow and 1 otherwise,
     * and adds the exposed-search and wide-screen flags. It then makes this activity the selection
     * listener, so picks return through onDatesSelected, and sets compact mode from the same flag
     * that chose the layout.
     */
    public final CalendarFragment createCalendarFragment(Date checkIn, Date checkOut, boolean isAutoFlow, boolean exposedSearch) {
        Bundle calendarBundle = new Bundle();
        calendarBundle.putLong(IntentExtraKey.CALENDAR_CHECK_IN_TIMESTAMP.getKey(), checkIn.getTime());
        calendarBundle.putLong(IntentExtraKey.CALENDAR_CHECK_OUT_TIMESTAMP.getKey(), checkOut.getTime());
        calendarBundle.putInt(IntentExtraKey.CALENDAR_INITIAL_STATE.getKey(), isAutoFlow ? 0 : 1);
        calendarBundle.putBoolean(IntentExtraKey.CALENDAR_EXPOSED_SEARCH.getKey(), exposedSearch);
        calendarBundle.putBoolean(IntentExtraKey.IS_WIDE_SCREEN.getKey(), isWideScreen);

        CalendarFragment calendarFragment = CalendarFragment.newInstance(calendarBundle);
        calendarFragment.setSelectionListener(this);
        calendarFragment.setCompactMode(getKesOnAppExperiment().isEnabled());

        return calendarFragment;
    }

    private SearchFormCalendarComponent buildComponent() {
        return SearchFormCalendarComponent.Companion.builder(this);
    }

    private void injectComponent(SearchFormCalendarComponent searchFormCalendarComponent) {
        searchFormCalendarComponent.inject(this);
        // Both aspects receive the same component that has just injected this activity.
        SearchFormCalendarOpeningAspect.aspectOf().inject(searchFormCalendarComponent);
        SearchFormOmnitureAspect.aspectOf().inject(searchFormCalendarComponent);
    }

    private void restoreFormState() {
        getSearchFormRouter().setSubpageOpen(getSearchFormSubpageRouter().isSubpageOpen());
        getSearchFormSubpageRouter().refresh();
        // After a canceled result, the posted block runs on a later main-thread turn. It resets
        // the stored code and restarts location only if a subpage is still open; any other code
        // stays stored until the next result.
        if (activityResultCode == RESULT_CANCELED) {
            new Handler().post(() -> {
                activityResultCode = SEARCH_FORM_INITIAL_RESULT_CODE;
                if (getSearchFormSubpageRouter().isSubpageOpen()) {
                    getCurrentLocationListener().restart();
                }
            });
        }
    }

    private void exitSearchForm() {
        getViewModel().onExit();
        getSearchFormSubpageRouter().close();
    }

    private void updateLoadingState(boolean isLoading) {
        // The progress indicator follows loading only when the model returns a result; otherwise
        // loading changes are ignored.
        if (getSearchFormModel().shouldReturnResult()) {
            if (isLoading) {
                getProgressIndicator().show();
            } else {
                getProgressIndicator().hide();
            }
        }
    }

    private void selectAllDestinationText() {
        getSearchInputField().selectAll();
    }

    private void handleVoiceResult(int resultCode, Intent data) {
        Timber.d("Voice recognition result code: %d", resultCode);
        if (resultCode == Activity.RESULT_OK) {
            // A missing intent or results list sends null to the model; otherwise the first entry,
            // the recognizer's best match, is used.
            ArrayList<String> results = data == null ? null : data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            getSearchFormModel().onVoiceSearchResult(results != null ? results.get(0) : null);
        } else {
            switch (resultCode) {
                case RecognizerIntent.RESULT_NO_MATCH:
                // No match and cancel both leave the form the same way Back does.
                case Activity.RESULT_CANCELED:
                    exitSearchForm();
                    break;
                default:
                    Timber.w("Voice recognition failed with resultcode %d", resultCode);
                    String errorMessage = getString(R.string.search_form_voice_failed);
                    // Any other failure code shows the failure message, and answering the dialog
                    // closes the subpage router.
                    getDialogFactory().showMessageDialog(this, errorMessage, false, (di, i) -> {
                        getSearchFormSubpageRouter().close();
                    });
                    break;
            }
        }
    }
}
