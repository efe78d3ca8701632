package com.norbevia.android.logic.permission.model;

/**
 * The features whose use the app's configuration permits.
 */
public enum PermissionType {
    SALES_LANDING_PAGE
}
