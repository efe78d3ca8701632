/*
 * Maps lowercase codes to review types for JSON. fromValue matches case-insensitively and returns
 * null for unknown or null input, and toString returns the code.
 */
package com.norbevia.android.logic.api.propertycontent.model;

import com.fasterxml.jackson.annotation.JsonCreator;

import com.annimon.stream.Stream;

public enum ReviewType {
    ER("er"), HR("hr"), VR("vr"), TAR("tar");

    private final String value;

    ReviewType(String value) {
        this.value = value;
    }

    @JsonCreator
    public static ReviewType fromValue(String value) {
        return Stream.of(values())
                .filter(_type -> _type.value.equalsIgnoreCase(value))
                .findFirst()
                .orElse(null);
    }

    @Override
    public String toString() {
        return value;
    }

}
