package com.norbevia.android.modules.tablet.settings.presenter.listener;

/**
 * A tablet screen that hosts the settings; its implementers add no call of their own.
 */
public interface TabletSettingsListener {
}
