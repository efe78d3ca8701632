package com.norbevia.android.presentation.web.presenter.client;

/**
 * Makes the web view client of a survey web view.
 */
public final class OpinionLabHandlerRegistryFactory {

    private OpinionLabHandlerRegistryFactory() {
    }

    public static OpinionLabHandlerRegistry create() {
        return new OpinionLabHandlerRegistry();
    }
}
