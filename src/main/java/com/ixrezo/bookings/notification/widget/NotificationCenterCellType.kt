/*
 * Creates and binds the view holders for each kind of notification center cell. getType turns an
 * integer view type into one of these constants. That constant's createView builds a holder, and
 * its bindView later attaches a NotificationCellViewModel to it. bindView casts both the holder
 * and the item to the classes that the same constant's createView and its item type use. Because
 * of that, pairing a holder with another constant, or passing the wrong view model class, throws
 * ClassCastException. PUSH_OPT_IN_REMINDER is the exception: it silently skips a mismatch.
 * XML-backed cells inflate a layout through the shared inflateView. The three tab-view states
 * instead build a full-size ComposeView and call bind on the holder after assigning its view
 * model.
 */
package com.ixrezo.bookings.notification.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.ixrezo.bookings.R
import com.ixrezo.bookings.notification.vm.CouponNotificationCellViewModel
import com.ixrezo.bookings.notification.vm.DefaultNotificationCellViewModel
import com.ixrezo.bookings.notification.vm.EmptyNotificationCellViewModel
import com.ixrezo.bookings.notification.vm.ErrorNotificationCellViewModel
import com.ixrezo.bookings.notification.vm.NotificationCellViewModel
import com.ixrezo.bookings.notification.vm.NotificationViewAdapterDelegate
import com.ixrezo.bookings.notification.vm.NotificationsCenterExploreDealsEmptyStateViewModel
import com.ixrezo.bookings.notification.vm.NotificationsCenterPushDisabledEmptyStateViewModel
import com.ixrezo.bookings.notification.vm.NotificationsSignedOutStateViewModel
import com.ixrezo.bookings.notification.vm.PushOptInReminderViewModel
import com.ixrezo.bookings.utils.navigation.NavUtilsWrapper

/**
 * The constants are declared in the same order as the integers getType maps from them, so each
 * constant's ordinal equals its view type; for example, ordinal 5 and view type 5 are both
 * DEFAULT_TYPE_FOR_V1. Adding a constant needs a matching branch in getType.
 */
enum class NotificationCenterCellType : NotificationViewAdapterDelegate {

