/*
 * Holds saved filter state as two lists, snapshots and key filter tags, with Lombok @Data
 * supplying accessors, equality and toString. The no-argument constructor leaves both lists null.
 */
package com.norbevia.android.logic.search.sortandfilter.model;

import java.util.List;

import lombok.Data;

@Data
public class SavedFiltersData {

    private List<FilterDataSnapshot> snapshots;

    private List<SRPKeyFilterTag> keyFilterTags;

    public SavedFiltersData() {

    }

    public SavedFiltersData(List<FilterDataSnapshot> snapshots, List<SRPKeyFilterTag> keyFilterTags) {
        this.snapshots = snapshots;
        this.keyFilterTags = keyFilterTags;
    }
}
