package com.norbevia.common.model.search;

import java.io.Serializable;

public class SortOption implements Serializable {

    public SortOption() {
    }

    /**
     * Copy constructor; the option holds no state of its own yet.
     */
    public SortOption(SortOption original) {
    }
}
