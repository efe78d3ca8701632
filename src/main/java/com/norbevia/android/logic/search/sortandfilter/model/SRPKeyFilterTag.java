/*
 * Describes one key filter tag on the search results page. It is built through the nested Builder,
 * which requires only a filter type. Lombok @Data supplies the accessors and toString, while
 * equality and hashing use only filterType and label.
 */
package com.norbevia.android.logic.search.sortandfilter.model;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@EqualsAndHashCode(of = {"filterType", "label"})
public class SRPKeyFilterTag {

    private SRPKeyFilterTagType filterType;
    private String value;
    private int defaultPositionInFilterLayout;
    private String label;
    private List<Integer> iconIds;
    // Because this boolean field is named with an "is" prefix, Lombok generates the accessors
    // isSelected() and setSelected().
    private boolean isSelected;

    // Copies every field from the builder. Anything the builder never set stays null, false or 0,
    // and the icon list is stored by reference.
    public SRPKeyFilterTag(Builder builder) {
        filterType = builder.filterType;
        label = builder.label;
        value = builder.value;
        iconIds = builder.iconIds;
        isSelected = builder.isSelected;
        defaultPositionInFilterLayout = builder.defaultPositionInFilterLayout;
    }

    public static class Builder {

        private final SRPKeyFilterTagType filterType;
        private String label;
        private String value;
        private List<Integer> iconIds;
        private boolean isSelected;
        private int defaultPositionInFilterLayout;

        /**
         * The filter type is the only value the builder takes up front, and it cannot be changed
         * after construction.
         */
        public Builder(SRPKeyFilterTagType filterType) {
            this.filterType = filterType;
        }

        public Builder withLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder withValue(String value) {
            this.value = value;
            return this;
        }

        public Builder withIconIds(List<Integer> iconIds) {
            this.iconIds = iconIds;
            return this;
        }

        public Builder withSelected(boolean isSelected) {
            this.isSelected = isSelected;
            return this;
        }

        public Builder withDefaultPositionInFilterLayout(int filterLayoutPosition) {
            this.defaultPositionInFilterLayout = filterLayoutPosition;
            return this;
        }

        public SRPKeyFilterTag build() {
            return new SRPKeyFilterTag(this);
        }
    }
}
