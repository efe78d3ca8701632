/*
 * An alert message that is built either by Jackson from JSON or from a GraphQL
 * EmergencyAlertFields fragment. The fragment path turns null title, description and link parts
 * into empty strings, and it converts each fragment link into a Link. It is never a travel
 * advisory. Equality and hashing cover the title, the description and the links, and setLinks can
 * change them after construction.
 */
package com.norbevia.android.logic.api.emergencyalert.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.norbevia.android.api.graphql.fragment.EmergencyAlertFields;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class EmergencyAlertMessageResponse implements EmergencyAlertMessage {
    private final String title;
    private final String description;
    private List<Link> links;

    @JsonCreator
    public EmergencyAlertMessageResponse(@JsonProperty("title") String title,
                                         @JsonProperty("description") String description,
                                         @JsonProperty("links") List<Link> links) {
        // Only description is required. title and links may be null when Jackson supplies them.
        Intrinsics.checkNotNullParameter(description, "description");
        this.title = title;
        this.description = description;
        this.links = links;
    }

    /**
     * Maps each AlertLink to a Link in order. A null text or href becomes "", which also meets the
     * non-null href rule in Link.
     */
    private final List<Link> toLinks(EmergencyAlertFields alertFields) {
        Iterable<EmergencyAlertFields.AlertLink> alertLinks = alertFields.getLinks();
        List<Link> result;
        if (alertLinks == null) {
            result = null;
        } else {
            // The initial capacity is the source size when it is a Collection, or 10 otherwise.
            List<Link> converted = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(alertLinks, 10));
            for (EmergencyAlertFields.AlertLink alertLink : alertLinks) {
                String text = alertLink.getText();
                String href = alertLink.getHref();
                converted.add(new Link(text == null ? "" : text, href == null ? "" : href));
            }
            result = converted;
        }

        // When the fields have no links, this falls back to kotlin.collections.CollectionsKt.emptyList() instead of returning
        // null.
        return result == null ? kotlin.collections.CollectionsKt.emptyList() : result;
    }

    @Override
    public String getDescription() {
        return this.description;
    }

    @Override
    public List<Link> getLinks() {
        return this.links;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    @JsonIgnore
    public boolean isTravelAdvisory() {
        // Uses the interface default, which always returns false.
        return EmergencyAlertMessage.DefaultImpls.isTravelAdvisory(this);
    }

    public void setLinks(List<Link> links) {
        this.links = links;
    }

    public EmergencyAlertMessageResponse(EmergencyAlertFields emergencyAlertFields) {
        // A null title or description becomes "" before the primary constructor runs. toLinks is
        // an instance method, so it can only run after this(...) has finished. That is why links
        // start as kotlin.collections.CollectionsKt.emptyList() and are replaced on the next line.
        this(emergencyAlertFields.getTitle() != null ? emergencyAlertFields.getTitle() : "", emergencyAlertFields.getDescription() != null ? emergencyAlertFields.getDescription() : "", kotlin.collections.CollectionsKt.emptyList());
        this.setLinks(this.toLinks(emergencyAlertFields));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof EmergencyAlertMessageResponse)) {
            return false;
        } else {
            EmergencyAlertMessageResponse other = (EmergencyAlertMessageResponse) o;
            // equals checks the exact class, so a TravelAdvisoryAlertMessage with the same fields
            // is never equal to this.
            if (!Intrinsics.areEqual(this.getTitle(), other.getTitle())) {
                return false;
            } else if (!Intrinsics.areEqual(this.getDescription(), other.getDescription())) {
                return false;
            } else {
                return Intrinsics.areEqual(this.getLinks(), other.getLinks());
            }
        }
    }

    @Override
    public int hashCode() {
        int linksHash = 0;
        int hash;
        if (this.getTitle() != null) {
            hash = this.getTitle().hashCode();
        } else {
            hash = 0;
        }

        // Worked example: a null title (0) with description "" (0) and an empty link list (1)
        // gives (0 * 31 + 0) * 31 + 1 = 1.
        hash = (hash * 31 + this.getDescription().hashCode()) * 31;
        if (this.getLinks() != null) {
            linksHash = this.getLinks().hashCode();
        }

        return hash + linksHash;
    }

    @Override
    public String toString() {
        return "EmergencyAlertMessageResponse(title=" + this.getTitle() + ", description=" + this.getDescription() + ", links=" + this.getLinks() + ")";
    }
}
