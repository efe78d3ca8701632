/*
 * Wires the travel guide hub screen to its view model by hand. setViewModel puts a vertical list
 * adapter over the view model's items and sends summary and row taps back to the view model. It
 * also observes the subtitle and the summary, using the root view's context as the lifecycle
 * owner. The overridden data-binding hooks do nothing, so every screen update arrives through
 * those observers or the adapter rather than through executeBindings.
 */
package com.norbevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbevia.android.R;
import com.norbevia.android.presentation.travelguide.hub.viewmodel.HubItem;
import com.norbevia.android.presentation.travelguide.hub.viewmodel.TravelGuideHubViewModel;

import java.util.List;

/**
 * Binding of layout/activity_travel_guide_hub: the toolbar (the destination as its subtitle), the
 * reservation's summary (hotel and stay; a tap opens the reservation) and the list of the hub's
 * sections (a tap opens one). It follows the view model's data while the screen lives.
 */
public class ActivityTravelGuideHubBinding extends ViewDataBinding {

    public final Toolbar toolbar;
    public final TextView summary;
    public final RecyclerView recyclerView;

    /**
     * Passes no data binding component and no observable fields to the base class, then finds each
     * view by id; a layout lacking one of these ids leaves that field null.
     */
    protected ActivityTravelGuideHubBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        toolbar = root.findViewById(R.id.toolbar);
        summary = root.findViewById(R.id.travel_guide_hub_summary);
        recyclerView = root.findViewById(R.id.recyclerView);
    }

    public static ActivityTravelGuideHubBinding bind(View root) {
        return new ActivityTravelGuideHubBinding(root);
    }

    /**
     * Meant to be called once after bind: each call builds a new adapter and adds more observers
     * on top of earlier ones instead of replacing them.
     */
    public void setViewModel(TravelGuideHubViewModel viewModel) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(new SectionAdapter(viewModel));
        summary.setOnClickListener(v -> viewModel.onSummaryClicked());
        // The root view's context must be a LifecycleOwner, for example an AppCompatActivity, or
        // this cast throws ClassCastException; both observers stop when that owner is destroyed.
        LifecycleOwner owner = (LifecycleOwner) getRoot().getContext();
        viewModel.getSubtitle().observe(owner, toolbar::setSubtitle);
        viewModel.getSummary().observe(owner, hubSummary -> {
            // A null summary hides the view with GONE, so it takes no space; the text is only
            // written when a summary exists, so hiding keeps the last text.
            summary.setVisibility(hubSummary == null ? View.GONE : View.VISIBLE);
            if (hubSummary != null) {
                // The hotel name is on the first line and the date range on the second.
                summary.setText(hubSummary.getHotelName() + "\n" + hubSummary.getDateRange());
            }
        });
    }

    /**
     * Adapter over one list reference taken when it is created; it never calls a notify method, so
     * rows show that list as it stands when they are laid out.
     */
    private static final class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final TravelGuideHubViewModel viewModel;
        private final List<HubItem> items;

        SectionAdapter(TravelGuideHubViewModel viewModel) {
            this.viewModel = viewModel;
            // Keeps whatever list getItems returns; this adapter makes no copy of its own.
            this.items = viewModel.getItems();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row is the platform's one-line list item, whose root is a TextView;
            // onBindViewHolder depends on that for its cast.
            View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(items.get(position).getTitle());
            // Reads the holder's position when the tap happens rather than capturing position, so
            // the index matches where the row sits at that moment.
            holder.itemView.setOnClickListener(v -> viewModel.onSectionClicked(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * No variables or observable fields exist, so the data-binding hooks below are empty, refuse
     * every variable id and never report pending work.
     */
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
