/*
 * Hosts the autosuggest destination list: a RecyclerView whose SuggestionAdapter shows a selection
 * row, recent searches, an optional voice-search row and four suggestion groups (cities,
 * landmarks, airports, hotels). The host calls setListener and setFormCallback before the view and
 * presenters are built, then drives it with loadSuggestions, clearSuggestions, filterByQuery and
 * showRecentItems as the query changes. Suggestions arrive asynchronously through
 * onSuggestionsLoaded, which splits one AutosuggestResult by type into the groups. The fragment
 * also halves the action bar elevation while attached and pauses or resumes the recent-search
 * presenter with the fragment lifecycle.
 */
package com.norbevia.android.modules.search.form.autosuggest.presenter.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.norbevia.android.R;
import com.norbevia.android.common.util.ObjectUtils;
import com.norbevia.android.modules.autosuggest.model.AutoSuggestType;
import com.norbevia.android.modules.autosuggest.model.AutosuggestResult;
import com.norbevia.android.modules.autosuggest.model.AutosuggestResultProcessor;
import com.norbevia.android.modules.common.experiment.ExperimentFactory;
import com.norbevia.android.modules.common.experiment.model.ExperimentVariant;
import com.norbevia.android.modules.common.listener.ActivityResumeListener;
import com.norbevia.android.modules.common.presenter.task.AsyncTaskObserver;
import com.norbevia.android.modules.common.presenter.task.AsyncTaskRunner;
import com.norbevia.android.modules.common.presenter.base.fragment.HcomBaseFragment;
import com.norbevia.android.modules.search.form.autosuggest.adapter.SuggestionAdapter;
import com.norbevia.android.modules.search.form.autosuggest.section.recent.RecentSearchDataSource;
import com.norbevia.android.modules.search.form.autosuggest.section.recent.RecentSearchPresenter;
import com.norbevia.android.modules.search.form.autosuggest.section.selection.SelectionModel;
import com.norbevia.android.modules.search.form.autosuggest.section.selection.SelectionPresenter;
import com.norbevia.android.modules.search.form.autosuggest.section.suggestion.HotelPresenter;
import com.norbevia.android.modules.search.form.autosuggest.section.suggestion.LandmarkPresenter;
import com.norbevia.android.modules.search.form.autosuggest.section.suggestion.SuggestionGroup;
import com.norbevia.android.modules.search.form.autosuggest.section.suggestion.UsageTrackedPresenter;
import com.norbevia.android.modules.search.form.autosuggest.section.voice.VoiceSearchModel;
import com.norbevia.android.modules.search.form.autosuggest.section.voice.VoiceSearchPresenter;
import com.norbevia.android.modules.search.form.autosuggest.task.SuggestTask;
import com.norbevia.android.modules.search.form.common.helper.DestinationHelper;
import com.norbevia.android.modules.search.form.common.helper.SearchFormListener;
import com.norbevia.android.modules.search.form.common.helper.SearchFormCallback;
import com.norbevia.android.modules.search.form.common.presenter.SearchFormActivity;
import com.norbevia.android.modules.search.model.AutoSuggestUsages;

import java.util.Arrays;

/**
 * Acts as the observer of its own SuggestTask, so results come back through onSuggestionsLoaded.
 */
public class AutoSuggestListFragment extends HcomBaseFragment implements AsyncTaskObserver<Object> {

    private RecyclerView recyclerView;

    /**
     * Created in onCreateView with the listener captured at that moment, so setListener must be
     * called before the view is created.
     */
    private SuggestionAdapter adapter;



    /**
     * Read only in setupPresenters when the SelectionModel is built, so it must be set before
     * onActivityCreated.
     */
    private SearchFormCallback formCallback;
    private DestinationHelper destinationHelper;

    private SearchFormListener listener;

    //presenters
    private SelectionPresenter selectionPresenter;
    private RecentSearchPresenter recentSearchPresenter;
    private VoiceSearchPresenter voiceSearchPresenter;
    private SuggestionGroup cityGroup;
    private SuggestionGroup landmarkGroup;
    private SuggestionGroup airportGroup;
    private SuggestionGroup hotelGroup;

    private SelectionModel selectionModel;

