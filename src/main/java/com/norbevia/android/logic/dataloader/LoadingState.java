package com.norbevia.android.logic.dataloader;

/**
 * Where a data loader stands: loading, or done with a result or with an error.
 */
public enum LoadingState {
    LOADING,
    LOADED,
    FAILED
}
