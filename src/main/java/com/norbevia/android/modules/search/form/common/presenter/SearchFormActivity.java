/*
 * Hosts the search form as a modal screen. It builds the search model from the intent and swaps
 * fragments into one list container: the autosuggest list, query, voice input, disambiguation and
 * destination error. It keeps the toolbar's search field in step with whichever one is shown.
 * Decisions about which page comes next go through SearchFormController, which calls back into
 * this activity through the listener interfaces it implements. On create and on each new intent it
 * reloads the input params and the model; on each post-resume it rebuilds the toolbar, reruns the
 * destination search and binds the model to the controller. The input mode is a static field, so
 * every instance shares it.
 */
package com.norbevia.android.modules.search.form.common.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.norbevia.android.R;
import com.norbevia.android.log.Logger;
import com.norbevia.android.util.ActionBarUtils;
import com.norbevia.android.common.util.ObjectUtils;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.modules.common.listener.ActivityResumeListener;
import com.norbevia.android.modules.common.navigation.command.NavigateUpCommand;
import com.norbevia.android.modules.common.navigation.builder.NavigationBuilder;
import com.norbevia.android.modules.common.navigation.command.NavigationRequest;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.modules.common.config.ConfigManager;
import com.norbevia.android.modules.hoteldetails.model.HotelDetailsContext;
import com.norbevia.android.modules.search.form.autosuggest.presenter.fragment.AutoSuggestListFragment;
import com.norbevia.android.modules.search.form.common.listener.SearchFormCallback;
import com.norbevia.android.modules.search.form.common.listener.SearchFormCloseListener;
import com.norbevia.android.modules.search.form.common.listener.SearchFormEventListener;
import com.norbevia.android.modules.search.form.common.listener.SearchFormListener;
import com.norbevia.android.modules.search.form.common.listener.SuggestTextWatcher;
import com.norbevia.android.modules.search.form.common.view.SearchToolbarView;
import com.norbevia.android.modules.search.form.common.controller.InputMode;
import com.norbevia.android.modules.search.form.common.controller.SearchFormController;
import com.norbevia.android.modules.search.form.common.controller.SearchFormStateManager;
import com.norbevia.android.modules.search.form.common.history.SearchPage;
import com.norbevia.android.modules.search.form.common.model.SearchFormInputParams;
import com.norbevia.android.modules.search.form.common.model.SearchModelExtractor;
import com.norbevia.android.modules.search.form.error.presenter.fragment.DestinationErrorFragment;
import com.norbevia.android.modules.search.form.error.presenter.fragment.DisambiguationFragment;
import com.norbevia.android.modules.search.form.query.presenter.fragment.SearchQueryFragment;
import com.norbevia.android.modules.search.form.voicesearch.presenter.fragment.VoiceSearchFragment;
import com.norbevia.android.modules.search.model.DestinationParams;
import com.norbevia.android.modules.search.model.DisambiguationLocation;
import com.norbevia.android.modules.search.searchmodel.util.SearchModelRefresher;
import com.norbevia.android.modules.search.searchmodel.model.SearchModel;
import com.norbevia.android.modules.search.searchmodel.model.SearchModelBuilder;

import java.util.List;

