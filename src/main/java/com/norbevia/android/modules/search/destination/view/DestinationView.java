/*
 * Looks up the destination screen's text input, search button and list once from a window and
 * hands them out through getters, so callers attach behaviour to them.
 */
package com.norbevia.android.modules.search.destination.view;

import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.norbevia.android.R;

public class DestinationView {

    private final EditText input;
    private final ImageButton submit;
    private final ListView listView;

    /**
     * The window must already hold the inflated layout, or findViewById returns null and these
     * fields stay null.
     */
    public DestinationView(Window window) {
        input = (EditText) window.findViewById(R.id.ser_des_p_searchdestination_title_txt_input);
        submit = (ImageButton) window.findViewById(R.id.ser_des_p_searchdestination_title_btn_search);
        listView = (ListView) window.findViewById(android.R.id.list);
    }

    public EditText getInput() {
        return input;
    }

    public ImageButton getSubmit() {
        return submit;
    }

    public ListView getListView() {
        return listView;
    }
}
