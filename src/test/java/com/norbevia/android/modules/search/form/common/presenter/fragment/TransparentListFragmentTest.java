/*
 * Tests how the search-form list fragments pass row clicks on. RowsAdapter records each click as
 * "position:item" and returns an upper-cased copy of each row from getItemData. show() adds the
 * fragment with commitNow and only then sets the adapter, and click() builds a row view and fires
 * performItemClick for it. One test checks that a click reaches the handler with that row's data
 * and the list it happened in. The other checks that the padded variant's root view is the list.
 */
package com.norbevia.android.modules.search.form.common.presenter.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.norbevia.android.modules.search.form.common.adapter.ListItemListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The search form's list fragments hand a row click to that row's own handler, with the row's
 * data item.
 */
@RunWith(RobolectricTestRunner.class)
public class TransparentListFragmentTest {

    /** An adapter of rows that handles its own clicks, as the form's list adapters do. */
    private static class RowsAdapter extends ArrayAdapter<String> implements ListItemListener {
        /**
         * Holds each handled click as "position:item", so a check can tell both which handler ran
         * and which data it got.
         */
        final List<String> clicked = new ArrayList<>();
        /**
         * Holds the list view the handler was given, so the test can check it is the fragment's
         * own list.
         */
        ListView clickedIn;

        RowsAdapter(FragmentActivity activity) {
            super(activity, android.R.layout.simple_list_item_1, Arrays.asList("Dates", "Rooms"));
        }

        @Override
        public ItemHandler getItemHandler(int position) {
            // Each handler captures its own position, so a click dispatched to the wrong row's
            // handler would record a different prefix.
            return (list, view, item, id) -> {
                clickedIn = list;
                clicked.add(position + ":" + item);
            };
        }

        @Override
        public Object getItemData(int position) {
            // The copy is upper-cased so that data from getItemData can be told apart from the
            // adapter's plain strings. For example, "Rooms" becomes "ROOMS".
            return getItem(position).toUpperCase();
        }
    }

    private RowsAdapter show(TransparentListFragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once, so its view exists when the method returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RowsAdapter rows = new RowsAdapter(activity);
        fragment.setListAdapter(rows);
        return rows;
    }

    private static void click(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        // Clicks with the position also used as the row id.
        list.performItemClick(row, position, position);
    }

    @Test
    public void aRowClickGoesToThatRowsHandlerWithItsData() {
        TransparentListFragment fragment = new TransparentListFragment();
        RowsAdapter rows = show(fragment);

        click(fragment.getListView(), 1);

        // Row 1 holds "Rooms", so its handler records 1 with the upper-cased data: "1:ROOMS".
        assertEquals(Arrays.asList("1:ROOMS"), rows.clicked);
        assertSame(fragment.getListView(), rows.clickedIn);
    }

    @Test
    public void thePaddedListShowsTheRowsInItsOwnLayout() {
        TransparentListFragmentWithPaddings fragment = new TransparentListFragmentWithPaddings();
        RowsAdapter rows = show(fragment);

        // In the padded variant the fragment's root view is the ListView itself.
        assertSame(fragment.getView(), fragment.getListView());
        assertSame(rows, fragment.getListView().getAdapter());
    }
}