    EMPTY_STATE {
        override fun bindView(view: RecyclerView.ViewHolder, item: NotificationCellViewModel) {
            (view as NotificationCenterEmptyStateView).viewModel = item as EmptyNotificationCellViewModel
        }

        override fun createView(parent: ViewGroup): RecyclerView.ViewHolder {
            return NotificationCenterEmptyStateView(
                inflateView(
                    parent,
                    R.layout.notification_center_empty_state
                )
            )
        }
    },
    /**
     * COUPON_TYPE and DEFAULT_TYPE create identical BaseNotificationCenterView holders from the
     * same layout. They differ only in which view model class bindView accepts.
     */
    COUPON_TYPE {
        override fun bindView(view: RecyclerView.ViewHolder, item: NotificationCellViewModel) {
            (view as BaseNotificationCenterView).viewModel = item as CouponNotificationCellViewModel
        }

        override fun createView(parent: ViewGroup): RecyclerView.ViewHolder {
            return BaseNotificationCenterView(
                inflateView(
                    parent,
                    R.layout.notification_center_base_state
                )
            )
        }
    },
    DEFAULT_TYPE {
        override fun bindView(view: RecyclerView.ViewHolder, item: NotificationCellViewModel) {
            (view as BaseNotificationCenterView).viewModel = item as DefaultNotificationCellViewModel
        }

        override fun createView(parent: ViewGroup): RecyclerView.ViewHolder {
            return BaseNotificationCenterView(
                inflateView(
                    parent,
                    R.layout.notification_center_base_state
                )
            )
        }
    },
    ERROR_STATE {
        override fun bindView(view: RecyclerView.ViewHolder, item: NotificationCellViewModel) {
            (view as NotificationCenterErrorStateView).viewModel = item as ErrorNotificationCellViewModel
        }

        override fun createView(parent: ViewGroup): RecyclerView.ViewHolder {
            return NotificationCenterErrorStateView(
                inflateView(
                    parent,
                    R.layout.notification_center_error_state
                )
            )
        }
    },
    /**
     * Takes the same EmptyNotificationCellViewModel as EMPTY_STATE, but uses its own holder class
     * and a layout from the androidcommon module's resources rather than this module's R.
     */
    EMPTY_STATE_UDS {
        override fun bindView(view: RecyclerView.ViewHolder, item: NotificationCellViewModel) {
            (view as NotificationCenterEmptyStateUDSView).viewModel = item as EmptyNotificationCellViewModel
        }

        override fun createView(parent: ViewGroup): RecyclerView.ViewHolder {
            return NotificationCenterEmptyStateUDSView(
                inflateView(
                    parent,
                    com.ixrezo.bookings.androidcommon.R.layout.screen_empty_state_view_holder
                )
            )
        }
    },
    /**
     * This pair mirrors COUPON_TYPE and DEFAULT_TYPE, but uses the for_v1 layout and
     * BaseNotificationCenterViewV1.
     */
    DEFAULT_TYPE_FOR_V1 {
        override fun bindView(view: RecyclerView.ViewHolder, item: NotificationCellViewModel) {
            (view as BaseNotificationCenterViewV1).viewModel = item as DefaultNotificationCellViewModel
        }

        override fun createView(parent: ViewGroup): RecyclerView.ViewHolder {
            return BaseNotificationCenterViewV1(
                inflateView(
                    parent,
                    R.layout.notification_center_base_state_for_v1
                )
            )
        }
    },
    COUPON_TYPE_FOR_V1 {
        override fun bindView(view: RecyclerView.ViewHolder, item: NotificationCellViewModel) {
            (view as BaseNotificationCenterViewV1).viewModel = item as CouponNotificationCellViewModel
        }

        override fun createView(parent: ViewGroup): RecyclerView.ViewHolder {
            return BaseNotificationCenterViewV1(
                inflateView(
                    parent,
                    R.layout.notification_center_base_state_for_v1
                )
            )
        }
    },
    TAB_VIEW_SIGNED_OUT_STATE {
        override fun bindView(view: RecyclerView.ViewHolder, item: NotificationCellViewModel) {
            (view as NotificationCenterSignedOutStateViewHolder).apply {
                this.viewModel = item as NotificationsSignedOutStateViewModel
                this.bind()
            }
        }

        override fun createView(parent: ViewGroup): RecyclerView.ViewHolder {
            // The view is built in code rather than inflated; MATCH_PARENT in both dimensions lets
            // this state fill the list's whole area.
            val composeView = ComposeView(parent.context)
            composeView.layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
            // Each new holder receives its own NavUtilsWrapper instance.
            return NotificationCenterSignedOutStateViewHolder(
                composeView,
                NavUtilsWrapper()
            )
        }
    },
    TAB_VIEW_ENABLE_PUSH_NOTIFICATIONS_STATE {
        override fun bindView(view: RecyclerView.ViewHolder, item: NotificationCellViewModel) {
            (view as NotificationCenterPushDisabledEmptyStateViewHolder).apply {
                // The view model must be assigned before bind. bind reads the lateinit viewModel
                // immediately, so reversing these two lines would throw
                // UninitializedPropertyAccessException.
                this.viewModel = item as NotificationsCenterPushDisabledEmptyStateViewModel
                this.bind()
            }
        }

        override fun createView(parent: ViewGroup): RecyclerView.ViewHolder {
            val composeView = ComposeView(parent.context)
            composeView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            return NotificationCenterPushDisabledEmptyStateViewHolder(composeView)
        }
    },
    TAB_VIEW_EXPLORE_DEALS_STATE {
        override fun bindView(view: RecyclerView.ViewHolder, item: NotificationCellViewModel) {
            (view as NotificationCenterExploreDealsEmptyStateViewHolder).apply {
                this.viewModel = item as NotificationsCenterExploreDealsEmptyStateViewModel
                this.bind()
            }
        }

        override fun createView(parent: ViewGroup): RecyclerView.ViewHolder {
            val composeView = ComposeView(parent.context)
            composeView.layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            return NotificationCenterExploreDealsEmptyStateViewHolder(composeView)
        }
    },
    PUSH_OPT_IN_REMINDER {
        override fun bindView(view: RecyclerView.ViewHolder, item: NotificationCellViewModel) {
            (view as? PushOptInReminderViewHolder)?.apply {
                // apply is inline, so this return leaves bindView entirely. A holder of another
                // class (null from as?) or an item of another type leaves the holder unchanged
                // instead of throwing.
                if (item !is PushOptInReminderViewModel) return
                this.bind(item)
            }
        }

        override fun createView(parent: ViewGroup): RecyclerView.ViewHolder {
            // Building the holder, including any inflation, is left to the holder's own factory.
            return PushOptInReminderViewHolder.from(parent)
        }
    };

    fun inflateView(parent: ViewGroup, @LayoutRes resource: Int): View {
        // attachToRoot is false because RecyclerView adds item views itself. Passing parent still
        // lets the layout's root get layout params suited to the parent.
        return LayoutInflater.from(parent.context).inflate(resource, parent, false)
    }

    companion object {
        /**
         * Maps an integer to the constant declared at that position. For example, 8 gives
         * TAB_VIEW_ENABLE_PUSH_NOTIFICATIONS_STATE. Any value outside 0..10, such as -1 or 11,
         * throws IllegalStateException.
         */
        fun getType(viewType: Int): NotificationCenterCellType {
            return when (viewType) {
                0 -> EMPTY_STATE
                1 -> COUPON_TYPE
                2 -> DEFAULT_TYPE
                3 -> ERROR_STATE
                4 -> EMPTY_STATE_UDS
                5 -> DEFAULT_TYPE_FOR_V1
                6 -> COUPON_TYPE_FOR_V1
                7 -> TAB_VIEW_SIGNED_OUT_STATE
                8 -> TAB_VIEW_ENABLE_PUSH_NOTIFICATIONS_STATE
                9 -> TAB_VIEW_EXPLORE_DEALS_STATE
                10 -> PUSH_OPT_IN_REMINDER
                else -> throw IllegalStateException("Found no matching cell type to display")
            }
        }
    }
}
