/*
 * Checks how HeaderGridView wraps its adapter once headers are added. Each header takes a full row
 * of srp_grid_column_count cells ahead of the adapter's items, with the cells beside it invisible.
 * Adding a header after a plain adapter is set throws IllegalStateException.
 */
package com.norbevia.android.common.widget.headergridview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** A header takes a whole row of the grid before the adapter's items; none can follow a plain adapter. */
@RunWith(RobolectricTestRunner.class)
public class HeaderGridViewTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private ArrayAdapter<String> items() {
        return new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, Arrays.asList("a", "b", "c"));
    }

    @Test
    public void headerFillsTheFirstRow() {
        HeaderGridView grid = new HeaderGridView(context);
        grid.addHeader(new View(context), "header");
        grid.setAdapter(items());

        ListAdapter adapter = grid.getAdapter();
        // The column count comes from resources, so the expected positions follow it: with 2
        // columns, the three items start at position 2 and the count is 5.
        int columns = context.getResources().getInteger(com.norbevia.android.R.integer.srp_grid_column_count);
        assertEquals(columns + 3, adapter.getCount());
        assertEquals("header", adapter.getItem(0));
        // With more than one column, position 1 is the cell beside the header, and it is kept
        // invisible.
        assertEquals(View.INVISIBLE, adapter.getView(1, null, grid).getVisibility());
        assertSame("a", adapter.getItem(columns));
    }

    @Test
    public void aSecondHeaderLeavesTheFirstInItsRow() {
        HeaderGridView grid = new HeaderGridView(context);
        View first = new View(context);
        grid.addHeader(first, "first");
        grid.addHeader(new View(context), "second");
        grid.setAdapter(items());

        // The first header's view is expected inside the parent returned for position 0, so adding
        // a second header must not move it out of that row.
        assertSame(first.getParent(), grid.getAdapter().getView(0, null, grid));
    }

    @Test(expected = IllegalStateException.class)
    public void noHeaderAfterAPlainAdapter() {
        HeaderGridView grid = new HeaderGridView(context);
        grid.setAdapter(items());

        // The adapter was set with no headers, so this call is expected to throw.
        grid.addHeader(new View(context), null);
    }
}
