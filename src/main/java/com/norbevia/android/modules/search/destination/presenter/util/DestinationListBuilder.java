/*
 * Turns a list of stored destination strings into list items of type STORED_DESTINATION, one per
 * string and in the same order. A null input gives an empty list, so callers can pass the model's
 * stored destinations without checking them first.
 */
package com.norbevia.android.modules.search.destination.presenter.util;

import static com.norbevia.android.modules.search.destination.model.DestinationListItem.DestinationListItemType.STORED_DESTINATION;

import com.norbevia.android.modules.search.destination.model.DestinationListItem;
import com.norbevia.android.modules.search.destination.model.SimpleDestinationListItem;

import java.util.ArrayList;
import java.util.List;

public final class DestinationListBuilder {

    private DestinationListBuilder() {
    }

    public static List<DestinationListItem> build(List<String> storedDestinations) {
        List<DestinationListItem> destinationListItems = new ArrayList<DestinationListItem>();

        // A null list is treated like an empty one, so the result is never null and the caller can
        // add it straight to an adapter's data.
        if (storedDestinations != null) {
            for (String storedDestination : storedDestinations) {
                destinationListItems.add(new SimpleDestinationListItem(STORED_DESTINATION, storedDestination));
            }
        }

        return destinationListItems;
    }

}
