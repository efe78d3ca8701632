package core.android.app.logic.shortlist.data;

import com.norbevia.android.logic.api.search.model.Hotel;

/**
 * Told when a hotel is added to or removed from the shortlist.
 */
public interface ShortlistChangeListener {

    void onShortlistChanged(Hotel hotel, ShortlistChange change);
}
