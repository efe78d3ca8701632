package com.norbevia.android.common.tracking.listener;

/**
 * A screen of the older tree that takes part in tracking. Its one implementer, the home screen's
 * base, adds no call of its own.
 */
public interface TrackingListener {
}
