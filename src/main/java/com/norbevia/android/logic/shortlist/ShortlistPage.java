package com.norbevia.android.logic.shortlist;

/**
 * The page a hotel was saved to or removed from the shortlist on, by its reported name.
 */
public enum ShortlistPage {
    SRP_LIST("SRP List"),
    SRP_MAP("SRP Map");

    private final String pageName;

    ShortlistPage(String pageName) {
        this.pageName = pageName;
    }

    public String getPageName() {
        return pageName;
    }
}
