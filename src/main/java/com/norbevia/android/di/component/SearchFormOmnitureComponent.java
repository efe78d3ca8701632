package com.norbevia.android.di.component;

import com.norbevia.android.aspect.searchform.SearchFormOmnitureAspect;

/**
 * Gives the search form's auto-suggest aspect its reporter and MVT settings.
 */
public interface SearchFormOmnitureComponent {

    void inject(SearchFormOmnitureAspect aspect);
}
