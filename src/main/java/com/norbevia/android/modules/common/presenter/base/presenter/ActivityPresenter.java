package com.norbevia.android.modules.common.presenter.base.presenter;

/**
 * The presenter that a screen of the older tree holds; its holders call no member of it.
 */
public interface ActivityPresenter {
}
