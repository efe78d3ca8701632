/*
 * View model for the navigation bar: it exposes the unread message count and the login state to
 * data binding, routes menu selections and tracks them. The count arrives from
 * UnreadMessageCountModel's LiveData, observed for the owner's lifecycle, and is kept in a
 * delegated observable property; onResume asks the model to fetch again. User change events from
 * UserService arrive on the main thread and only trigger a binding notification. The constructor
 * subscribes and registers the instance as a lifecycle observer, and onDestroy disposes the user
 * subscription.
 */
package com.norbevia.android.presentation.common.navigation.navbar.viewmodel;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.norbevia.android.R;
import com.norbevia.android.analytics.navbar.NavBarTracker;
import com.norbevia.android.aspect.navbar.NavBarOmnitureAspect;
import com.norbevia.android.logic.account.event.UserChangedEvent;
import com.norbevia.android.logic.mvt.experiment.KesOnAppExperiment;
import com.norbevia.android.logic.user.UserService;
import com.norbevia.android.presentation.common.property.ObservableProperties;
import com.norbevia.android.presentation.common.navigation.model.UnreadMessageCountModel;
import com.norbevia.android.presentation.common.navigation.model.dto.UnreadMessageCount;
import com.norbevia.android.presentation.common.navigation.navbar.router.NavBarRouter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import timber.log.Timber;

public final class NavBarViewModel extends androidx.databinding.BaseObservable implements DefaultLifecycleObserver {

	private final UserService userService;
	private final KesOnAppExperiment kesExperiment;
	private final NavBarTracker navBarTracker;
	private final NavBarRouter navBarRouter;
	private final int screenId;
	private final UnreadMessageCountModel unreadMessageCountModel;
	/**
	 * Created from this, an initial null and the id 561; the value stays null until the LiveData
	 * delivers a count.
	 */
	private final ReadWriteProperty<Object, UnreadMessageCount> unreadCountProperty;
	private Disposable subscription;

	public NavBarViewModel(LifecycleOwner lifecycleOwner,
						   NavBarRouter navBarRouter,
						   NavBarTracker navBarTracker,
						   UnreadMessageCountModel unreadMessageCountModel,
						   UserService userService,
						   int screenId,
						   KesOnAppExperiment kesOnAppExperiment
	) {
		Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
		Intrinsics.checkNotNullParameter(navBarRouter, "navBarRouter");
		Intrinsics.checkNotNullParameter(navBarTracker, "navBarTracker");
		Intrinsics.checkNotNullParameter(unreadMessageCountModel, "unreadMessageCountModel");
		Intrinsics.checkNotNullParameter(userService, "userService");
		Intrinsics.checkNotNullParameter(kesOnAppExperiment, "kesOnAppExperiment");

		this.navBarRouter = navBarRouter;
		this.navBarTracker = navBarTracker;
		this.unreadMessageCountModel = unreadMessageCountModel;
		this.userService = userService;
		this.screenId = screenId;
		this.kesExperiment = kesOnAppExperiment;
		unreadCountProperty = ObservableProperties.observable(this, null, 561);

		// Subscribing in the constructor keeps the user stream live from construction until
		// onDestroy, regardless of resume and pause.
		subscribeToUser();
		// The LiveData observer is bound to lifecycleOwner, so it stops delivering once that owner
		// is destroyed.
		unreadMessageCountModel.getUnreadMessageCount().observe(lifecycleOwner, count -> onUnreadCountEmitted(NavBarViewModel.this, count));
		// This registration routes onResume and onDestroy here; without it the count would never
		// be fetched again and the subscription never disposed.
		lifecycleOwner.getLifecycle().addObserver(this);
	}

	/**
	 * Lambda body as a static helper that takes the instance explicitly; it stores each emitted
	 * count with no null check.
	 */
	private static final void onUnreadCountEmitted(NavBarViewModel this$0, UnreadMessageCount count) {
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		this$0.setUnreadCount(count);
	}

	/**
	 * Single property reference for unreadCount, passed as the KProperty argument to the
	 * delegate's getValue and setValue; index 0 is its only slot.
	 */
	private static final KProperty<?>[] $$delegatedProperties;

	static {
		KProperty<?>[] properties = new KProperty<?>[1];
		MutablePropertyReference1Impl property = new MutablePropertyReference1Impl(NavBarViewModel.class, "unreadCount",
							"getUnreadCount()Lcom/norbevia/android/presentation/common/navigation/model/dto/UnreadMessageCount;", 0);
		Reflection.mutableProperty1(property);
		properties[0] = property;
		$$delegatedProperties = properties;
	}

	public final int getScreenId() {
		return screenId;
	}

	public final KesOnAppExperiment getKesExperiment() {
		return kesExperiment;
	}

	public final UnreadMessageCount getUnreadCount() {
		return unreadCountProperty.getValue(this, $$delegatedProperties[0]);
	}

	private final void setUnreadCount( UnreadMessageCount count) {
		unreadCountProperty.setValue(this, $$delegatedProperties[0], count);
	}

	public final boolean isUserLoggedIn() {
		return userService.isLoggedIn();
	}

	private final void subscribeToUser() {
		// Upstream work runs on the io scheduler and events arrive on the main thread. Errors are
		// logged, and under RxJava rules an error ends the stream, so later user changes go
		// unseen.
		subscription = userService.observeUserChanges().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(user -> onUserChanged(NavBarViewModel.this, user), throwable -> Timber.e(throwable));
	}

	private static final void onUserChanged( NavBarViewModel this$0, UserChangedEvent it) {
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		// A user change never calls fetchUnreadCount; fetching happens only in onResume.
		this$0.refreshUnreadCount();
	}

	/**
	 * Raises change id 565 without altering the stored count, so bindings tied to that id read
	 * their getters again.
	 */
	private final void refreshUnreadCount() {
		notifyPropertyChanged(565);
	}

	/**
	 * Ids outside the five handled cases open nothing, but every id, handled or not, is still
	 * tracked and reported to the aspect.
	 */
	public final void onNavItemSelected(int menuItemId) {
		switch (menuItemId) {
			case R.id.sf__action_home:
				navBarRouter.openHome();
				break;
			case R.id.sf__action_search:
				navBarRouter.openSearch();
				break;
			case R.id.sf__action_saved:
				navBarRouter.openSaved();
				break;
			case R.id.sf__action_messages:
				navBarRouter.openMessages();
				break;
			case R.id.sf__action_my_bookings:
				navBarRouter.openMyBookings();
				break;
			default:
				break;
		}

		navBarTracker.trackNavItemSelected(menuItemId);
		NavBarOmnitureAspect.aspectOf().reportNavItemSelected(menuItemId);
	}

	@Override
	public void onResume(LifecycleOwner owner) {
		Intrinsics.checkNotNullParameter(owner, "owner");
		unreadMessageCountModel.fetchUnreadCount();
	}

	@Override
	public void onDestroy(LifecycleOwner owner) {
		Intrinsics.checkNotNullParameter(owner, "owner");
		// The null check covers a subscription that was never assigned.
		Disposable disposable = subscription;
		if (disposable != null) {
			disposable.dispose();
		}

	}

}
