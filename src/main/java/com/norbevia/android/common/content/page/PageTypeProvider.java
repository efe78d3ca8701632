package com.norbevia.android.common.content.page;

import com.norbevia.android.logic.page.PageType;

/**
 * A screen that names the page it shows.
 */
public interface PageTypeProvider {

    PageType getPageType();
}
