package k.b;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the list decoration of a sticky-headers library that the original build used under
 * this shrunk name for the calendar's month list (which library the use does not show, and none is
 * served here). It takes the list's adapter and adds no offsets or drawing: the calendar's month
 * rows carry their own titles.
 */
public class b_2 extends RecyclerView.ItemDecoration {

    private final RecyclerView.Adapter<?> adapter;

    public b_2(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
    }
}
