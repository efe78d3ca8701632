/*
 * Checks that mapBadgeState shows the badge when the item status has a text and hides it when that
 * text is null.
 */
package app.seat.recommendation

import app.lorrato.BadgeState
import fragments.FragmentData
import org.junit.Assert.assertEquals
import org.junit.Test

class BadgeMapperTest {

    @Test
    fun anItemWithADetailShowsTheBadgeAndOneWithoutHidesIt() {
        assertEquals(BadgeState.BadgeShown, mapBadgeState(FragmentData.ItemStatus("Recommended")))
        assertEquals(BadgeState.BadgeHidden, mapBadgeState(FragmentData.ItemStatus(null)))
    }
}
