/*
 * Keeps the stack of visited search-form pages as a deque whose first entry is the entrance page
 * and whose last is the current page, plus a Bundle of extras. applyParams must run on a fresh
 * instance before navigation: it seeds or adopts the history, adopts extras, then pushes either
 * the requested page or one chosen from the entrance page. The goTo methods push pages, some first
 * popping a current page of the same group so those screens replace rather than stack; goBack pops
 * one page or, from the query form, collapses to home. Only the deque and extras are parceled and
 * compared.
 */
package com.norbevia.android.logic.search.form.history;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.norbevia.android.util.CollectionUtils;
import com.norbevia.android.logic.search.form.model.SearchFormInputParams;
import com.norbevia.android.logic.search.form.model.SearchInputMode;

import java.util.ArrayDeque;
import java.util.Arrays;

import timber.log.Timber;

public class SearchFormHistory implements Parcelable {


    private ArrayDeque<IntlidPage> pageHistory;
    private Bundle extras;
    private SearchFormInputParams searchFormInputParams;

    public SearchFormHistory() {
        // Starts empty, so every method that calls checkInitialized throws until applyParams adds
        // an entrance page.
        this(new ArrayDeque<IntlidPage>());
    }

    private void checkInitialized() {
        // Fails fast on an empty deque instead of letting getLast or getFirst throw
        // NoSuchElementException.
        if (pageHistory.size() == 0) {
            throw new IllegalStateException("init() method has to be called first!");
        }
    }

    private void push(IntlidPage page) {
        checkInitialized();
        if(page == IntlidPage.QUERY_FORM) {
            Timber.i("SearchFormPageType.QUERY_FORM added to history in goTo()");
        }
        pageHistory.add(page);
    }

    private void updateForFirstPage(SearchFormInputParams intlidParams) {
        // Picks the page after the entrance page: entrance CHP with a non-null input mode other
        // than KEYBOARD gives [CHP, VOICE_SEARCH], with a null or KEYBOARD mode [CHP,
        // DESTINATION_LIST]. Entrance values not listed add nothing. With a supplied history the
        // choice rests on its first entry, but the page is appended after its last.
        switch (pageHistory.getFirst()) {
            case CHP:
                if (hasInputModeAndDifferentOfKeyboard(intlidParams)) {
                    goToVoiceSearch();
                } else {
                    goToDestinationList();
                }
                break;
            case PDP_ERROR:
            case INITIAL:
                goToDestinationList();
                break;
            case GOOGLE_INTENT:
            case PDP:
            case PDP_RECAP:
            case SRP:
            case TRP:
                goToQueryForm();
                break;
        }
    }

    private boolean hasInputModeAndDifferentOfKeyboard(SearchFormInputParams intlidParams) {
        // A null input mode counts as keyboard input.
        return ((intlidParams.getInputMode() != null)
                && (intlidParams.getInputMode() != SearchInputMode.KEYBOARD));
    }

    private void handlePageToOpen(IntlidPage pageToOpen) {
        // EXPOSED_AUTO_SUGGEST lands on DESTINATION_LIST through goToAutoSuggest; values not
        // listed leave the history unchanged.
        switch (pageToOpen) {
            case DESTINATION_LIST:
                goToDestinationList();
                break;
            case EXPOSED_AUTO_SUGGEST:
                goToAutoSuggest();
                break;
            case EXPOSED_CHECKIN_DATE_CHANGE:
                goToCheckinDateChange();
                break;
            case EXPOSED_CHECKOUT_DATE_CHANGE:
                goToCheckoutDateChange();
                break;
            case EXPOSED_OCCUPANCY_CHANGE:
                goToOccupancyChange();
                break;
            case DESTINATION_ERROR:
                goToDestinationError();
                break;
            case VOICE_SEARCH:
                goToVoiceSearch();
                break;
            case QUERY_FORM:
                goToQueryForm();
                break;
            case DISAMBIGUATION:
                goToDisambiguation();
                break;
        }
    }

    /**
     * @param page last page of the history
     * @return the last page or the CHP if the last is PDP_ERROR
     */
    private IntlidPage normalizePage(IntlidPage page) {
        // Only the returned value is mapped; the history itself keeps PDP_ERROR.
        if(page == IntlidPage.PDP_ERROR) {
            return IntlidPage.CHP;
        }
        return page;
    }

