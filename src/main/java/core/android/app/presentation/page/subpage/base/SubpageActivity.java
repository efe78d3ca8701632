package core.android.app.presentation.page.subpage.base;

import com.norbevia.android.ui.reservation.subpage.base.BaseSubpageActivity;
import com.norbevia.android.ui.reservation.subpage.base.PageViewModel;

/**
 * Base of the subpages that take their page from a presenter: the reservation subpages' base (the
 * toolbar with the presenter's title, its lines once loaded), injected through
 * injectDependencies().
 */
public abstract class SubpageActivity extends BaseSubpageActivity {

    protected abstract SubpagePresenter getPresenter();

    /**
     * Where a subpage has its fields set; the base itself has none.
     */
    protected void injectDependencies() {
    }

    @Override
    protected final void inject() {
        injectDependencies();
    }

    @Override
    protected final PageViewModel getPageViewModel() {
        return getPresenter();
    }
}
