package core.android.app.presentation.page.subpage.base;

import com.norbevia.android.ui.reservation.subpage.base.PageViewModel;

/**
 * What a subpage shows, given to its SubpageActivity: the page's title and its lines.
 */
public interface SubpagePresenter extends PageViewModel {
}
