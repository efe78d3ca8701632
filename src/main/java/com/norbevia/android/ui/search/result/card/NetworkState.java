package com.norbevia.android.ui.search.result.card;

/**
 * A card that acts on the network state: it may owe a report made while it was offline or pending.
 */
public interface NetworkState {

    void reportPendingShortlist(android.content.Context context);
}