public class SearchFormActivity extends HcomBaseActivity implements ActivityResumeListener, SearchFormCloseListener,
        SearchFormEventListener, SearchFormListener, SearchFormCallback {

    /**
     * Because it is static, the last chosen mode outlives this instance and is read by the next
     * one, unless input params set a new mode.
     */
    private static InputMode inputMode = InputMode.KEYBOARD;
    private SearchToolbarView toolbarView;
    private AutoSuggestListFragment suggestFragment;
    private SuggestTextWatcher suggestTextWatcher;
    private SearchQueryFragment queryFragment;
    private VoiceSearchFragment voiceFragment;

    private SearchModel searchModel;

    private boolean resumedOnce;
    private boolean useCurrentLocation;
    private boolean pendingLocationSearch;
    private boolean openFromLocalDeals;

    private HotelDetailsContext hotelDetailsContext;

    /**
     * Integer.MIN_VALUE means no result has been received; no standard result code uses it, so
     * only a real cancel matches RESULT_CANCELED in refreshSearchState.
     */
    private int activityResultCode;
    private SearchFormController controller;
    private SearchFormStateManager stateManager;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_animation_modal_style_in, 0);

        // The controller and state manager are created before loadIntentState, because the search
        // model extractor reads the controller's history.
        controller = new SearchFormController(this);
        stateManager = new SearchFormStateManager(this);

        loadIntentState();

        activityResultCode = Integer.MIN_VALUE;

        toolbar = (Toolbar) findViewById(R.id.ser_for_p_toolbar);
        setToolbar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(false); // Disabling the default icon
        getSupportActionBar().setDisplayHomeAsUpEnabled(false); // Disabling the default back action
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadIntentState();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.ser_for_p_base_activity_layout;
    }

    @Override
    protected boolean isMenuEnabled() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Cached here so onResumeFragments can show the current-location label.
        useCurrentLocation = searchModel.getDestinationData().isUseCurrentLocation();

        // A set unavailable-hotel flag is cleared by rebuilding the model, so later reads of the
        // model see it false.
        if (searchModel.isUnavailableHotelReported()) {
            searchModel = new SearchModelBuilder(searchModel).setUnavailableHotelReported(false).build();
        }

        // The second argument is true only on the first resume of a fresh start; resumedOnce keeps
        // it false on every later resume.
        stateManager.handleResume(hotelDetailsContext, isFreshStart() && !resumedOnce);

        resumedOnce = true;
    }

    @Override
    public void onPostResume() {
        // Runs before super, so the toolbar view is built and the model bound before the
        // superclass finishes the resume.
        refreshSearchState();
        super.onPostResume();
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();

        // Depends on toolbarView already having been built by refreshSearchState.
        if (useCurrentLocation) {
            toolbarView.getSearchField().setText(getString(R.string.ser_for_p_location_use));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is kept; the request code and data are dropped. refreshSearchState
        // acts on the stored code during the next post-resume.
        activityResultCode = resultCode;
    }

    @Override
    public void onBackPressed() {
        controller.navigateBack();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed;
        // A home tap runs the same back navigation as the back key.
        if (item.getItemId() == android.R.id.home) {
            controller.navigateBack();
            consumed = false;
        } else {
            consumed = super.onOptionsItemSelected(item);
        }

        return consumed;
    }

    @Override
    public void setDestinationTextWithDelay(final String destination) {
        // Does nothing when the toolbar or its field is missing or the text is empty.
        if (toolbarView != null && toolbarView.getSearchField() != null && ObjectUtils.isNotEmpty(destination)) {
            final SearchPage currentPage = controller.getHistory().getCurrentPage();
            final Runnable setDestinationRunnable = new Runnable() {
                @Override
                public void run() {
                    toolbarView.getSearchField().setText(destination);
                }
            };
            // On the disambiguation and destination error pages the text is set at once; on any
            // other page it is set later, after a delay.
            if (currentPage == SearchPage.DISAMBIGUATION || currentPage == SearchPage.DESTINATION_ERROR) {
                setDestinationRunnable.run();
            } else {
                // On the destination list the suggestion list is hidden first, and the fragment is
                // created if it does not yet exist.
                if (currentPage == SearchPage.DESTINATION_LIST) {
                    ensureSuggestionFragment();
                    suggestFragment.setListVisible(false);
                }
                setSearchBarEnabled(true);
                // The delay is twice the animation duration resource: if that resource holds 300,
                // the text appears after 600 ms.
                toolbarView.getSearchField().postDelayed(setDestinationRunnable, /*delay*/
                        getResources().getInteger(R.integer.animation_duration) * 2);
            }
        }
    }

    @Override
    public void onInputModeRequested() {
        // Re-enters the mode held in the static field. Keyboard resets the model and dismisses
        // suggestions; voice opens voice input.
        switch (inputMode) {
            case KEYBOARD:
                resetToKeyboard(true);
                clearSuggestions();
                break;
            case VOICE:
                startVoiceSearch();
                break;
        }
    }

    @Override
    public void markUseCurrentLocation() {
        useCurrentLocation = true;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        // Together with the transitions in onCreate and finish, every exit from this screen plays
        // the modal exit animation.
        overridePendingTransition(0, R.anim.activity_animation_modal_style_out);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.activity_animation_modal_style_out);
    }

    /**
     * Basic reset to the keyboard mode
     */
    public void resetToKeyboard(boolean resetSearchModel) {
        inputMode = InputMode.KEYBOARD;

        if (resetSearchModel) {
            // Refreshes the model, then replaces its destination data with a new empty
            // DestinationParams, so the previous destination is dropped.
            this.searchModel = new SearchModelBuilder(new SearchModelRefresher().refresh(searchModel, true))
                    .setDestinationData(new DestinationParams()).build();
        }

        controller.showKeyboardInput();
    }

    // displays the autosuggest list.
    public void showSuggestions() {
        // The guard stops the fragment from being replaced again while it is already visible.
        if (toolbarView != null && (suggestFragment == null || !suggestFragment.isVisible())) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

            ensureSuggestionFragment();
            suggestFragment.setListener(this);
            suggestFragment.setFormCallback(this);

            // The previous watcher is removed before a new one is added, so the field never has
            // two watchers installed by this method.
            if (suggestTextWatcher != null) {
                toolbarView.getSearchField().removeTextChangedListener(suggestTextWatcher);
            }
            suggestTextWatcher = new SuggestTextWatcher(suggestFragment);
            toolbarView.getSearchField().addTextChangedListener(suggestTextWatcher);

            ft.setCustomAnimations(R.anim.fragment_content_fade_in, R.anim.fragment_content_fade_out);
            ft.replace(R.id.ser_for_p_list_container, suggestFragment);
            // commitAllowingStateLoss lets the swap go ahead even after state has been saved, but
            // the change can then be lost if the activity is restored.
            ft.commitAllowingStateLoss();

            // The controller gets the field and the fragment only after the transaction has been
            // committed.
            controller.attachSuggestions(toolbarView.getSearchField(), suggestFragment);
        }
    }

    private void clearSuggestions() {
        if (suggestFragment != null) {
            suggestFragment.dismiss();
        }
    }

    // hides the auto suggest list.
    public void dismissSuggestions() {
        // If no suggestion fragment exists yet, this falls back to showing keyboard input.
        if (suggestFragment != null) {
            suggestFragment.dismiss();
        } else {
            controller.showKeyboardInput();
        }
    }

    public void setSearchBarEnabled(boolean enabled) {
        if (toolbarView != null) {
            toolbarView.getSearchField().setEnabled(enabled);
            // INVISIBLE rather than GONE keeps the field's space in the toolbar layout.
            toolbarView.getSearchField().setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
        }

        // The controller is notified even when no toolbar exists.
        controller.onSearchBarStateChanged();
    }

    // displays the search query fragment.
    public void showSearchQuery() {
        // Same guard as in showSuggestions: nothing happens while the query fragment is visible.
        if (toolbarView != null && (queryFragment == null || !queryFragment.isVisible())) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

            prepareQueryFragment();

            ft.setCustomAnimations(R.anim.fragment_content_fade_in, R.anim.fragment_content_fade_out);
            ft.replace(R.id.ser_for_p_list_container, queryFragment);
            ft.commitAllowingStateLoss();

            focusSearchField();
        }
    }

    // opens the voice search component
    public void startVoiceSearch() {
        inputMode = InputMode.VOICE;
        controller.showVoiceInput();
    }

    // display the fragment that offers a voice input interface to the user.
    public void showVoiceSearch() {
        if (toolbarView != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

            // Unlike the suggestion and query fragments, a new voice fragment is created on every
            // call, and the search field is then cleared.
            voiceFragment = VoiceSearchFragment.newInstance();

            ft.setCustomAnimations(R.anim.fragment_content_fade_in, R.anim.fragment_content_fade_out);
            ft.replace(R.id.ser_for_p_list_container, voiceFragment);
            ft.commitAllowingStateLoss();

            toolbarView.getSearchField().setText("");

            focusSearchField();
        }
    }

    public void showDisambiguation(List<DisambiguationLocation> location) {
        if (toolbarView != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            DisambiguationFragment fragment = DisambiguationFragment.newInstance(location, this);

            // The field is filled with the model's destination before the choices are shown.
            toolbarView.getSearchField().setText(searchModel.getDestinationData().getDestination());

            ft.setCustomAnimations(R.anim.fragment_content_fade_in, R.anim.fragment_content_fade_out);
            ft.replace(R.id.ser_for_p_list_container, fragment);
            ft.commitAllowingStateLoss();

            focusSearchField();
        }
    }

    public void showDestinationError() {
        if (toolbarView != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // The error fragment receives the current static input mode.
            DestinationErrorFragment errorFragment = DestinationErrorFragment.newInstance(inputMode);

            errorFragment.setListener(this);
            toolbarView.getSearchField().setText(searchModel.getDestinationData().getDestination());

            // The toolbar is updated before the fragment transaction is committed.
            controller.updateToolbar(toolbarView);

            ft.setCustomAnimations(R.anim.fragment_content_fade_in, R.anim.fragment_content_fade_out);
            ft.replace(R.id.ser_for_p_list_container, errorFragment);
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public SearchModel getSearchModel() {
        return searchModel;
    }

    @Override
    public void setSearchModel(SearchModel searchModel) {
        this.searchModel = searchModel;
    }

    /**
     * Starts a search for the given destination
     */
    public void searchDestination(String destination) {
        // Passes the current toolbar, model and suggestion fragment to the controller; the
        // fragment can still be null here.
        controller.searchDestination(destination, toolbarView, searchModel, suggestFragment);
    }

    public void setDestinationText(String text) {
        toolbarView.getSearchField().setText(text);
        // The text is placed in the field first, because the controller takes the field itself
        // when submitting.
        controller.submitDestinationText(this, this, toolbarView.getSearchField());
    }

    @Override
    public void onQueryDismissed() {
        // Acts only while the query fragment is showing: it returns to keyboard input with a reset
        // model, then hides suggestions.
        if (queryFragment != null && queryFragment.isVisible()) {
            resetToKeyboard(true);
            dismissSuggestions();
        }
    }

    private void ensureSuggestionFragment() {
        if (suggestFragment == null) {
            suggestFragment = AutoSuggestListFragment.newInstance();
        }
    }

    private void prepareQueryFragment() {
        Bundle queryArgs = new Bundle();
        queryArgs.putBoolean(IntentExtraKey.OPEN_FROM_LOCAL_DEALS.getKey(), openFromLocalDeals);

        // The first call creates the fragment with its arguments. Later calls merge into the
        // existing bundle, because setArguments cannot be called on a fragment once it is active.
        if (queryFragment == null) {
            queryFragment = SearchQueryFragment.newInstance();
            queryFragment.setArguments(queryArgs);
        } else {
            queryFragment.getArguments().putAll(queryArgs);
        }
    }

    private void loadIntentState() {
        // Input params are read first, so the controller has them and the static mode is updated
        // before the extractor builds the model.
        readInputParams();

        SearchModelExtractor extractor = new SearchModelExtractor();

        searchModel = extractor.buildSearchModel(this, getIntent());

        // Defaults to false when the extra is absent.
        openFromLocalDeals = getIntent().getBooleanExtra(IntentExtraKey.OPEN_FROM_LOCAL_DEALS.getKey(), false);
        hotelDetailsContext = extractor.extractHotelDetailsContext(getIntent().getExtras());
    }

    private void readInputParams() {
        SearchFormInputParams inputParams =
                getIntent().getParcelableExtra(IntentExtraKey.SEARCH_FORM_INPUT_PARAMS_KEY.getKey());

        // Without params only a log line is written; the controller's params and the static mode
        // keep their earlier values.
        if (inputParams == null) {
            Logger.log(SearchFormController.class.getCanonicalName(), "SearchFormParams are not set!");
        } else {
            controller.setInputParams(inputParams);
            inputMode = inputParams.getInputMode();
        }
    }

    private void refreshSearchState() {
        // The keyboard counts as visible only when the current page is the destination list.
        setupToolbar(controller.getHistory().getCurrentPage() == SearchPage.DESTINATION_LIST);

        // Searches for the hotel name extra when it is present, otherwise for the empty string.
        searchDestination(getIntent().hasExtra(IntentExtraKey.SEARCH_HOTEL_NAME.getKey()) ? getIntent().getStringExtra(IntentExtraKey.SEARCH_HOTEL_NAME.getKey()) : "");

        controller.bindSearchModel(this, searchModel);

        // After a cancelled child activity, the work is posted so it runs once the current resume
        // pass is done. The sentinel is restored first, so each cancel triggers one reload, and
        // only on the destination list with an existing suggestion fragment.
        if (activityResultCode == Activity.RESULT_CANCELED) {
            new Handler().post(new Runnable() {

                @Override
                public void run() {
                    activityResultCode = Integer.MIN_VALUE;

                    if (controller.getHistory().getCurrentPage() == SearchPage.DESTINATION_LIST && suggestFragment != null) {
                        suggestFragment.getSuggestionLoader().reload();
                    }
                }
            });
        }
    }

    private void setupToolbar(boolean keyboardVisible) {
        ActionBarUtils.setColor(getSupportActionBar(), getResources().getColor(R.color.text_color_60));

        // Every refresh wraps the same toolbar in a new SearchToolbarView, replacing the earlier
        // wrapper.
        toolbarView = new SearchToolbarView(toolbar);

        if (!ConfigManager.getInstance().isActionButtonEnabled()) {
            // When config disables the action button, GONE hides it and frees its space.
            toolbarView.getActionButton().setVisibility(View.GONE);
        }

        controller.initSearchBar(this, this, this, toolbarView, keyboardVisible, this);
    }

    private void focusSearchField() {
        // Focus is requested 100 ms later, after the just-committed fragment transaction has had
        // time to run; the toolbar update below is not delayed.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                controller.requestFocus(toolbarView.getSearchField());
            }
        }, 100);

        controller.updateToolbar(toolbarView);
    }

    public void openHomeScreen(boolean topLevel) {
        // SINGLE_TOP reuses the home activity when it is already at the top of the stack instead
        // of starting another copy.
        NavigationRequest navBuilder = new NavigationBuilder().toHome(this).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // topLevel selects the up-navigation command; otherwise the request navigates directly.
        if (topLevel) {
            new NavigateUpCommand(navBuilder).execute();
        } else {
            navBuilder.navigate();
        }
    }

    public boolean getPendingLocationSearch() {
        return pendingLocationSearch;
    }

    public void setPendingLocationSearch(boolean pendingLocationSearch) {
        this.pendingLocationSearch = pendingLocationSearch;
    }

    public SearchFormController getController() {
        return controller;
    }

    public VoiceSearchFragment getVoiceFragment() {
        return voiceFragment;
    }

}