    private void setupEntranceHistory(SearchFormInputParams intlidParams) {
        if (intlidParams.getEntranceHistory() != null) {
            // Takes the caller's deque itself, replacing the current one, so later navigation
            // changes that deque too; otherwise the entrance page, CHP when none is given, is
            // appended to whatever the deque already holds.
            pageHistory = intlidParams.getEntranceHistory();
        } else {
            IntlidPage page = intlidParams.getEntrancePage() == null ?
                    IntlidPage.CHP : intlidParams.getEntrancePage();
            if(page == IntlidPage.QUERY_FORM) {
                Timber.i("SearchFormPageType.QUERY_FORM added to history in setupEntranceHistory()");
            }
            pageHistory.add(page);
        }
    }

    private IntlidPage popPage() {
        // Needs at least two entries: with one, removeLast empties the deque and getLast throws
        // NoSuchElementException.
        pageHistory.removeLast();
        return pageHistory.getLast();
    }

    /**
     * @return first page from history and creates a new history with this first page
     */
    private IntlidPage stepToHome() {
        IntlidPage home = pageHistory.getFirst();
        // Swaps in a new deque rather than clearing, so a deque obtained earlier from
        // getPageHistory keeps the old pages.
        pageHistory = new ArrayDeque<>();
        if(home == IntlidPage.QUERY_FORM) {
            Timber.i("SearchFormPageType.QUERY_FORM added to history in stepToHome()");
        }
        pageHistory.add(home);
        return  home;
    }

    /**
     * @return current page on top of the history queue
     */
    public IntlidPage getCurrentPage() {
        checkInitialized();
        return pageHistory.getLast();
    }

    public Bundle getExtras() {
        return extras;
    }

    /**
     * Returns the live deque, so changes to it change this history.
     */
    public ArrayDeque<IntlidPage> getPageHistory() {
        return pageHistory;
    }

