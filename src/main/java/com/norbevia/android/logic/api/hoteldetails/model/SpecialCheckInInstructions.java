package com.norbevia.android.logic.api.hoteldetails.model;

import java.io.Serializable;

/**
 * A hotel's own check-in instructions: a message, used as the heading, and a free text block.
 */
public class SpecialCheckInInstructions implements Serializable {

    private final String message;
    private final String freeTextBlock;

    public SpecialCheckInInstructions(String message, String freeTextBlock) {
        this.message = message;
        this.freeTextBlock = freeTextBlock;
    }

    public String getMessage() {
        return message;
    }

    public String getFreeTextBlock() {
        return freeTextBlock;
    }
}
