/*
 * List adapter for the CHP drawer. It reads the fragment's list directly on every call, so the
 * fragment's changes show once it notifies. An entry row shows its title with its icon on the
 * left. Any other item shows a sign-in prompt only while the user is signed out, and tapping that
 * prompt calls the listener.
 */
package com.norbevia.android.modules.chp.navigationdrawer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.session.user.state.ContextHolder;

import java.util.List;

/**
 * The rows of the CHP drawer, on the fragment's own list (which it changes and then notifies):
 * an entry shows its icon and title; the header offers a signed-out user to sign in, which goes to
 * the listener.
 */
public class DrawerMenuAdapter extends BaseAdapter {

    private final Context context;
    private final List<DrawerMenuItem> items;
    private DrawerMenuListener listener;

    public DrawerMenuAdapter(Context context, List<DrawerMenuItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setListener(DrawerMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public DrawerMenuItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Each row's id is the item's own id; the header's is -1.
        return items.get(position).id;
    }

    @Override
    public boolean isEnabled(int position) {
        return items.get(position).clickable;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the list ask isEnabled per row. The header is not clickable as a
        // list item, so its prompt works through the row's own click listener.
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is built on every call, so the signed-in state is read afresh each time a row
        // is drawn.
        TextView row = new TextView(context);
        DrawerMenuItem item = getItem(position);
        if (item instanceof DrawerMenuEntry) {
            DrawerMenuEntry entry = (DrawerMenuEntry) item;
            row.setText(entry.titleResId);
            row.setCompoundDrawablesWithIntrinsicBounds(entry.iconResId, 0, 0, 0);
        } else if (!ContextHolder.INSTANCE.isSignedIn()) {
            row.setText(R.string.chp_nav_p_sign_in);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so one set later still reaches rows
                    // already built. With none set, the tap does nothing.
                    if (listener != null) {
                        listener.onSignInRequested();
                    }
                }
            });
        }
        return row;
    }
}
