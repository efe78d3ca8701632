/*
 * Keeps the search form's navigation stack as an ArrayDeque of SearchPage values, whose first
 * element is the entrance page and whose last is the page on top, plus a Bundle of extras.
 * applyParams seeds the stack from the input params and then pushes the page to open, either the
 * one requested or one chosen from the entrance page. The show methods push pages, and
 * getCurrentPage pops the stack to answer which page should be shown. Both fields travel through a
 * Parcel.
 */
package com.norbevia.android.modules.search.form.common.history;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.norbevia.android.modules.search.form.common.input.InputMode;
import com.norbevia.android.modules.search.form.common.model.SearchFormInputParams;

import java.util.ArrayDeque;

public class SearchFormHistory implements Parcelable {

    public static final Parcelable.Creator<SearchFormHistory> CREATOR = new Parcelable.Creator<SearchFormHistory>() {
        public SearchFormHistory createFromParcel(final Parcel source) {
            return new SearchFormHistory(source);
        }

        public SearchFormHistory[] newArray(final int size) {
            return new SearchFormHistory[size];
        }
    };

    private ArrayDeque<SearchPage> entries;
    private Bundle extras;

    SearchFormHistory(final ArrayDeque<SearchPage> history) {
        entries = history;
        extras = new Bundle();
    }

    /**
     * Reads the entries and then the extras, matching the order used in writeToParcel.
     */
    SearchFormHistory(final Parcel in) {
        entries = (ArrayDeque<SearchPage>)in.readSerializable();
        extras = in.readBundle();
    }

    public SearchFormHistory() {
        this(new ArrayDeque<SearchPage>());
    }

    /**
     * The entrance must be recorded before navigating, because navigateFromEntrance switches on
     * the first entry and pushPage rejects an empty stack.
     */
    public SearchFormHistory applyParams(SearchFormInputParams params) {
        recordEntrance(params);
        if(params.getExtras() != null) {
            extras = params.getExtras();
        }

        if(params.getPageToOpen() != null) {
            navigateTo(params.getPageToOpen());
        } else {
            navigateFromEntrance(params);
        }
        return this;
    }

    /**
     * Changes the stack unless it holds exactly one entry. With QUERY_FORM on top the stack is cut
     * back to its first page; otherwise the top is popped and the new top returned, with PDP_ERROR
     * mapped to CHP. Example: [CHP, DESTINATION_LIST] becomes [CHP] and returns CHP.
     */
    public SearchPage getCurrentPage() {

        if(entries.isEmpty()) {
            throw new IllegalStateException("History is empty!");
        }

        SearchPage first = entries.getFirst();
        if(entries.size() > 1) {
            return SearchPage.QUERY_FORM == getLastPage() ?
                    normalizePage(resetToFirstPage()) :
                    normalizePage(popPage());
        }
        return first;
    }

    public void showDestinationList() {
        // Swaps an overlay page on top instead of stacking another one: [CHP, VOICE_SEARCH]
        // becomes [CHP, DESTINATION_LIST].
        if(SearchPage.VOICE_SEARCH == getLastPage() ||
                SearchPage.DESTINATION_ERROR == getLastPage() ||
                SearchPage.DISAMBIGUATION == getLastPage()) {
            popPage();
        }
        pushPage(SearchPage.DESTINATION_LIST);
    }

    public void showVoiceSearch() {
        if(SearchPage.DESTINATION_LIST == getLastPage() ||
                SearchPage.DESTINATION_ERROR == getLastPage() ||
                SearchPage.DISAMBIGUATION == getLastPage()) {
            popPage();
        }
        pushPage(SearchPage.VOICE_SEARCH);
    }

    public void showQueryForm() {
        pushPage(SearchPage.QUERY_FORM);
    }

    public void showDestinationError() {
        pushPage(SearchPage.DESTINATION_ERROR);
    }

    public void showDisambiguation() {
        pushPage(SearchPage.DISAMBIGUATION);
    }

    public void markRecentSearch() {
        // Throws unless the top page is DESTINATION_LIST or CHP; otherwise it flags a CDS search
        // that has not been reported yet.
        if(getLastPage() != SearchPage.DESTINATION_LIST && getLastPage() != SearchPage.CHP) {
            throw new IllegalStateException("Recent search selection can be done only on the destination list page or the CHP.");
        }
        extras.putBoolean(SearchFormExtra.CDS_SEARCH.getKey(), true);
        extras.putBoolean(SearchFormExtra.CDS_SEARCH_REPORTED.getKey(), false);
    }

    private void ensureInitialized() {
        if(entries.size() == 0) {
            throw new IllegalStateException("init() method has to be called first!");
        }
    }

    private void recordEntrance(final SearchFormInputParams params) {
        // A supplied entrance history replaces the stack; otherwise the entrance page, CHP when
        // absent, is appended to what is already there.
        if(params.getEntranceHistory() != null) {
            entries = params.getEntranceHistory();
        } else {
            SearchPage entrancePage = params.getEntrancePage();
            if(entrancePage == null) {
                entrancePage = SearchPage.CHP;
            }
            entries.add(entrancePage);
        }
    }

    private void pushPage(SearchPage page) {
        ensureInitialized();
        entries.add(page);
    }

    private void navigateFromEntrance(final SearchFormInputParams params) {
        // CHP opens voice search only for a non-null, non-keyboard input mode; PDP_ERROR opens the
        // destination list; TRP, SRP, PDP, GOOGLE_INTENT and INITIAL open the query form; other
        // entrances push nothing.
        switch(entries.getFirst()) {
            case CHP:
                if(params.getInputMode() == null || params.getInputMode() == InputMode.KEYBOARD) {
                    showDestinationList();
                } else {
                    showVoiceSearch();
                }
                break;
            case PDP_ERROR:
                showDestinationList();
                break;
            case TRP:
            case SRP:
            case PDP:
            case GOOGLE_INTENT:
            case INITIAL:
                showQueryForm();
                break;
            default:
                //do nothing
        }
    }

    private void navigateTo(final SearchPage pageToOpen) {
        switch(pageToOpen) {
            case DISAMBIGUATION:
                showDisambiguation();
                break;
            case DESTINATION_ERROR:
                showDestinationError();
                break;
            case DESTINATION_LIST:
                showDestinationList();
                break;
            case QUERY_FORM:
                showQueryForm();
                break;
            case VOICE_SEARCH:
                showVoiceSearch();
                break;
            default:
                //do nothing
        }
    }

    private SearchPage popPage() {
        // Returns the new top, so a stack must hold at least two pages or getLast throws
        // NoSuchElementException.
        entries.removeLast();
        return entries.getLast();
    }

    private SearchPage resetToFirstPage() {
        SearchPage first = entries.getFirst();

        // Assigns a new deque, so a reference taken earlier from getEntries still holds the old
        // pages.
        entries = new ArrayDeque<SearchPage>();
        entries.add(first);
        return first;
    }

    private SearchPage normalizePage(SearchPage page) {
        return page == SearchPage.PDP_ERROR ? SearchPage.CHP : page;
    }

    public ArrayDeque<SearchPage> getEntries() {
        return entries;
    }

    public SearchPage getFirstPage() {
        return entries.getFirst();
    }

    public SearchPage getLastPage() {
        ensureInitialized();
        return entries.getLast();
    }

    public Bundle getExtras() {
        return extras;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeSerializable(entries);
        dest.writeBundle(extras);
    }
}
