/*
 * Checks that SRPKeyFilterTag equality ignores the selected flag and the value. A HashSet given
 * the same filter twice keeps one tag, while a different tag type with the same label stays
 * distinct.
 */
package com.norbevia.android.logic.search.sortandfilter.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

/** Key filter tags are told apart by type and label only, so a set keeps one per filter. */
public class SRPKeyFilterTagTest {

    @Test
    public void selectedAndUnselectedTagOfSameFilterAreOneTag() {
        Set<SRPKeyFilterTag> tags = new HashSet<>();
        tags.add(new SRPKeyFilterTag.Builder(SRPKeyFilterTagType.PINNED_PRICE).withLabel("$100").withSelected(true).build());
        tags.add(new SRPKeyFilterTag.Builder(SRPKeyFilterTagType.PINNED_PRICE).withLabel("$100").withValue("100").build());

        // Two adds, one entry: the second tag differs from the first only in selected and value.
        assertEquals(1, tags.size());
        assertNotEquals(new SRPKeyFilterTag.Builder(SRPKeyFilterTagType.PINNED_PRICE).withLabel("$100").build(),
                new SRPKeyFilterTag.Builder(SRPKeyFilterTagType.PINNED_STAR_RATING).withLabel("$100").build());
    }
}
