package com.norbevia.android.logic.feature.model;

/**
 * The features that a flag turns on or off: REVIEW_SCALE_TEST shows guest ratings on the test's
 * scale.
 */
public enum PermissionType {
    REVIEW_SCALE_TEST
}
