package core.android.app.logic.shortlist.data;

import com.norbevia.android.logic.api.shortlist.model.ShortListHotel;
import com.norbevia.android.logic.search.model.SearchModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The shortlist's hotels and those told of its changes. It starts empty.
 */
public class ShortlistRepository {

    private final List<ShortlistChangeListener> listeners = new ArrayList<>();

    private final List<ShortListHotel> hotels = new ArrayList<>();

    public void addListener(ShortlistChangeListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ShortlistChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * The shortlist's entries; the search model does not narrow them here.
     */
    public List<ShortListHotel> getShortlistHotels(SearchModel searchModel) {
        return hotels;
    }
}
