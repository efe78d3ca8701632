package com.norbevia.android.modules.tablet.common.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbevia.android.R;

/**
 * The views of a tablet popup: the area around it (a tap there closes it), its box placed under
 * its anchor, which holds the title and the popup's content.
 */
public class DialogViewHolder {

    public final View outsideArea;
    public final ViewGroup contentContainer;
    public final TextView titleView;

    public DialogViewHolder(View layout) {
        outsideArea = layout.findViewById(R.id.tab_ser_for_p_searchforminputdialog_outside);
        contentContainer = (ViewGroup) layout.findViewById(R.id.tab_ser_for_p_searchforminputdialog_content);
        titleView = (TextView) layout.findViewById(R.id.tab_ser_for_p_searchforminputdialog_title);
    }
}
