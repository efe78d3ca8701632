/*
 * Shows a frameless, narrow dialog with a static map image loaded from the image URL of a
 * MapImageResult. Without data or without a URL the inflated layout is shown as is.
 */
package com.norbevia.android.modules.tablet.reservation.list.presenter.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbevia.android.R;
import com.norbevia.android.common.widget.image.LoaderImageView;
import com.norbevia.android.modules.reservation.shared.model.MapImageResult;
import com.norbevia.android.modules.tablet.common.fragments.BaseDialogFragment;

public class OfflineReservationMapDialogFragment extends BaseDialogFragment {

    final private MapImageResult mapData;
    
    public OfflineReservationMapDialogFragment() {
        // A fragment built with no arguments has no map data and shows only the empty layout.
        this(null);
    }
    
    public OfflineReservationMapDialogFragment(MapImageResult data) {
        mapData = data;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.default_tablet_dialog_theme_class_narrow);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.tab_res_lis_p_reservationmap_offline, container);
        
        if (mapData != null && mapData.imageUrl != null) {
            // Relies on the layout's first child being a LoaderImageView; the cast fails for any
            // other view.
            LoaderImageView img = (LoaderImageView) view.getChildAt(0);
            img.loadUrls(mapData.imageUrl);
        }
        
        return view;
    }
}
