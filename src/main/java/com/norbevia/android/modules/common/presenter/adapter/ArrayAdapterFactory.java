package com.norbevia.android.modules.common.presenter.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Spinner adapters of the older screens' choice lists. Each item shows as its toString(); the
 * selected item is the list's own object.
 */
public final class ArrayAdapterFactory {

    private ArrayAdapterFactory() {
    }

    public static <T> ArrayAdapter<T> createAdapter(Context context, List<T> items) {
        return createArrayAdapter(context, items);
    }

    /**
     * A choice of the map's keys (codes, such as the currencies of the registration form), in the
     * map's order.
     */
    public static ArrayAdapter<String> createAdapter(Context context, Map<String, String> items) {
        return createArrayAdapter(context, new ArrayList<String>(items.keySet()));
    }

    public static <T> ArrayAdapter<T> createArrayAdapter(Context context, List<T> items) {
        ArrayAdapter<T> adapter = new ArrayAdapter<T>(context, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }
}
