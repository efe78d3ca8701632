/*
 * Read-only contract for an alert message with a title, a description and links. isTravelAdvisory
 * defaults to false through DefaultImpls. @JsonIgnore keeps that flag out of Jackson output.
 */
package com.norbevia.android.logic.api.emergencyalert.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public interface EmergencyAlertMessage {
    String getDescription();

    List<Link> getLinks();

    String getTitle();

    @JsonIgnore
    boolean isTravelAdvisory();

    /**
     * Implementations that keep the default delegate here. TravelAdvisoryAlertMessage overrides
     * the method to return true.
     */
    public static final class DefaultImpls {
        @JsonIgnore
        public static boolean isTravelAdvisory(EmergencyAlertMessage m) {
            Intrinsics.checkNotNullParameter(m, "this");
            return false;
        }
    }
}
