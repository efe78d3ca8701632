/*
 * Screen where the user types a destination, or a hotel name when opened for filters. It builds a
 * model from the launching intent's extras, binds the input box and a list adapter to that model,
 * and then attaches the listeners that share the same model and view. Autosuggest results come
 * back through asyncTaskFinished, which makes them the list source and caches them by input
 * string.
 */
package com.norbevia.android.modules.search.destination.presenter;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.Window;

import com.norbevia.android.R;
import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.android.modules.search.destination.model.DestinationListItem;
import com.norbevia.android.modules.search.destination.model.DestinationModel;
import com.norbevia.android.modules.search.destination.presenter.adapter.DestinationListAdapter;
import com.norbevia.android.modules.search.destination.presenter.listener.DestinationListOnItemClickListener;
import com.norbevia.android.modules.search.destination.presenter.listener.DestinationSumbitButtonOnClickListener;
import com.norbevia.android.modules.search.destination.presenter.listener.DestinationTextOnKeyListener;
import com.norbevia.android.modules.search.destination.presenter.listener.DestinationTextWatcher;
import com.norbevia.android.modules.search.destination.presenter.util.DestinationViewHelper;
import com.norbevia.android.modules.search.destination.view.DestinationView;
import com.norbevia.android.modules.search.form.model.SearchModel;
import com.norbevia.common.model.autosuggest.AutosuggestResult;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Activity for destination finding 
 */
public class DestinationActivity extends ListActivity implements AsyncTaskObserver<AutosuggestResult> {

	/**
	 * Intent extra keys a caller uses to pass the filter flag, the selected destination id and the
	 * SearchModel.
	 */
	public static final String FOR_FILTERS_EXTRA_KEY = "forFilters";
	public static final String DESTINATION_ID_EXTRA_KEY = "destinationId";
	public static final String SEARCH_PARAM_EXTRA_KEY = "searchParam";
	
	private DestinationModel model;
    private DestinationView view;
    
    /** {@inheritDoc} */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ser_des_p_searchdestination);
        
        // Order matters: the view reads the model, list setup needs both, and listeners come last
        // so the initial setText does not fire the text watcher.
        setupModel();
        setupView();
        DestinationViewHelper.initDestinationListDataSource(this,model,view);
        setupEventListeners();
    }

    private void setupModel() {
        model = new DestinationModel();
        // An empty cache is created for each activity instance, so cached suggestions do not
        // outlive this screen.
        model.setCachedAutosuggestResult(new HashMap<String, AutosuggestResult>());
        SearchModel searchParams = (SearchModel) this.getIntent().getSerializableExtra(SEARCH_PARAM_EXTRA_KEY);
        // Without the extra a fresh SearchModel is used, so setupView still has parameters to
        // read.
        if (searchParams == null) {
        	searchParams = new SearchModel();
        }
        model.setSearchParams(searchParams);
        model.setStoredDestinations(DestinationViewHelper.lookupPreviosDestinations(this));
        // This same list instance is handed to the adapter in setupView, so later changes to it
        // are what the adapter shows.
        model.setListDataProvider(new ArrayList<DestinationListItem>());
        boolean forFilters = false;
        // The flag is false unless the intent carries it.
        if (this.getIntent().hasExtra(FOR_FILTERS_EXTRA_KEY)) {
        	forFilters = this.getIntent().getExtras().getBoolean(FOR_FILTERS_EXTRA_KEY);
        }
        model.setForFilters(forFilters);
        Long destinationId = null;
        // Stays null when the extra is absent, which tells callers no list item was selected.
        if (this.getIntent().hasExtra(DESTINATION_ID_EXTRA_KEY)) {
        	destinationId = this.getIntent().getExtras().getLong(DESTINATION_ID_EXTRA_KEY);
        }
        model.setDestinationId(destinationId);

    }

    private void setupView() {
        view = new DestinationView(getWindow());
        // Normal mode pre-fills the stored destination; filter mode pre-fills the hotel name and
        // swaps the hint.
        if(!model.isForFilters()) {
        	view.getInput().setText(model.getSearchParams().getDestinationData().getDestination());
        }
        else {
        	view.getInput().setText(model.getSearchParams().getFilters().getHotelName());
        	view.getInput().setHint(R.string.ser_des_p_searchdestination_hotel_hint);
        }
        // Focusing and selecting all lets the first keystroke replace the pre-filled text.
        view.getInput().requestFocus();
        view.getInput().selectAll();
        
        setListAdapter(new DestinationListAdapter(this, model.getListDataProvider()));
    }

    private void setupEventListeners() {
        // All four listeners get the same model and view, so state changed by one is seen by the
        // others.
        getListView().setOnItemClickListener(new DestinationListOnItemClickListener(this, model, view));
        view.getSubmit().setOnClickListener(new DestinationSumbitButtonOnClickListener(this, model, view));
        view.getInput().setOnKeyListener(new DestinationTextOnKeyListener(this, model, view));
        view.getInput().addTextChangedListener(new DestinationTextWatcher(this, model, view));
    }

	@Override
	public void asyncTaskFinished(AutosuggestResult input) {
		// The result becomes the list source and the destination data is refreshed from the text.
		// The result is then cached under its input string so the same input can reuse it. A blank
		// query brings no result, which leaves the list as it is.
		if (input == null) {
			return;
		}
		DestinationViewHelper.setupRemoteAutosuggestResultAsDataSource(model, view, input);
		DestinationViewHelper.setupDestinationDataFromEditText(model, view);
		model.getCachedAutosuggestResult().put(input.getInputString(), input);
	}

	/**
	 * Cancelling keeps the current list and cache unchanged.
	 */
	@Override
	public void asyncTaskCancelled() {
	}

}
