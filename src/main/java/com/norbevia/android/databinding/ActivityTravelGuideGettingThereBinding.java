/*
 * Connects the getting-there screen to its view model. setViewModel sets the city as the toolbar
 * subtitle, installs a SectionAdapter and observes the model's loading and sections LiveData,
 * using the screen's context as lifecycle owner. Each sections update replaces the adapter's copy
 * and redraws the list, and a tapped row reports its current position back to the view model. The
 * progress bar follows the loading flag.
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
import com.norbevia.android.logic.travelguide.model.GettingThereParams;
import com.norbevia.android.presentation.common.widget.TestableProgressBar;
import com.norbevia.android.ui.travelguide.gettingthere.viewmodel.TravelGuideGettingThereViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Binding of layout/activity_travel_guide_getting_there: the toolbar (the city as its subtitle),
 * the progress bar (shown while loading) and the list of the city's getting-there sections (a tap
 * opens one). It follows the view model's data while the screen lives.
 */
public class ActivityTravelGuideGettingThereBinding extends ViewDataBinding {

    public final Toolbar toolbar;
    public final TestableProgressBar progressBar;
    public final RecyclerView recyclerView;

    protected ActivityTravelGuideGettingThereBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        toolbar = root.findViewById(R.id.toolbar);
        progressBar = root.findViewById(R.id.progressBar);
        recyclerView = root.findViewById(R.id.recyclerView);
    }

    public static ActivityTravelGuideGettingThereBinding bind(View root) {
        return new ActivityTravelGuideGettingThereBinding(root);
    }

    public void setViewModel(TravelGuideGettingThereViewModel viewModel) {
        toolbar.setSubtitle(viewModel.getCityName());
        SectionAdapter adapter = new SectionAdapter(viewModel);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        // The root's context must be a LifecycleOwner, as an AppCompatActivity is, or this cast
        // throws. The observers then receive updates only while the owner is started, and they are
        // removed when it is destroyed.
        LifecycleOwner owner = (LifecycleOwner) getRoot().getContext();
        // A null or false loading value hides the bar with GONE, so it takes up no space.
        viewModel.getLoading().observe(owner, loading -> progressBar.setVisibility(Boolean.TRUE.equals(loading) ? View.VISIBLE : View.GONE));
        viewModel.getSections().observe(owner, adapter::setSections);
    }

    /**
     * The adapter keeps its own copy of the sections, so the rows don't change until setSections
     * swaps a new list in.
     */
    private static final class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final TravelGuideGettingThereViewModel viewModel;
        private final List<GettingThereParams> sections = new ArrayList<>();

        SectionAdapter(TravelGuideGettingThereViewModel viewModel) {
            this.viewModel = viewModel;
        }

        void setSections(List<GettingThereParams> newSections) {
            sections.clear();
            sections.addAll(newSections);
            // Every row is redrawn, because the new list isn't compared with the old one.
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(sections.get(position).getSectionName());
            // The position is read at tap time rather than captured at bind time, so a row moved
            // by a later update reports where it is now.
            holder.itemView.setOnClickListener(v -> viewModel.onSectionClicked(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            // The count is zero until the first sections update arrives, so the list starts empty.
            return sections.size();
        }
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
