package com.norbevia.android.di.component;

import com.norbevia.android.aspect.searchform.SearchFormCalendarOpeningAspect;

/**
 * Injects the search form calendar's tracking aspect.
 */
public interface SearchFormCalendarComponent {

    void injectCalendarOpeningAspect(SearchFormCalendarOpeningAspect aspect);
}
