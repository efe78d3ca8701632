package app.core.base.presentation.common.widget.paging;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list's rows, page by page: the rows of the adapter it wraps, then, while the list has a next
 * page, a progress row. When the progress row comes into view the listener is asked once for more
 * rows; the next page added (addItems) lets it ask again.
 */
public class PagingAdapter<T> extends BaseAdapter {

    /** Asked for more rows when the progress row shows. */
    public interface LoadMoreListener {
        void onLoadMore(PagingAdapter<?> instance);
    }

    private final Context context;
    private final BaseAdapter adapter;
    private final int progressLayoutId;
    private final List<T> items = new ArrayList<>();
    private LoadMoreListener loadMoreListener;
    private boolean hasNextPage;
    private boolean loading;
    private int currentPage;

    public PagingAdapter(Context context, BaseAdapter adapter, int progressLayoutId) {
        this.context = context;
        this.adapter = adapter;
        this.progressLayoutId = progressLayoutId;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /** Adds a page's items: the page count grows by one and the next page may be asked for. */
    public void addItems(List<T> page) {
        items.addAll(page);
        currentPage++;
        loading = false;
        notifyDataSetChanged();
    }

    /** The pages added so far, at least 1. */
    public int getCurrentPage() {
        return Math.max(1, currentPage);
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return adapter.getCount() + (hasNextPage ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        return isProgressRow(position) ? null : adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return isProgressRow(position) ? adapter.getViewTypeCount() : adapter.getItemViewType(position);
    }

    @Override
    public boolean isEnabled(int position) {
        return !isProgressRow(position) && adapter.isEnabled(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (!isProgressRow(position)) {
            return adapter.getView(position, convertView, parent);
        }
        if (!loading && loadMoreListener != null) {
            loading = true;
            loadMoreListener.onLoadMore(this);
        }
        return convertView != null ? convertView : LayoutInflater.from(context).inflate(progressLayoutId, parent, false);
    }

    private boolean isProgressRow(int position) {
        return position >= adapter.getCount();
    }
}
