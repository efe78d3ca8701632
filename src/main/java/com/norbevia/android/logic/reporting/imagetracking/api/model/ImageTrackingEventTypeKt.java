/*
 * Holds string constants for image-tracking events. Only PROPERTY_IMPRESSION and
 * PROPERTY_INTERACTION are public; the private ones can be read only inside this class, which
 * declares no methods.
 */
package com.norbevia.android.logic.reporting.imagetracking.api.model;

@SuppressWarnings("Unused")
public final class ImageTrackingEventTypeKt {

    /**
     * These are compile-time constants, so Java inlines their values into the classes that read
     * them.
     */
    public static final String PROPERTY_IMPRESSION = "propertyImpression";
    public static final String PROPERTY_INTERACTION = "propertyInteraction";

    private static final String INTERACTION_CLICK = "click";
    private static final String HERO_IMAGE = "heroImage";
    private static final String CAROUSEL = "carousel";
    private static final String THUMBNAIL = "thumbnail";
    private static final String LINK = "link";
    private static final String GALLERY = "popupGallery";
    private static final String PROPERTY_IMAGE_VIEWED = "propertyImageViewed";
    private static final String PROPERTY_LIST = "propertyList";
    private static final String PROPERTY_DETAILS_SELECTED = "propertyDetailsSelected";
    private static final String PROPERTY_IMAGE_SELECTED = "propertyImageSelected";


}
