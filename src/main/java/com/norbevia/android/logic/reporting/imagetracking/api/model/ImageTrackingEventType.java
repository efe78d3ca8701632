/*
 * Defines the fixed set of image-tracking events and the reporting labels each one carries: an
 * event type, an event name, an optional interaction type, and two per-page label maps. The maps
 * are keyed by ImageTrackingPageType and hold entries only for the pages where the event applies,
 * so a lookup for any other page returns null. Impression constants (eventType
 * "propertyImpression") have a null interaction type. Interaction constants
 * ("propertyInteraction") use "click".
 */
package com.norbevia.android.logic.reporting.imagetracking.api.model;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public enum ImageTrackingEventType {
    /**
     * This is the only constant with entries for both SRP and PDP. On SRP it resolves to component
     * "propertyList" and element "thumbnail". On PDP it resolves to "carousel" and "heroImage".
     */
    HERO_IMAGE_LOAD("propertyImpression", "propertyImageViewed",
            MapsKt.mapOf(
                    TuplesKt.to(ImageTrackingPageType.SRP, "propertyList"),
                    TuplesKt.to(ImageTrackingPageType.PDP, "carousel")
            ),
            MapsKt.mapOf(
                    TuplesKt.to(ImageTrackingPageType.SRP, "thumbnail"),
                    TuplesKt.to(ImageTrackingPageType.PDP, "heroImage")
            ),
            null),
    HERO_IMAGE_CLICK("propertyInteraction", "propertyImageSelected",
            MapsKt.mapOf(
                    TuplesKt.to(ImageTrackingPageType.SRP, "propertyList")
            ),
            MapsKt.mapOf(
                    TuplesKt.to(ImageTrackingPageType.SRP, "thumbnail")
            ), "click"),
    HOTEL_LINK_CLICK("propertyInteraction", "propertyDetailsSelected",
            MapsKt.mapOf(
                    TuplesKt.to(ImageTrackingPageType.SRP, "propertyList")
            ),
            MapsKt.mapOf(
                    TuplesKt.to(ImageTrackingPageType.SRP, "link")
            ), "click"),
    /**
     * CAROUSEL_PREVIOUS and CAROUSEL_NEXT carry identical values, so a consumer can tell them
     * apart only by the constant itself, not by any getter.
     */
    CAROUSEL_PREVIOUS("propertyImpression", "propertyImageViewed",
            MapsKt.mapOf(
                    TuplesKt.to(ImageTrackingPageType.PDP, "popupGallery")
            ),
            MapsKt.mapOf(
                    TuplesKt.to(ImageTrackingPageType.PDP, "heroImage")
            ),
            null),
    CAROUSEL_NEXT("propertyImpression", "propertyImageViewed",
            MapsKt.mapOf(
                    TuplesKt.to(ImageTrackingPageType.PDP, "popupGallery")
            ),
            MapsKt.mapOf(
                    TuplesKt.to(ImageTrackingPageType.PDP, "heroImage")
            ), null),
    /**
     * SCROLL_DEFAULT, SCROLL_PREVIOUS and SCROLL_NEXT share the same labels, so a consumer
     * distinguishes them only by the enum constant.
     */
    SCROLL_DEFAULT("propertyImpression", "propertyImageViewed",
            MapsKt.mapOf(
                    TuplesKt.to(ImageTrackingPageType.PDP, "carousel")
            ),
            MapsKt.mapOf(
                    TuplesKt.to(ImageTrackingPageType.PDP, "heroImage")
            ),
            null),
    /**
     * Although GALLERY_TAP shares the PDP "carousel" component with the scroll events, it reports
     * an interaction with element "thumbnail" rather than an impression on "heroImage".
     */
    GALLERY_TAP("propertyInteraction", "propertyImageSelected",
            MapsKt.mapOf(
                    TuplesKt.to(ImageTrackingPageType.PDP, "carousel")
            ),
            MapsKt.mapOf(
                    TuplesKt.to(ImageTrackingPageType.PDP, "thumbnail")
            ), "click"),
    SCROLL_PREVIOUS("propertyImpression", "propertyImageViewed",
            MapsKt.mapOf(
                    TuplesKt.to(ImageTrackingPageType.PDP, "carousel")
            ),
            MapsKt.mapOf(
                    TuplesKt.to(ImageTrackingPageType.PDP, "heroImage")
            ),
            null),
    SCROLL_NEXT("propertyImpression", "propertyImageViewed",
            MapsKt.mapOf(
                    TuplesKt.to(ImageTrackingPageType.PDP, "carousel")
            ),
            MapsKt.mapOf(
                    TuplesKt.to(ImageTrackingPageType.PDP, "heroImage")
            ),
            null);

    /**
     * This map holds the page-type-to-component label. Calling get with a page type the constant
     * does not list, such as PDP on HOTEL_LINK_CLICK, returns null.
     */
    private final Map<ImageTrackingPageType, String> component;
    private final Map<ImageTrackingPageType, String> componentElement;
    private final String eventName;
    private final String eventType;
    /**
     * This is null for every impression constant and "click" for every interaction constant.
     */
    private final String interactionType;

    /**
     * Arguments are taken as eventType first, then eventName. In every constant, the "property..."
     * category therefore lands in eventType and the specific action lands in eventName.
     */
    ImageTrackingEventType(String eventType, String eventName, Map<ImageTrackingPageType, String> component, Map<ImageTrackingPageType, String> componentElement, String interactionType) {
        this.eventType = eventType;
        this.eventName = eventName;
        this.component = component;
        this.componentElement = componentElement;
        this.interactionType = interactionType;
    }

    /**
     * Returns the stored map instance itself, and every caller of a given constant shares that one
     * instance.
     */
    public final Map<ImageTrackingPageType, String> getComponent() {
        return this.component;
    }

    public final Map<ImageTrackingPageType, String> getComponentElement() {
        return this.componentElement;
    }

    public final String getEventName() {
        return this.eventName;
    }

    public final String getEventType() {
        return this.eventType;
    }

    public final String getInteractionType() {
        return this.interactionType;
    }
}
