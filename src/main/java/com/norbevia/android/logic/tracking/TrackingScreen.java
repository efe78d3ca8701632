package com.norbevia.android.logic.tracking;

/**
 * The screens whose page views are tracked.
 */
public enum TrackingScreen {
    SRP
}
