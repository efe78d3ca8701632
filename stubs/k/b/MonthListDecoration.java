package k.b;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the list decoration of a sticky-headers library that the original build used under
 * the shrunk name b_2 for the calendar's month list (which library the use does not show, and none is
 * served here). It takes the list's adapter and adds no offsets or drawing: the calendar's month
 * rows carry their own titles.
 */
public class MonthListDecoration extends RecyclerView.ItemDecoration {

    private final RecyclerView.Adapter<?> adapter;

    public MonthListDecoration(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
    }
}
