/*
 * Embedded browser base for reservation screens. It narrows the browser items further than its
 * parent by also dropping popup and redirect items.
 */
package com.norbevia.android.presentation.reservation.form.embedded.router;

import com.a.a.a.l;
import com.a.a.i;
import com.norbevia.android.presentation.web.presenter.EmbeddedBrowserActivity;
import com.norbevia.android.presentation.web.presenter.browser.item.BrowserItem;
import com.norbevia.android.presentation.web.presenter.browser.item.PopupItem;
import com.norbevia.android.presentation.web.presenter.browser.item.RedirectItem;

import java.util.List;

public abstract class FindReservationRelatedEmbeddedActivity extends EmbeddedBrowserActivity {

    @Override
    protected void removeUnsupportedItems(List<BrowserItem> items) {
        // The parent's removal runs first, so this step only sees the items it kept.
        super.removeUnsupportedItems(items);
        items.removeAll(i.a(items).a((l<BrowserItem>) FindReservationRelatedEmbeddedActivity::isUnsupported).c());
    }

    /**
     * Only PopupItem and RedirectItem instances, subclasses included, count as unsupported.
     */
    private static boolean isUnsupported(BrowserItem item) {
        return item instanceof PopupItem || item instanceof RedirectItem;
    }

}
