package com.norbevia.android.ui.search.form.viewmodel;

/**
 * The search form's state: the page (an IntlidPage name) that the form was opened from.
 */
public class SearchFormViewModel {

    private final String intlidPage;

    public SearchFormViewModel(String intlidPage) {
        this.intlidPage = intlidPage;
    }

    public String getIntlidPage() {
        return intlidPage;
    }
}
