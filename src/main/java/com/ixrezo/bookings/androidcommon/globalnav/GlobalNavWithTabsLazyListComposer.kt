/*
 * Hands GlobalNavWithTabsComposer to SimpleLazyListComposer so GlobalNavHeaderWithTabsItem blocks
 * have a lazy-list composer; it adds no behavior of its own.
 */
package com.ixrezo.bookings.androidcommon.globalnav

import com.ixrezo.bookings.androidcommon.template.block.composer.SimpleLazyListComposer
import com.ixrezo.bookings.androidcommon.uilistitem.GlobalNavHeaderWithTabsItem

class GlobalNavWithTabsLazyListComposer(
    composer: GlobalNavWithTabsComposer,
) : SimpleLazyListComposer<GlobalNavHeaderWithTabsItem>(composer)
