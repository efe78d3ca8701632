/*
 * Trip planner view model with a soft sign-in step. After items load, the animation controller
 * decides whether to animate. If it does, after a delay of 800 it marks itself animated, shows the
 * item decoration and notifies the interaction listener. The decoration starts hidden and reaches
 * the list through getItemDecoration.
 */
package com.norbevia.android.presentation.softsignin.viewmodel;

import androidx.recyclerview.widget.RecyclerView;

import com.norbevia.android.presentation.planner.router.TripPlannerRouter;
import com.norbevia.android.presentation.planner.viewmodel.TripPlannerViewModelImpl;

import core.android.app.logic.shortlist.planner.TripPlannerItem;
import core.android.app.presentation.common.widget.list.adapter.factory.ItemViewModelFactory;
import core.android.app.presentation.planner.data.TripPlannerDataSource;
import core.android.app.presentation.planner.viewmodel.TripPlannerItemViewModel;
import core.android.app.presentation.softsignin.animation.SoftSignInAnimationController;
import core.android.app.presentation.softsignin.decoration.SoftSignInItemDecoration;

import java.util.List;

public class SoftSignInTripPlannerViewModel extends TripPlannerViewModelImpl {

	private final SoftSignInAnimationController scheduler;
	private final SoftSignInItemDecoration loadingDecoration;

	public SoftSignInTripPlannerViewModel(TripPlannerRouter router,
			TripPlannerDataSource dataSource, k.a.a<ItemViewModelFactory<TripPlannerItem, TripPlannerItemViewModel>> viewModelProvider,
			SoftSignInAnimationController scheduler, SoftSignInItemDecoration loadingDecoration) {
		super(router, dataSource, viewModelProvider);
		this.scheduler = scheduler;
		this.loadingDecoration = loadingDecoration;
		// Stays hidden until the delayed task turns it on.
		this.loadingDecoration.setVisible(false);
	}

	@Override
	public RecyclerView.l_2 getItemDecoration() {
		return loadingDecoration;
	}

	@Override
	protected void onItemsLoaded(List<TripPlannerItem> content) {
		super.onItemsLoaded(content);
		// The delayed task runs only when the controller approves this content. The property
		// notification below fires on every load regardless.
		if (scheduler.shouldAnimate(content)) {
			scheduler.runDelayed(800L, () -> {
				scheduler.setAnimated(true);
				loadingDecoration.setVisible(true);
				getInteractionListener().onSoftSignInAnimationFinished();
			});
		}
		notifyPropertyChanged(343);
	}
	@Override
	public boolean isSoftSignInCardShown() {
		// True only when a first item exists and is the soft sign-in card. An empty list gives
		// false without reaching get(0).
		return getItems().size() > 0 && getItems().get(0) instanceof SoftSignInCardViewModel;
	}

}
