package com.norbevia.common.model.search;

import java.io.Serializable;

/**
 * One way to sort the results: its title, the search URL that applies it, and whether it is the
 * current one.
 */
public class SortOption implements Serializable {

    private String title;
    private String url;
    private boolean selected;

    public SortOption() {
    }

    /**
     * Copy constructor: the copy has the original's title, URL and selection.
     */
    public SortOption(SortOption original) {
        this.title = original.title;
        this.url = original.url;
        this.selected = original.selected;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
