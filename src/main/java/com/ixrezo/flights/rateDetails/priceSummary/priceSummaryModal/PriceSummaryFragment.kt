/*
 * Shows a price breakdown modal. onCreateView reads a map of selected leg fare identifiers from
 * the arguments, passes it to PriceSummaryViewModel, and then subscribes to the view model's
 * streams in setupView. Each emission from those streams inflates one row and appends it to a
 * LinearLayout, so rows appear in the order the view model emits them. Row subscriptions are held
 * in compositeDisposable and disposed in onDestroyView, along with the binding being cleared. A
 * login-state subscription sets backpressed after a sign in, and onResume then tracks the
 * dismissal and pops the modal.
 */
package com.ixrezo.flights.rateDetails.priceSummary.priceSummaryModal

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import cl0.TextStyleToken

import com.ixrezo.android.design.component.UDSMoreInfoTrigger
import com.ixrezo.android.design.component.UDSPriceLockup
import com.ixrezo.android.design.extensions.setTextAndVisibility
import com.ixrezo.bookings.androidcommon.signin.SignInLauncher
import com.ixrezo.bookings.androidcommon.utils.AccessibilityUtil
import com.ixrezo.bookings.androidcommon.utils.FragmentBackPress
import com.ixrezo.bookings.androidcommon.utils.NamedDrawableFinder
import com.ixrezo.bookings.androidcommon.utils.Ui
import com.ixrezo.bookings.extensions.addTo
import com.ixrezo.bookings.utils.theme.AppTheme
import com.ixrezo.flights.R
import com.ixrezo.flights.databinding.FlightsPriceModalBinding
import com.ixrezo.flights.rateDetails.dagger.FlightsRateDetailsCustomViewInjector
import com.ixrezo.flights.rateDetails.tracking.FlightsRateDetailsTracking
import com.ixrezo.flights.shared.viewModel.FlightViewModelFactory

import fk.IconSize

import ib.OneKeyCashAmount
import ib.PriceValue

import java.util.HashMap

import ju.AppIcon
import ju.toIconData

import ku.BannerIcon

import nc0.ContentCard

import qt.MessagingBanner

import ul0.Spacing

import wx0.b_2

import zh0.AppText

class PriceSummaryFragment: Fragment(), FragmentBackPress {

    /**
     * Set by the login-state subscription once the user signs in. onResume reads and clears it,
     * then closes the modal.
     */
    private var backpressed = false

    /**
     * Holds every subscription made in setupView. onDestroyView disposes it and puts a fresh
     * instance in its place, so a later onCreateView adds its subscriptions to a new container.
     */
    private var compositeDisposable = b_2()

    /**
     * Only valid between onCreateView and onDestroyView. Reading it after onDestroyView throws,
     * because _binding is set back to null there.
     */
    private val binding get() = _binding!!
    private var _binding: FlightsPriceModalBinding? = null

