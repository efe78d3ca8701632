package com.norbevia.android.presentation.trips.details.subpage.checkin;

import com.norbevia.android.logic.api.hoteldetails.model.Attribute;
import com.norbevia.android.logic.api.hoteldetails.model.SpecialCheckInInstructions;

import java.io.Serializable;
import java.util.List;

/**
 * What the check-in instructions subpage shows: the titled attribute lists and the hotel's free
 * text instructions. Either may be null. Serializable, as it travels in the fragment arguments.
 */
public class CheckInInstructions implements Serializable {

    private final List<Attribute> attributes;
    private final SpecialCheckInInstructions freeTextInstructions;

    public CheckInInstructions(List<Attribute> attributes, SpecialCheckInInstructions freeTextInstructions) {
        this.attributes = attributes;
        this.freeTextInstructions = freeTextInstructions;
    }

    public List<Attribute> getAttributes() {
        return attributes;
    }

    public SpecialCheckInInstructions getFreeTextInstructions() {
        return freeTextInstructions;
    }

    /**
     * The short message of the free-text instructions; null without them.
     */
    public String getSummary() {
        return freeTextInstructions == null ? null : freeTextInstructions.getMessage();
    }

    /**
     * Whether there is more to show than the summary: attributes or a free-text block.
     */
    public boolean hasDetails() {
        return (attributes != null && !attributes.isEmpty())
                || (freeTextInstructions != null && freeTextInstructions.getFreeTextBlock() != null
                && !freeTextInstructions.getFreeTextBlock().isEmpty());
    }
}