    /**
     * Holds only the latest task, so loadSuggestions can cancel it before starting the next query.
     */
    private SuggestTask suggestTask;
    private ActivityResumeListener searchFormHost;
    /**
     * Gates loadSuggestions; set true in onCreate and changeable through setReady.
     */
    private boolean ready;
    /**
     * Action bar elevation captured in onAttach so onDetach can restore it after it was halved.
     */
    private float defaultElevation;
    /**
     * Decided once per fragment in onCreate, which runs before onActivityCreated, so
     * setupPresenters can rely on it.
     */
    private boolean voiceEnabled;
    /**
     * Stays true until the first showRecentItems call; once false, the recent-search and voice
     * rows are kept out of the adapter, including when presenters are built later.
     */
    private boolean initial = true;
    /**
     * Marks that onPause stopped the recent-search presenter, so onResume restarts it only after a
     * real pause.
     */
    private boolean recentSearchStopped;

    public static AutoSuggestListFragment newInstance() {
        return new AutoSuggestListFragment();
    }

    @Override public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ready = true;
        // Tracking the variant here records exposure once per fragment creation, before its
        // enabled flag is read.
        ExperimentVariant variant = new ExperimentFactory().getVoiceSearchVariant();
        variant.track();
        voiceEnabled = variant.isEnabled();
    }

    /**
     * The adapter starts empty; presenters are added only in onActivityCreated, after this view
     * exists.
     */
    @Override public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.ser_for_p_actionbar_aligned_list_fragment_base_layout, container, false);

        recyclerView = (RecyclerView)view.findViewById(R.id.ser_for_p_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SuggestionAdapter(getActivity(), listener);
        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host activity must implement ActivityResumeListener or this cast throws
        // ClassCastException.
        searchFormHost = (ActivityResumeListener)getActivity();
        // Destination setup must come before setupPresenters, because the SelectionModel is built
        // with the destinationHelper.
        setupDestination();
        setupPresenters();
        hideKeyboardOnScroll();
        recentSearchPresenter.start();
        // The new presenter is started here, so the coming onResume must not start it again.
        recentSearchStopped = false;
        voiceSearchPresenter.initialize();
    }

    @Override public void onAttach(final Context context) {
        super.onAttach(context);
        // Elevation on the support action bar is only applied from Lollipop on, and a missing
        // action bar is skipped.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && ObjectUtils.isNotNull(getBaseActivity().getSupportActionBar())) {
            defaultElevation = getBaseActivity().getSupportActionBar().getElevation();
            // Example: a default elevation of 8 becomes 4 while this fragment is attached, and
            // onDetach sets 8 back.
            getBaseActivity().getSupportActionBar().setElevation(defaultElevation / 2);
        }
    }

    @Override public void onDetach() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && ObjectUtils.isNotNull(getBaseActivity().getSupportActionBar())) {
            getBaseActivity().getSupportActionBar().setElevation(defaultElevation);
        }
        super.onDetach();
    }

    @Override public void onResume() {
        super.onResume();
        // Skips the restart on the first resume after onActivityCreated, which has already started
        // the presenter.
        if(recentSearchStopped) {
            recentSearchStopped = false;
            recentSearchPresenter.start();
        }
    }

    @Override public void onPause() {
        recentSearchPresenter.stop();
        recentSearchStopped = true;
        super.onPause();
    }

    @Override public void onClear() {
        //empty
    }

    @Override public void onSuggestionsLoaded(final Object result) {
        // Results are ignored when the fragment is not visible or the payload is of another type;
        // each group then gets only the results of its own AutoSuggestType before one adapter
        // refresh.
        if(result instanceof AutosuggestResult && isVisible()) {
            final AutosuggestResult autosuggestResult = (AutosuggestResult)result;
            cityGroup.setItems(new AutosuggestResultProcessor(autosuggestResult).getResultsOfType(AutoSuggestType.CITY));
            landmarkGroup.setItems(new AutosuggestResultProcessor(autosuggestResult).getResultsOfType(AutoSuggestType.LANDMARK));
            airportGroup.setItems(new AutosuggestResultProcessor(autosuggestResult).getResultsOfType(AutoSuggestType.AIRPORT));
            hotelGroup.setItems(new AutosuggestResultProcessor(autosuggestResult).getResultsOfType(AutoSuggestType.HOTEL));
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Does nothing unless ready; otherwise any running task is cancelled first, and the query is
     * passed as the task's single parameter.
     */
    public void loadSuggestions(final String query) {
        if(ready) {
            cancelSuggestTask();
            suggestTask = (SuggestTask)AsyncTaskRunner.execute(new SuggestTask(getActivity(), this, null, null), new String[]{query});
        }
    }

    /**
     * Cancels the pending task too, so an in-flight query does not refill the groups just emptied
     * here.
     */
    public void clearSuggestions() {
        cancelSuggestTask();

        cityGroup.clear();
        landmarkGroup.clear();
        airportGroup.clear();
        hotelGroup.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Runs its work once: the first call flips initial and removes the recent-search and voice
     * rows. If the adapter is not created yet, only the flag changes and setupPresenters removes
     * the rows later.
     */
    public void showRecentItems() {
        if(initial) {
            initial = false;
            if(adapter != null) {
                adapter.removePresenter(recentSearchPresenter);
                adapter.removePresenter(voiceSearchPresenter);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Null checks let this run before onCreateView or onActivityCreated have created the adapter
     * and presenters; the query goes to the recent-search list and to whichever presenter the
     * adapter reports as filterable.
     */
    public void filterByQuery(final String query) {
        if(ObjectUtils.isNotNull(recentSearchPresenter)) {
            recentSearchPresenter.filter(query);
        }
        if(ObjectUtils.isNotNull(adapter) && ObjectUtils.isNotNull(adapter.getFilterablePresenter())) {
            adapter.getFilterablePresenter().filter(query);
        }
    }

    private void cancelSuggestTask() {
        // A null task means no query has been loaded yet.
        if(suggestTask != null) {
            suggestTask.cancel(true);
        }
    }

    private void setupDestination() {
        destinationHelper = new DestinationHelper(getActivity(), null, searchFormHost.getSearchFormModel());
        // The destination is applied only when it is valid and carries no hotel id.
        if(searchFormHost.getSearchFormModel().getDestinationData().isValid() && ObjectUtils.isNull(searchFormHost.getSearchFormModel().getDestinationData().getHotelId())) {
            destinationHelper.applyDestination();
        }
    }

    /**
     * Builds every presenter against the host cast to SearchFormActivity, so any other host fails
     * here.
     */
    private void setupPresenters() {
        selectionModel = new SelectionModel((SearchFormActivity)getBaseActivity(), destinationHelper, formCallback);
        selectionPresenter = new SelectionPresenter(selectionModel);
        recentSearchPresenter = new RecentSearchPresenter(this, new RecentSearchDataSource((SearchFormActivity)getBaseActivity()));
        voiceSearchPresenter = new VoiceSearchPresenter(this, new VoiceSearchModel((SearchFormActivity)getBaseActivity()));
        cityGroup = new SuggestionGroup(R.string.ser_for_p_cities_areas, R.drawable.ic_autosuggest_city,
                                        new UsageTrackedPresenter((SearchFormActivity)getBaseActivity(), AutoSuggestUsages.AUTOSUGGEST_CITY));
        landmarkGroup = new SuggestionGroup(R.string.ser_for_p_landmarks, R.drawable.ic_autosuggest_landmarks,
                                            new LandmarkPresenter((SearchFormActivity)getBaseActivity()));
        airportGroup = new SuggestionGroup(R.string.ser_for_p_airports, R.drawable.ic_autosuggest_airports,
                                           new UsageTrackedPresenter((SearchFormActivity)getBaseActivity(), AutoSuggestUsages.AUTOSUGGEST_AIRPORT));
        hotelGroup = new SuggestionGroup(R.string.ser_for_p_hotels, R.drawable.ic_autosuggest_hotels,
                                         new HotelPresenter((SearchFormActivity)getBaseActivity()));

        //add presenters
        selectionPresenter.setOptions(Arrays.asList(getString(R.string.ser_for_p_location_use)));
        // Presenters are added in the order selection, recent searches, voice search if enabled,
        // cities, landmarks, airports, hotels.
        adapter.addPresenter(selectionPresenter);

        adapter.addPresenter(recentSearchPresenter);
        if(voiceEnabled) {
            adapter.addPresenter(voiceSearchPresenter);
        }

        adapter.addPresenter(cityGroup);
        adapter.addPresenter(landmarkGroup);
        adapter.addPresenter(airportGroup);
        adapter.addPresenter(hotelGroup);

        // Covers showRecentItems having been called before the presenters existed.
        if(!initial) {
            adapter.removePresenter(recentSearchPresenter);
            adapter.removePresenter(voiceSearchPresenter);
        }
    }

    private void hideKeyboardOnScroll() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the start of a user drag hides the keyboard; flings and settling do not.
                if(RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(recyclerView.getWindowToken(), 0);
                }
            }
        });
    }

    /* GETTERS AND SETTERS */
    public void setReady(final boolean ready) {
        this.ready = ready;
    }

    public void setListener(final SearchFormListener listener) {
        this.listener = listener;
    }

    public void setFormCallback(final SearchFormCallback formCallback) {
        this.formCallback = formCallback;
    }

    public SelectionModel getSelectionModel() {
        return selectionModel;
    }

    public boolean isInitial() {
        return initial;
    }

    public SuggestionAdapter getAdapter() {
        return adapter;
    }
}
