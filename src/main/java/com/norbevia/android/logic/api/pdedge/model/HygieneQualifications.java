/*
 * Immutable value holding a title and a list of qualification strings, built by Jackson from JSON
 * through the annotated constructor, which maps the "qualifications" and "title" keys to the two
 * fields. equals and hashCode compare both fields and treat two nulls as equal, so instances can
 * serve as map keys or set members.
 */
package com.norbevia.android.logic.api.pdedge.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public final class HygieneQualifications {

    private final List<String> qualifications;
    private final String title;

    @JsonCreator
	public HygieneQualifications(@JsonProperty("qualifications") List<String> qualifications,
                                 @JsonProperty("title") String title) {
        this.qualifications = qualifications;
        this.title = title;
    }

    public final List<String> getQualifications() {
        return qualifications;
    }

    public final String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return "HygieneQualifications(qualifications=" + this.qualifications + ", title=" + this.title + ")";
    }

    @Override
    public int hashCode() {
        // A null field counts as 0; for example, null qualifications and title "a" give 0 * 31 +
        // 97 = 97.
        int result = this.qualifications == null ? 0 : this.qualifications.hashCode();
        result = result * 31 + (this.title == null ? 0 : this.title.hashCode());
        return result;
    }

    @SuppressWarnings("StringEquality")
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof HygieneQualifications)) return false;
        final HygieneQualifications other = (HygieneQualifications) o;
        // The lists are compared with List.equals, so element order matters.
        if (this.qualifications == null ? other.qualifications != null : !this.qualifications.equals(other.qualifications))
            return false;
        if (this.title == null ? other.title != null : !this.title.equals(other.title)) return false;
        return true;
    }
}
