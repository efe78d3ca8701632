/*
 * Turns hotels into card view models on each setHotels call, and reuses row views by storing each
 * row's data binding as a tag on its root view. The factory supplies a new view model for every
 * hotel, and the cards list is replaced in full on each call.
 */
package com.norbevia.android.presentation.search.result.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.norbevia.android.databinding.SerResPHotelCardLayoutBinding;
import com.norbevia.android.logic.api.search.model.Hotel;
import com.norbevia.android.presentation.search.result.viewmodel.cards.SearchResultCardViewModel;
import com.norbevia.android.ui.search.result.card.SearchResultOffer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * The results list: a card a hotel found, each bound to its own card view model (placed by its
 * position on the page, from 1).
 */
public class SearchResultCardAdapter extends BaseAdapter {

    private final Supplier<SearchResultCardViewModel> cardFactory;
    /**
     * The cards are in the same order as the hotels last passed in, and they are the adapter's
     * only row data.
     */
    private final List<SearchResultCardViewModel> cards = new ArrayList<>();

    public SearchResultCardAdapter(Supplier<SearchResultCardViewModel> cardFactory) {
        this.cardFactory = cardFactory;
    }

    /**
     * Every call drops the old cards and builds new ones. An empty list leaves the count at zero.
     */
    public void setHotels(List<Hotel> hotels) {
        cards.clear();
        for (Hotel hotel : hotels) {
            SearchResultCardViewModel card = cardFactory.get();
            card.bindCard(new SearchResultOffer(hotel, hotel.getSponsored(), hotel.isUnavailable()));
            // The placement comes from the size before the add, so the first hotel gets 1 and the
            // third gets 3.
            card.setPlacement(cards.size() + 1, false);
            cards.add(card);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public SearchResultCardViewModel getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the card's property id, not its position.
        return cards.get(position).getPropertyId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row brings back the binding tagged on it earlier. A new row is inflated
        // without being attached to the parent, since the list attaches it.
        SerResPHotelCardLayoutBinding binding = convertView != null ? (SerResPHotelCardLayoutBinding) convertView.getTag(com.norbevia.android.R.id.hotelCard)
                : SerResPHotelCardLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        binding.getRoot().setTag(com.norbevia.android.R.id.hotelCard, binding);
        binding.setViewModel(getItem(position));
        // This binds the new view model now, so the row shows its hotel before it is drawn, not a
        // frame later.
        binding.executePendingBindings();
        return binding.getRoot();
    }
}
