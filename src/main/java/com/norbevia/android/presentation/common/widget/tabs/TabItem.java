package com.norbevia.android.presentation.common.widget.tabs;

/**
 * A tab of a screen's tab bar: its title.
 */
public interface TabItem {

    int getTitle();
}
