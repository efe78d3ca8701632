/*
 * Holds the title and close button of a coming-soon dialog, shows a hub item's title, and keeps
 * the item so callers can read it back. No listener is attached to the close button here. Nothing
 * is observed, so the binding hooks are empty and never report pending work.
 */
package com.norbevia.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.presentation.travelguide.hub.viewmodel.HubItem;

/**
 * Binding of layout/dialog_section_coming_soon: the section's title and the close button.
 */
public class DialogSectionComingSoonBinding extends ViewDataBinding {

    public final TextView title;
    public final Button closeButton;

    /**
     * The last item passed to setHubItem, possibly null.
     */
    private HubItem hubItem;

    protected DialogSectionComingSoonBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        title = root.findViewById(R.id.section_coming_soon_title);
        closeButton = root.findViewById(R.id.closeButton);
    }

    public static DialogSectionComingSoonBinding bind(View root) {
        return new DialogSectionComingSoonBinding(root);
    }

    public void setHubItem(HubItem hubItem) {
        this.hubItem = hubItem;
        // A null item clears the title instead of throwing. The text is set at once rather than
        // deferred to executeBindings.
        title.setText(hubItem == null ? null : hubItem.getTitle());
    }

    public HubItem getHubItem() {
        return hubItem;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }
}