    public IntlidPage getFirstPage() {
        // Skips checkInitialized, so on an empty history getFirst throws NoSuchElementException
        // instead.
        return pageHistory.getFirst();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof SearchFormHistory)) {
            return false;
        }
        SearchFormHistory history = (SearchFormHistory) obj;

        // Only the page sequence counts, not extras or searchFormInputParams; hashCode below uses
        // the same sequence, as 59 plus its deep hash.
        if(!Arrays.deepEquals(pageHistory.toArray(), history.pageHistory.toArray())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result =  result * PRIME + Arrays.deepHashCode(pageHistory.toArray());
        return result;
    }

    public void goToDestinationList() {
        // The four search-entry pages replace one another instead of stacking: [CHP, VOICE_SEARCH]
        // becomes [CHP, DESTINATION_LIST], while [CHP, QUERY_FORM] grows to [CHP, QUERY_FORM,
        // DESTINATION_LIST].
        if (IntlidPage.DESTINATION_LIST == getCurrentPage() ||
                IntlidPage.VOICE_SEARCH == getCurrentPage() ||
                IntlidPage.DESTINATION_ERROR == getCurrentPage() ||
                IntlidPage.DISAMBIGUATION == getCurrentPage()) {
            popPage();
        }
        push(IntlidPage.DESTINATION_LIST);
    }

    public void goToVoiceSearch() {
        if (IntlidPage.DESTINATION_LIST == getCurrentPage() ||
                IntlidPage.VOICE_SEARCH == getCurrentPage() ||
                IntlidPage.DESTINATION_ERROR == getCurrentPage() ||
                IntlidPage.DISAMBIGUATION == getCurrentPage()) {
            popPage();
        }
        push(IntlidPage.VOICE_SEARCH);
    }

    public void goToDisambiguation() {
        // Plain push: calling it twice leaves two DISAMBIGUATION entries, as with the other
        // push-only goTo methods.
        push(IntlidPage.DISAMBIGUATION);
    }

    public void goToAutoSuggest() {
        goToDestinationList();
    }

    public void goToDestinationError() {
        push(IntlidPage.DESTINATION_ERROR);
    }

    public void goToQueryForm() {
        push(IntlidPage.QUERY_FORM);
    }

    public void goToOccupancyChange() {
        // Only a current occupancy page is replaced, so repeated calls keep one entry.
        if (IntlidPage.EXPOSED_OCCUPANCY_CHANGE == getCurrentPage()) {
            popPage();
        }
        push(IntlidPage.EXPOSED_OCCUPANCY_CHANGE);
    }

    public void goToCheckoutDateChange() {
        push(IntlidPage.EXPOSED_CHECKOUT_DATE_CHANGE);
    }

    public void goToCheckinDateChange() {
        push(IntlidPage.EXPOSED_CHECKIN_DATE_CHANGE);
    }

    public IntlidPage goBack() {
        final IntlidPage home;

        if (pageHistory.isEmpty()) {
            throw new IllegalStateException("History is empty!");
        }

        home = pageHistory.getFirst();
        // Traces: [CHP, DESTINATION_LIST, QUERY_FORM] collapses to [CHP] and returns CHP;
        // [PDP_ERROR, DESTINATION_LIST] pops to [PDP_ERROR] and returns CHP. With one page nothing
        // is removed and home comes back without normalizing, so [PDP_ERROR] returns PDP_ERROR.
        if(pageHistory.size() > 1) {
            if (IntlidPage.QUERY_FORM == getCurrentPage()) {
                return normalizePage(stepToHome());
            }
            return normalizePage(popPage());
        }
        return home;
    }

    public void markRecentSearchSelected() {
        // Allowed only while DESTINATION_LIST, EXPOSED_AUTO_SUGGEST, CHP or QUERY_FORM is current;
        // any other page throws and leaves extras untouched.
        if (getCurrentPage() != IntlidPage.DESTINATION_LIST
                && getCurrentPage() != IntlidPage.EXPOSED_AUTO_SUGGEST
                && getCurrentPage() != IntlidPage.CHP
                && getCurrentPage() != IntlidPage.QUERY_FORM) {
            String currentPage = CollectionUtils.isNotEmpty(pageHistory) ? pageHistory.getLast().name() : "unknown";
            throw new IllegalStateException("Recent search selection can be done only on the DESTINATION_LIST, "
                    + "EXPOSED_AUTO_SUGGEST, CHP or QUERY_FORM, but currentPage is: "
                    + currentPage);
        }
        // Writes into the extras Bundle, which after applyParams may be the caller's own Bundle
        // rather than a private one.
        extras.putBoolean(SearchFormExtraKey.CDS_SEARCH.getKey(), true);
        extras.putBoolean(SearchFormExtraKey.CDS_SEARCH_REPORTED.getKey(), false);
    }

    public SearchFormHistory applyParams(SearchFormInputParams params) {
        // Must come first: push checks that the deque is non-empty and updateForFirstPage reads
        // its first entry.
        setupEntranceHistory(params);

        // A null Bundle keeps the existing extras.
        if (params.getExtras() != null) {
            this.extras = params.getExtras();
        }

        if (params.getPageToOpen() != null) {
            handlePageToOpen(params.getPageToOpen());
        } else {
            updateForFirstPage(params);
        }

        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // searchFormInputParams is not written, so it is null after a parcel round trip.
        dest.writeSerializable(pageHistory);
        dest.writeBundle(extras);
    }

    SearchFormHistory(Parcel in) {
        // Reads in the order writeToParcel wrote: deque first, then Bundle.
        pageHistory = (ArrayDeque<IntlidPage>) in.readSerializable();
        extras = in.readBundle();
    }

    public static final Parcelable.Creator<SearchFormHistory> CREATOR = new Parcelable.Creator<SearchFormHistory>() {
        @Override
        public SearchFormHistory createFromParcel(Parcel in) {
            return new SearchFormHistory(in);
        }

        @Override
        public SearchFormHistory[] newArray(int size) {
            return new SearchFormHistory[size];
        }
    };

    /**
     * Uses the given deque as is; extras start as an empty Bundle.
     */
    public SearchFormHistory(ArrayDeque<IntlidPage> pageHistory) {
        this.pageHistory = pageHistory;
        this.extras = new Bundle();
    }


    public void setSearchFormInputParams(SearchFormInputParams searchFormInputParams) {
        this.searchFormInputParams = searchFormInputParams;
    }

    public SearchFormInputParams getSearchFormInputParams() {
        return searchFormInputParams;
    }
}
