/*
 * Home-page "need a hotel" fragment. onAttachReady injects the experiment and view model through a
 * component built on the home-page activity. onCreateView inflates one of two layouts, chosen by
 * the experiment. It starts the view model's model observation and binds it to the inflated
 * layout. The static newInstance forwards to the Companion.
 */
package com.norbevia.android.presentation.homepage.modules.needahotel.presenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.databinding.NeedAHotelBinding;
import com.norbevia.android.databinding.NewNeedAHotelBinding;
import com.norbevia.android.di.component.homepage.NeedAHotelComponent;
import com.norbevia.android.logic.mvt.experiment.KesOnAppExperiment;
import com.norbevia.android.presentation.homepage.modules.common.presenter.NewHomePageModuleFragment;
import com.norbevia.android.presentation.homepage.modules.needahotel.viewmodel.NeedAHotelViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NeedAHotelModuleFragment extends NewHomePageModuleFragment {
    /**
     * Filled by inject in onAttachReady; onCreateView reads it, so injection has to come first.
     */
    public KesOnAppExperiment kesOnAppExperiment;
    public NeedAHotelViewModel viewModel;
    public static final NeedAHotelModuleFragment.Companion Companion = new NeedAHotelModuleFragment.Companion(null);

    public final KesOnAppExperiment getKesOnAppExperiment() {
        return this.kesOnAppExperiment;
    }

    @Override
    public void onAttachReady() {
        // Unlike the campaign fragment, this fragment injects only itself and passes nothing to an
        // analytics aspect.
        NeedAHotelComponent.factory.create(this.getHomePageActivity()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        if (this.getKesOnAppExperiment().isEnabled()) {
            // DataBindingUtil returns a general binding, so it is cast to the class generated for
            // that layout.
            ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.new_need_a_hotel, container, false);
            NewNeedAHotelBinding binding = (NewNeedAHotelBinding) inflated;
            // observeModel runs every time a view is created, before the view model is bound.
            this.getViewModel().observeModel();
            binding.setViewModel(this.getViewModel());
            view = binding.getRoot();
        } else {
            ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.need_a_hotel, container, false);
            NeedAHotelBinding binding = (NeedAHotelBinding) inflated;
            this.getViewModel().observeModel();
            binding.setViewModel(this.getViewModel());
            view = binding.getRoot();
        }
        return view;
    }

    @Override
    protected NeedAHotelViewModel getViewModel() {
        return this.viewModel;
    }

    public static final NeedAHotelModuleFragment newInstance() {
        return Companion.newInstance();
    }

    public static final class Companion {
        public final NeedAHotelModuleFragment newInstance() {
            return new NeedAHotelModuleFragment();
        }

        private Companion() {
        }

        /**
         * The marker argument is ignored, and the static field passes null; it only reaches the
         * private constructor.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
