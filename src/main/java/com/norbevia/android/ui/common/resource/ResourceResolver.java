package com.norbevia.android.ui.common.resource;

import android.content.Context;

import com.norbevia.android.logic.abtest.settings.model.AbTestSettings;

/**
 * Reads a card's strings and colours from the resources, for the served A/B test settings.
 */
public class ResourceResolver {

    private final Context context;
    private final AbTestSettings abTestSettings;

    public ResourceResolver(Context context, AbTestSettings abTestSettings) {
        this.context = context;
        this.abTestSettings = abTestSettings;
    }

    public String getString(int resId) {
        return context.getString(resId);
    }
}
