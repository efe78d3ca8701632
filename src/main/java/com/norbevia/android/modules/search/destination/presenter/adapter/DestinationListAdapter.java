/*
 * Feeds a ListView from a list of destination entries in which separator entries act as section
 * headings and every other entry is shown as a name. getItemViewType sorts each position into one
 * of two kinds, and getView inflates or reuses the layout for that kind and fills its text. Item
 * rows show the entry's name, and separator rows show a string resource looked up through the
 * stored context. The list is held by reference, not copied.
 */
package com.norbevia.android.modules.search.destination.presenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.modules.search.destination.model.DestinationListItem;
import com.norbevia.android.modules.search.destination.model.DestinationListSeparatorItem;
import com.norbevia.android.modules.search.destination.model.SimpleDestinationListItem;

import java.util.List;

public class DestinationListAdapter extends BaseAdapter {

	private static final int TYPE_ITEM = 0;
	private static final int TYPE_SEPARATOR = 1;

	private final List<DestinationListItem> data;
	private final LayoutInflater inflater;
	private final Context context; 

	public DestinationListAdapter(Context context, List<DestinationListItem> data) {
		this.context = context;
		this.data = data;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getItemViewType(int position) {
		// Any entry that is not a separator counts as an item row, so getView's cast assumes all
		// such entries are SimpleDestinationListItem.
		return data.get(position) instanceof DestinationListSeparatorItem ? TYPE_SEPARATOR : TYPE_ITEM;
	}

	@Override
	public int getViewTypeCount() {
		// Must equal the number of distinct values getItemViewType returns (0 and 1) so the
		// ListView keeps one recycle pool per kind.
		return 2;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change whenever entries move.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// Boxed so it can be compared with the Integer tag stored on a recycled view.
		Integer type = getItemViewType(position);

		// A recycled view is reused only when its tag records the kind this position needs;
		// otherwise the matching layout is inflated and tagged.
		if (view == null || !view.getTag().equals(type)) {
			switch (type) {
			case TYPE_ITEM:
				view = inflater.inflate(R.layout.ser_des_p_searchdestination_list_item, null);
				break;
			case TYPE_SEPARATOR:
				view = inflater.inflate(R.layout.ser_des_p_searchdestination_list_item_separator, null);
				break;
			default:
				break;
			}
			view.setTag(type);
		}
		switch (type) {
		case TYPE_ITEM:
			((TextView) view).setText(((SimpleDestinationListItem) getItem(position)).getName());
			break;
		case TYPE_SEPARATOR:
			((TextView) view).setText(context.getString( ((DestinationListSeparatorItem) getItem(position)).getResource() ));
			break;
		default:
			break;
		}
		return view;
	}
}
