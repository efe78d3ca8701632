package com.norbevia.android.common.widget;

/**
 * States of the map draw delete button, each with its own image.
 */
public enum DeleteButtonState {
    INACTIVE,
    ACTIVE,
    IN_MOVEMENT
}
