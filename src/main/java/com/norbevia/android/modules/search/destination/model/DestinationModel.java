package com.norbevia.android.modules.search.destination.model;

import android.os.AsyncTask;

import com.norbevia.android.modules.search.form.model.SearchModel;
import com.norbevia.common.model.autosuggest.AutosuggestResult;

import java.util.List;
import java.util.Map;

/**
 * Model containing results and data for destination (local based) search
 */
public class DestinationModel {

	//  current search parameters
	private SearchModel searchParams;
	//  previously stored destinations
	private List<String> storedDestinations;
	//  all suggest items result to be shown in list 
	private List<DestinationListItem> listDataProvider;
	//  last loaded result (cached) to fill in destination data model
	private AutosuggestResult autosuggestResult;
	//  last loaded destination text
	private String lastDestinationText;
	//  async task to cancel if new task started
	private AsyncTask<String, Void, AutosuggestResult> lastAutosuggestAsyncTask;
	//	cached suggest data <inputString, result>
	private Map<String, AutosuggestResult> cachedAutosuggestResult;
	//	decider for destination text selection
	private boolean forFilters;
	//  id of the item selected on the list (uses filtering)
	private Long destinationId;
	
	public SearchModel getSearchParams() {
		return searchParams;
	}
	public void setSearchParams(SearchModel searchParams) {
		this.searchParams = searchParams;
	}
	public List<String> getStoredDestinations() {
		return storedDestinations;
	}
	public void setStoredDestinations(List<String> storedDestinations) {
		this.storedDestinations = storedDestinations;
	}
	/**
	 * Returned as is, not copied. Callers change this list in place.
	 */
	public List<DestinationListItem> getListDataProvider() {
		return listDataProvider;
	}
	public void setListDataProvider(List<DestinationListItem> listDataProvider) {
		this.listDataProvider = listDataProvider;
	}
	public AutosuggestResult getAutosuggestResult() {
		return autosuggestResult;
	}
	public void setAutosuggestResult(AutosuggestResult autosuggestResult) {
		this.autosuggestResult = autosuggestResult;
	}
	public String getLastDestinationText() {
		return lastDestinationText;
	}
	public void setLastDestinationText(String lastDestinationText) {
		this.lastDestinationText = lastDestinationText;
	}
	/**
	 * Only the most recent task is held. Setting a new one drops the reference to the previous
	 * task.
	 */
	public AsyncTask<String, Void, AutosuggestResult> getLastAutosuggestAsyncTask() {
		return lastAutosuggestAsyncTask;
	}
	public void setLastAutosuggestAsyncTask(
			AsyncTask<String, Void, AutosuggestResult> lastAutosuggestAsyncTask) {
		this.lastAutosuggestAsyncTask = lastAutosuggestAsyncTask;
	}
	/**
	 * Returned as is. Entries are added directly by the activity, keyed by the typed input string.
	 */
	public Map<String, AutosuggestResult> getCachedAutosuggestResult() {
		return cachedAutosuggestResult;
	}
	public void setCachedAutosuggestResult(
			Map<String, AutosuggestResult> cachedAutosuggestResult) {
		this.cachedAutosuggestResult = cachedAutosuggestResult;
	}
	/**
	 * @return the forFilters
	 */
	public boolean isForFilters() {
		// When true, the input field edits the hotel name filter instead of the destination.
		return forFilters;
	}
	/**
	 * @param forFilters the forFilters to set
	 */
	public void setForFilters(boolean forFilters) {
		this.forFilters = forFilters;
	}
	/**
	 * Null when no id was passed to the activity, so it is not confused with an id of 0.
	 */
	public Long getDestinationId() {
		return destinationId;
	}
	public void setDestinationId(Long destinationId) {
		this.destinationId = destinationId;
	}
}
