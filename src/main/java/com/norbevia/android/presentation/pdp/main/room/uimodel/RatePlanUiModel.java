package com.norbevia.android.presentation.pdp.main.room.uimodel;

/**
 * A room's rate plan as the room card names it: its rate code.
 */
public class RatePlanUiModel {

    private final String code;

    public RatePlanUiModel(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
