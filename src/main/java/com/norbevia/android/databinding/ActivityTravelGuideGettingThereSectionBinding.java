/*
 * Fills the getting-there section screen from its view model in one pass when setViewModel is
 * called. It sets the title, an optional description, the directions button and a list of
 * sub-sections whose rows report taps by position. Nothing is observed, so later changes to the
 * view model's values aren't shown unless setViewModel runs again.
 */
package com.norbevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbevia.android.R;
import com.norbevia.android.ui.travelguide.gettingthere.viewmodel.TravelGuideGettingThereSectionViewModel;

/**
 * Binding of layout/activity_travel_guide_getting_there_section: the toolbar (the section's name),
 * its description, the directions button (for a way in only) and the list of its ways in (a tap
 * opens one).
 */
public class ActivityTravelGuideGettingThereSectionBinding extends ViewDataBinding {

    public final Toolbar toolbar;
    public final TextView description;
    public final Button directions;
    public final RecyclerView recyclerView;

    protected ActivityTravelGuideGettingThereSectionBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        toolbar = root.findViewById(R.id.toolbar);
        description = root.findViewById(R.id.getting_there_description);
        directions = root.findViewById(R.id.getting_there_directions);
        recyclerView = root.findViewById(R.id.recyclerView);
    }

    public static ActivityTravelGuideGettingThereSectionBinding bind(View root) {
        return new ActivityTravelGuideGettingThereSectionBinding(root);
    }

    public void setViewModel(TravelGuideGettingThereSectionViewModel viewModel) {
        toolbar.setTitle(viewModel.getTitle());
        description.setText(viewModel.getDescription());
        // A null description hides the text view with GONE, while an empty string still shows it.
        description.setVisibility(viewModel.getDescription() == null ? View.GONE : View.VISIBLE);
        directions.setVisibility(viewModel.hasDirections() ? View.VISIBLE : View.GONE);
        // The listener is set whether or not the button is shown, but a GONE button can't be
        // tapped.
        directions.setOnClickListener(v -> viewModel.onDirectionsClicked());
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // The adapter keeps no copy of the data: it asks the view model for the sub-sections on
        // every count and bind. Since nothing calls a notify method, the rows match the list as it
        // stands when the RecyclerView lays them out.
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(viewModel.getSubSections().get(position).getSectionName());
                // As in the getting-there list, the position is read at tap time and passed to
                // onSubSectionClicked.
                holder.itemView.setOnClickListener(v -> viewModel.onSubSectionClicked(holder.getAdapterPosition()));
            }

            @Override
            public int getItemCount() {
                // A null list gives zero rows, so onBindViewHolder is never reached and its get()
                // never runs on null.
                return viewModel.getSubSections() == null ? 0 : viewModel.getSubSections().size();
            }
        });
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