    /**
     * Created on first use through viewModelFactory, so the factory must be assigned before
     * onCreateView first touches viewModel.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(PriceSummaryViewModel::class.java)
    }

    /**
     * None of these lateinit fields is assigned in this class. Each must be set from outside
     * before its first use, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: FlightViewModelFactory

    lateinit var customViewInjector: FlightsRateDetailsCustomViewInjector

    lateinit var rateDetailsTracking: FlightsRateDetailsTracking

    lateinit var signInLauncher: SignInLauncher

    /**
     * Order matters here. The login subscription and setPriceSummaryData run first, and then
     * setupView attaches the row subscriptions before it calls getPriceSummaryData.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Ui.setFullScreen(context, false)
        _binding = FlightsPriceModalBinding.inflate(inflater, container, false)
        val toolbar = binding.priceSummaryToolbar

        // API 33 and later use the typed getSerializable; older releases use the deprecated
        // untyped call with a safe cast. Missing arguments, a missing key, or a value that is not
        // a HashMap all fall back to an empty HashMap, so the view model always gets a non-null
        // map.
        val selectedLegFareIdentifiers = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("SELECTED_LEG_FARE_IDENTIFIERS", HashMap::class.java)
            } else {
                @Suppress("DEPRECATION") it.getSerializable("SELECTED_LEG_FARE_IDENTIFIERS") as? HashMap<*, *>
            }
        } as? HashMap<*, *> ?: HashMap<String, String?>()

        handleSignInSignOut()

        viewModel.setPriceSummaryData(selectedLegFareIdentifiers)

        toolbar.setToolbarTitle(viewModel.getToolbarTitle())

        // Logs the dismissal before handing off to the activity's back dispatcher, the same two
        // steps onResume performs.
        toolbar.setNavigationOnClickListener {
            rateDetailsTracking.trackDismissPriceSummary()
            requireActivity().getOnBackPressedDispatcher().onBackPressed()
        }
        setupView(binding.priceSummaryLayout)

        return binding.root
    }

    /**
     * Clearing the binding lets the view hierarchy go. Disposing the row subscriptions keeps later
     * emissions from adding views to a destroyed layout.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        compositeDisposable.dispose()
        compositeDisposable = b_2()
    }

    /**
     * The flag is cleared before acting, so a sign in leads to one dismissal only. The dismissal
     * is then tracked and the modal is popped through the back dispatcher.
     */
    override fun onResume() {
        super.onResume()
        if (backpressed) {
            backpressed = false
            rateDetailsTracking.trackDismissPriceSummary()
            requireActivity().getOnBackPressedDispatcher().onBackPressed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AccessibilityUtil.setFocusToToolbarNavigationIcon(binding.priceSummaryToolbar)
    }

    /**
     * Always reports the back press as handled. This method does no tracking or navigation itself.
     */
    override fun onBackPressed(): Boolean {
        return true
    }

    /**
     * Each row builder inflates a fresh price_summary_item and makes one of its children visible.
     * It returns the whole inflated item, not only that child.
     */
    private fun getHorizontalDivider(): View {
        val v = View.inflate(context, R.layout.price_summary_item, null)
        val view = v.findViewById<View>(R.id.price_summary_hoiz_divider)
        view.visibility = View.VISIBLE
        return v
    }

    private fun getOneKeyCashMessageView(message: String?, icon: OneKeyCashAmount?): View {
        val v = View.inflate(context, R.layout.price_summary_item, null)
        v.findViewById<ComposeView>(R.id.price_summary_okc_message).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.d_2.b)
            setContent {
                AppTheme {
                    ContentCard.Card {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = Spacing.horizontalPadding, end = Spacing.horizontalPadding)
                        ) {
                            // The icon and its spacer are drawn only when an amount icon is given.
                            // The text column takes the remaining row width through weight 1.
                            if (icon != null) {
                                AppIcon(icon = icon.toIconData(IconSize.SMALL))
                                Spacer(modifier = Modifier.width(Spacing.iconSpacing))
                            }
                            Column(modifier = Modifier.weight(1f)) {
                                AppText(message, TextStyleToken.Body())
                            }
                        }
                    }
                }
            }
            visibility = View.VISIBLE
        }
        return v
    }

    /**
     * When moreInfo is present, the label goes into the trigger component, whose click opens the
     * breakdown detail. Otherwise the plain label TextView shows it. The price is set through
     * setTextAndVisibility in both cases.
     */
    private fun getPriceItem(label: String, price: String?, moreInfo: BreakdownItemMoreInfo?): View {
        val v = View.inflate(context, R.layout.price_summary_item, null)
        if (moreInfo != null) {
            val item = v.findViewById<UDSMoreInfoTrigger>(R.id.price_summary_item_more_info)
            item.setText(label)
            item.setMoreInfoTriggerClickListener(getPriceSummaryItemMoreInfoClickListener(moreInfo))
            item.visibility = View.VISIBLE
        } else {
            val labelView = v.findViewById<TextView>(R.id.price_summary_item_label)
            labelView.setTextAndVisibility(label)
        }
        val priceView = v.findViewById<TextView>(R.id.price_summary_item_price)
        priceView.setTextAndVisibility(price)
        return v
    }

    private fun getPriceSummaryItemMoreInfoClickListener(priceSummaryItemMoreInfo: BreakdownItemMoreInfo): View.OnClickListener {
        return View.OnClickListener {
            // A new PriceSummaryBreakdownMoreInfo is built on every click, using the current
            // context, and configured with the injector and the item's data.
            PriceSummaryBreakdownMoreInfo(requireContext()).apply {
                setup(customViewInjector, priceSummaryItemMoreInfo)
            }
        }
    }

    private fun getSpaceView(): View {
        val v = View.inflate(context, R.layout.price_summary_item, null)
        val view = v.findViewById<View>(R.id.price_summary_space)
        view.visibility = View.VISIBLE
        return v
    }

    /**
     * Title rows fill the title label and title price slots of the shared layout. The price is
     * passed to setTextAndVisibility even when it is null.
     */
    private fun getTitleView(label: String, price: String?): View {
        val v = View.inflate(context, R.layout.price_summary_item, null)
        (v.findViewById<View>(R.id.price_summary_title_label) as TextView).setTextAndVisibility(label)
        (v.findViewById<View>(R.id.price_summary_title_price) as TextView).setTextAndVisibility(price)
        return v
    }

    /**
     * Fills the label from total.label and the first price lockup from total.price. A second
     * lockup shows the subtext as its secondary subtext.
     */
    private fun getTripTotalView(tripTotalDetails: PriceValue.PriceTotal): View {
        val v = View.inflate(context, R.layout.price_summary_item, null)
        (v.findViewById<View>(R.id.modal_trip_total_label) as TextView).setTextAndVisibility(tripTotalDetails.total.label)
        v.findViewById<UDSPriceLockup>(R.id.modal_trip_total_price).apply {
            visibility = View.VISIBLE
            setPrice(tripTotalDetails.total.price)
        }
        v.findViewById<UDSPriceLockup>(R.id.modal_trip_total_sub_text).apply {
            visibility = View.VISIBLE
            setSecondarySubtext(tripTotalDetails.subtext)
        }
        return v
    }

    @SuppressLint("CheckResult")
    private fun handleSignInSignOut() {
        // Only the flag is changed here. The dismissal itself happens in onResume, once the
        // fragment is visible again.
        viewModel.getUserLoginStateChangeModel().getUserLoginStateChanged().subscribeOn(ty0.a_2.d())
            .observeOn(ux0.b_2.c()).subscribe { isUserSignIn ->
                // Dismiss the price summary modal when returning from the sign in page
                if (isUserSignIn && !backpressed) {
                    backpressed = true
                }
            }
    }

    @Composable
    private fun setUpListingMessageComposableComponent(item: SignInModBannerItem) {
        AppTheme {
            val context = LocalContext.current
            // Looks up a drawable by the item's icon name and uses R.drawable.mark__mod when the
            // lookup returns null. The empty onClick means tapping this banner does nothing.
            val iconResId = NamedDrawableFinder(context).getIconDrawableIdFromName(item.iconDescription)
                MessagingBanner(
                    heading = null,
                    secondarySubtext = item.subheading,
                    startIcon = BannerIcon(
                        resId = iconResId ?: R.drawable.mark__mod
                    ),
                    onClick = { },
                    isBold = false,
                    linkHeading = null,
                )
        }
    }

    @Composable
    @SuppressLint("CheckResult")
    private fun setUpSignInMessageComposableComponent(item: SignInModBannerItem) {
        AppTheme {
            val context = LocalContext.current
            val iconResId = NamedDrawableFinder(context).getIconDrawableIdFromName(item.iconDescription)
            // The banner tap and the link tap both open sign in with the same arguments. Each
            // tracks a click only when the item carries analytics.
            MessagingBanner(
                heading = null,
                secondarySubtext = item.subheading,
                startIcon = BannerIcon(
                    resId = iconResId ?: R.drawable.mark__mod
                ),
                linkHeading = item.linkHeading,
                onClick = {
                    signInLauncher.goToSignIn(context, true, isSignUp = false)
                    item.priceSummaryAnalytics?.let {
                        rateDetailsTracking.trackClickEvent(it)
                    }
                    },
                onLinkClick = {
                    signInLauncher.goToSignIn(context, true, isSignUp = false)
                    item.priceSummaryAnalytics?.let {
                        rateDetailsTracking.trackClickEvent(it)
                    }
                }
            )
        }
    }

    /**
     * The cast requires the passed view to be a LinearLayout. Each subscription appends rows as
     * they arrive, so rows from several streams interleave in emission order. getPriceSummaryData
     * is called last, after all the row subscriptions are in place.
     */
    private fun setupView(layout: View) {
        val priceSummaryLayout = layout as LinearLayout
        viewModel.getBreakDownTitle().subscribe {
            priceSummaryLayout.addView(getTitleView(it.first, it.second))
        }.addTo(compositeDisposable)

        viewModel.getBreakDownItem().subscribe {
            priceSummaryLayout.addView(getPriceItem(it.label, it.price, it.moreInfo))
        }.addTo(compositeDisposable)

        viewModel.getHorizontalDividerView().subscribe {
            priceSummaryLayout.addView(getHorizontalDivider())
        }.addTo(compositeDisposable)

        viewModel.getTotalPrice().subscribe {
            priceSummaryLayout.addView(getTripTotalView(it))
        }.addTo(compositeDisposable)

        viewModel.getSpaceView().subscribe {
            priceSummaryLayout.addView(getSpaceView())
        }.addTo(compositeDisposable)

        viewModel.getOneKeyCashMessage().subscribe {
            priceSummaryLayout.addView(getOneKeyCashMessageView(it.first, it.second))
        }.addTo(compositeDisposable)

        viewModel.getBannerMessage().subscribe {
            // The card is inflated with the layout as parent only for layout params (attach is
            // false), then added explicitly with addView.
            val listingBannerMessageView =
                LayoutInflater.from(layout.context).inflate(R.layout.listing_banner_messaging_card, layout, false) as ComposeView
            listingBannerMessageView.setContent { setUpListingMessageComposableComponent(it) }
            priceSummaryLayout.addView(listingBannerMessageView)
        }.addTo(compositeDisposable)

        viewModel.getSignInMessage().subscribe {
            val listingBannerMessageView =
                LayoutInflater.from(layout.context).inflate(R.layout.listing_banner_messaging_card, layout, false) as ComposeView
            listingBannerMessageView.setContent {
                setUpSignInMessageComposableComponent(it)
            }
            priceSummaryLayout.addView(listingBannerMessageView)
        }.addTo(compositeDisposable)
        viewModel.getPriceSummaryData()
    }
}
