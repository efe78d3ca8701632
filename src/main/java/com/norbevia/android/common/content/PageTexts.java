package com.norbevia.android.common.content;

import com.norbevia.android.logic.page.PageType;

import java.util.EnumMap;
import java.util.Map;

/**
 * The information texts that the content shows on each page (for example above the hotel details);
 * a page with no text gets an empty one.
 */
public final class PageTexts {

    private static final Map<PageType, String> INFO_TEXTS = new EnumMap<PageType, String>(PageType.class);

    private PageTexts() {
    }

    public static synchronized void setInfoText(PageType pageType, String text) {
        INFO_TEXTS.put(pageType, text);
    }

    public static synchronized String getInfoText(PageType pageType) {
        String text = INFO_TEXTS.get(pageType);
        return text != null ? text : "";
    }
}
