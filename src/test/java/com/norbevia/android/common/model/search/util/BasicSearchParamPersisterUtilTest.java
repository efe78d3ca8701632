/*
 * Reads room data through BasicSearchParamPersisterUtil, first with nothing stored and then after
 * storing a list serialized by SearchParamSerializer under ROOMS_LIST_SERIALIZED. The getters take
 * the room's index, so each value comes from one room in the stored list.
 */
package com.norbevia.android.common.model.search.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.norbevia.android.common.model.search.searchmodel.room.SearchRoomModel;
import com.norbevia.android.common.service.PreferenceService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The last search's rooms are kept as JSON in the preferences and read back room by room; none kept gives one room of two adults. */
@RunWith(RobolectricTestRunner.class)
public class BasicSearchParamPersisterUtilTest {

    @Test
    public void storedRoomsAreReadBackAndNoneGivesOneRoomOfTwoAdults() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(1, BasicSearchParamPersisterUtil.getRoomCount(context));
        // Index 0 with nothing stored still answers, from the default room.
        assertEquals(2, BasicSearchParamPersisterUtil.getNumberOfAdults2(context, 0));

        // Read back with 2 children at index 1, so the second argument is the child count and the
        // first the adult count.
        SearchRoomModel family = new SearchRoomModel(2, 2);
        family.setChildrenAges(Arrays.asList(4, 9));
        // The single-adult room comes first, so the indexes follow list order.
        String json = SearchParamSerializer.serializeRooms(Arrays.asList(new SearchRoomModel(1, 0), family));
        PreferenceService.getInstance().setPreference(PreferenceService.PreferenceKey.ROOMS_LIST_SERIALIZED, json, context);

        assertEquals(2, BasicSearchParamPersisterUtil.getRoomCount(context));
        assertEquals(1, BasicSearchParamPersisterUtil.getNumberOfAdults2(context, 0));
        assertEquals(2, BasicSearchParamPersisterUtil.getNumberOfChildren2(context, 1));
        // The ages come back in the order they were set.
        assertEquals(Arrays.asList(4, 9), BasicSearchParamPersisterUtil.getChildrenAges2(context, 1));
    }
}
