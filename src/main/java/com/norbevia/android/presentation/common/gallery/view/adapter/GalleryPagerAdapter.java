/*
 * Thumbnails are built as drawee views, one a page, and removed again when the pager lets them go.
 * The mark is only the view's selected state, and it is set just when a page is built. setItems
 * and setSelectedPosition both notify the pager, and because getItemPosition answers POSITION_NONE
 * every shown page is rebuilt, which is how the mark moves. The list comes from the constructor,
 * and getCount reads its size.
 */
package com.norbevia.android.presentation.common.gallery.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.facebook.common.internal.Supplier;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.GenericDraweeView;
import com.norbevia.android.logic.api.hotelimage.model.ImageData;

import java.util.List;

/**
 * The tablet gallery's thumbnails, one picture a page: the selected one is marked, and tapping a
 * thumbnail tells the listener its position.
 */
public class GalleryPagerAdapter extends PagerAdapter {

    /**
     * A thumbnail was tapped.
     */
    public interface OnItemSelectedListener {

        void onItemSelected(int position);
    }

    private final Context context;
    private final Supplier<PipelineDraweeControllerBuilder> imageLoader;
    private List<ImageData> items;
    /**
     * May stay null; taps are then ignored by the check in the click handler.
     */
    private OnItemSelectedListener onItemSelectedListener;
    /**
     * Starts at 0, so the first thumbnail is marked until setSelectedPosition is called; the value
     * is not range-checked, and a position past the end marks none.
     */
    private int selectedPosition;

    public GalleryPagerAdapter(Context context, Supplier<PipelineDraweeControllerBuilder> imageLoader,
            List<ImageData> items) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.items = items;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public void setItems(List<ImageData> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Marks the thumbnail at the position (the others lose the mark).
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Moving the mark from 0 to 2 rebuilds the pages: page 0 comes back unselected, and page 2
        // comes back selected.
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        GenericDraweeView view = new GenericDraweeView(context);
        view.setController(imageLoader.get().setUri(items.get(position).getBaseUrl()).build());
        // Only a page built after setSelectedPosition shows the new mark, which is why that method
        // notifies the pager.
        view.setSelected(position == selectedPosition);
        view.setOnClickListener(v -> {
            if (onItemSelectedListener != null) {
                // The position is the one captured when this page was built; rebuilding on every
                // change keeps it matching the list.
                onItemSelectedListener.onItemSelected(position);
            }
        });
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added to the container.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
