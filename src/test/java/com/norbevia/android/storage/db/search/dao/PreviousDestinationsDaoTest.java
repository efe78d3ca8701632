/*
 * Adds destinations for one user and for a null user with a limit of three, then reads the list,
 * reads the latest destination, and clears the list.
 */
package com.norbevia.android.storage.db.search.dao;

import static org.junit.Assert.assertEquals;

import android.content.Context;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The search form keeps each user's latest destinations, newest first, without repeats. */
@RunWith(RobolectricTestRunner.class)
public class PreviousDestinationsDaoTest {

    @Test
    public void keepsTheNewestDestinationsOfEachUser() {
        Context context = RuntimeEnvironment.getApplication();
        PreviousDestinationsDao dao = new PreviousDestinationsDao();

        // Five adds with limit 3. The repeated Paris moves to the front, so the newest-first list
        // without repeats is Lima, Paris, Oslo, Rome, and the limit drops Rome.
        dao.addDestination("a@b.c", "Paris", 3, context);
        dao.addDestination("a@b.c", "Rome", 3, context);
        dao.addDestination("a@b.c", "Oslo", 3, context);
        dao.addDestination("a@b.c", "Paris", 3, context);
        dao.addDestination("a@b.c", "Lima", 3, context);
        dao.addDestination(null, "Kyiv", 3, context);

        // Asking for five still returns three, so the limit given when adding caps what is kept.
        assertEquals(Arrays.asList("Lima", "Paris", "Oslo"), dao.getPreviousDestinations("a@b.c", 5, context));
        assertEquals("Kyiv", dao.getPreviousDestination(null, context));

        // Clearing one user empties that user's list.
        dao.clearPreviousDestinations("a@b.c", context);
        assertEquals(0, dao.getPreviousDestinations("a@b.c", 5, context).size());
    }
}
