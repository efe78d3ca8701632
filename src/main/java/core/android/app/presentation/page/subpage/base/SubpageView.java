package core.android.app.presentation.page.subpage.base;

/**
 * The screen that shows a subpage's presenter.
 */
public interface SubpageView {
}
