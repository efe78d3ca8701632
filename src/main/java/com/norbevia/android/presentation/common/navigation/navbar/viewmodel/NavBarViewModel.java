package com.norbevia.android.presentation.common.navigation.navbar.viewmodel;

import androidx.lifecycle.c_2;

import com.norbevia.android.R;
import com.norbevia.android.analytics.navbar.NavBarTracker;
import com.norbevia.android.logic.account.event.UserChangedEvent;
import com.norbevia.android.logic.external.experiment.KesOnAppExperiment;
import com.norbevia.android.logic.user.UserService;
import com.norbevia.android.presentation.common.binding.ObservableProperties;
import com.norbevia.android.presentation.common.navigation.model.UnreadMessageCountModel;
import com.norbevia.android.presentation.common.navigation.model.dto.UnreadMessageCount;
import com.norbevia.android.presentation.common.navigation.navbar.router.NavBarRouter;

import kotlin.a0.g_2;
import kotlin.w.d.l_2;
import kotlin.w.d.o;
import kotlin.w.d.x;

/**
 * Routes and tracks nav bar selections and exposes the unread message count to bindings. It also
 * observes the owner's lifecycle to fetch the count and end the user subscription.
 */
public final class NavBarViewModel extends androidx.databinding.a implements c_2 {

	private final UserService userService;
	private final KesOnAppExperiment kesExperiment;
	private final NavBarTracker navBarTracker;
	private final NavBarRouter navBarRouter;
	private final int screenId;
	private final UnreadMessageCountModel unreadMessageCountModel;
	private final kotlin.x.c_2 unreadCountProperty;
	private f.a.c0.c_2 subscription;

	public NavBarViewModel(androidx.lifecycle.o lifecycleOwner,
						   NavBarRouter navBarRouter,
						   NavBarTracker navBarTracker,
						   UnreadMessageCountModel unreadMessageCountModel,
						   UserService userService,
						   int screenId,
						   KesOnAppExperiment kesOnAppExperiment
	) {
		l_2.g(lifecycleOwner, "lifecycleOwner");
		l_2.g(navBarRouter, "navBarRouter");
		l_2.g(navBarTracker, "navBarTracker");
		l_2.g(unreadMessageCountModel, "unreadMessageCountModel");
		l_2.g(userService, "userService");
		l_2.g(kesOnAppExperiment, "kesOnAppExperiment");

		this.navBarRouter = navBarRouter;
		this.navBarTracker = navBarTracker;
		this.unreadMessageCountModel = unreadMessageCountModel;
		this.userService = userService;
		this.screenId = screenId;
		this.kesExperiment = kesOnAppExperiment;
		// Starts as null, so getUnreadCount returns null until the model first emits.
		unreadCountProperty = ObservableProperties.observable(this, null, 561);

		subscribeToUser();
		// Emissions are tied to lifecycleOwner, and each one replaces the stored count.
		unreadMessageCountModel.getUnreadMessageCount().h(lifecycleOwner, count -> onUnreadCountEmitted(NavBarViewModel.this, count));
		lifecycleOwner.getLifecycle().a(this);
	}

	private static final void onUnreadCountEmitted(NavBarViewModel this$0, UnreadMessageCount count) {
		l_2.g(this$0, "this$0");
		this$0.setUnreadCount(count);
	}

	private static final g_2<Object>[] $$delegatedProperties;

	static {
		// Index 0 is the unreadCount property used by both its getter and its setter.
		g_2[] properties = new g_2[1];
		o property = new o(NavBarViewModel.class, "unreadCount",
							"getUnreadCount()Lcom/norbevia/android/presentation/common/navigation/model/dto/UnreadMessageCount;", 0);
		x.d(property);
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
		return (UnreadMessageCount) unreadCountProperty.b(this, $$delegatedProperties[0]);
	}

	private final void setUnreadCount( UnreadMessageCount count) {
		unreadCountProperty.a(this, $$delegatedProperties[0], count);
	}

	public final boolean isUserLoggedIn() {
		return userService.isLoggedIn();
	}

	private final void subscribeToUser() {
		subscription = userService.observeUserChanges().e0(f.a.k0.a.c()).N(f.a.b0.b.a.a())
				.a0(user -> onUserChanged(NavBarViewModel.this, user), throwable -> l.a.a.k(throwable));
	}

	private static final void onUserChanged( NavBarViewModel this$0, UserChangedEvent it) {
		l_2.g(this$0, "this$0");
		// A user change never calls fetchUnreadCount; fetching happens only in f0.
		this$0.refreshUnreadCount();
	}

	private final void refreshUnreadCount() {
		i8(565);
	}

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

		// Tracked for every id, including ids that open nothing.
		navBarTracker.trackNavItemSelected(menuItemId);
	}

	@Override
	public void f0(androidx.lifecycle.o owner) {
		l_2.g(owner, "owner");
		unreadMessageCountModel.fetchUnreadCount();
	}

	@Override
	public void v0(androidx.lifecycle.o owner) {
		l_2.g(owner, "owner");
		f.a.c0.c_2 disposable = subscription;
		// After disposal, user changes no longer reach refreshUnreadCount.
		if (disposable != null) {
			disposable.dispose();
		}

	}

}
