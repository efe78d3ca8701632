/*
 * An alert message that always reports itself as a travel advisory. Apart from that, it has the
 * same fields, getters, link setter, and equality and hashing scheme as
 * EmergencyAlertMessageResponse. Unlike that class, it has no Jackson creator annotations and no
 * GraphQL constructor. Because equals checks the exact class, it never equals an
 * EmergencyAlertMessageResponse that has the same title, description and links.
 */
package com.norbevia.android.logic.api.emergencyalert.model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TravelAdvisoryAlertMessage implements EmergencyAlertMessage {
    private final String title;
    private final String description;
    private List<Link> links;

    /**
     * description is checked for null and throws. title and links are stored as given, null
     * included.
     */
    public TravelAdvisoryAlertMessage(String title, String description, List<Link> links) {
        Intrinsics.checkNotNullParameter(description, "description");
        this.title = title;
        this.description = description;
        this.links = links;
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
    public boolean isTravelAdvisory() {
        // This override replaces the interface default of false, which lets code that only holds
        // an EmergencyAlertMessage tell the two kinds apart.
        return true;
    }

    /**
     * links is the only mutable field, so a call here changes equals and hashCode for this
     * instance.
     */
    public void setLinks(List<Link> links) {
        this.links = links;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof TravelAdvisoryAlertMessage)) {
            return false;
        } else {
            TravelAdvisoryAlertMessage other = (TravelAdvisoryAlertMessage) (o);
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

        // Worked example: title "a" (97) with description "" (0) and null links (0) gives (97 * 31
        // + 0) * 31 + 0 = 93217.
        hash = (hash * 31 + this.getDescription().hashCode()) * 31;
        if (this.getLinks() != null) {
            linksHash = this.getLinks().hashCode();
        }

        return hash + linksHash;
    }

    @Override
    public String toString() {
        return "TravelAdvisoryAlertMessage(title=" + this.getTitle() + ", description=" + this.getDescription() + ", links=" + this.getLinks() + ")";
    }
}
