/*
 * Reports analytics events for the reservation-list screens by weaving advice into the upcoming
 * and current reservations fragments and their components. Before either component injects its
 * fragment, the matching inject advice has that component inject this aspect, filling mvtConfig
 * and omnitureReporter. The reporting advice then runs after a fragment shows the contact-us link
 * or opens the customer service portal. AspectJ keeps one instance of an @Aspect class by default,
 * so both components write into the same fields.
 */
package com.norbevia.android.aspect.hp

import androidx.annotation.Keep
import com.norbevia.android.data.api.reservation.contact.dto.ContactUsDto
import com.norbevia.android.di.common.page.PageType
import com.norbevia.android.di.components.reservationlist.CurrentReservationsComponent
import com.norbevia.android.di.components.reservationlist.UpcomingReservationsComponent
import com.norbevia.android.logic.mvt.MvtConfig
import com.norbevia.android.logic.mvt.tests.FeatureSwitch
import com.norbevia.android.logic.mvt.tests.variant.model.MvtVariant
import com.norbevia.android.logic.omniture.reporter.OmnitureReporter
import com.norbevia.android.logic.time.CurrentTimeProvider
import com.norbevia.android.util.DateUtils
import java.util.Locale
import javax.inject.Inject
import org.aspectj.lang.annotation.After
import org.aspectj.lang.annotation.Aspect
import org.aspectj.lang.annotation.Before

@Aspect
@Keep
class HPRenvoNixOmnitureAspect {

    /**
     * Only the inject advice below sets these, and reading either lateinit field before that
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mvtConfig: MvtConfig
    @Inject
    lateinit var omnitureReporter: OmnitureReporter

    private val currentTimeProvider: CurrentTimeProvider = CurrentTimeProvider()

    @After("((execution(private void com.norbevia.android.presentation.reservationlist.list.fragment.UpcomingReservationsFragment.showContactUsLink(com.norbevia.android.data.api.reservation.contact.dto.ContactUsDto)) || " +
            "execution(private void com.norbevia.android.presentation.reservationlist.list.fragment.CurrentReservationsFragment.showContactUsLink(com.norbevia.android.data.api.reservation.contact.dto.ContactUsDto))) && args(contactUsDto))")
    /**
     * Nothing is reported when the DTO or its renvoNix is null.
     */
    fun checkVAEligible(contactUsDto: ContactUsDto?) {
        if (contactUsDto?.renvoNix != null) {
            omnitureReporter.reportRenvoNixEligible(mvtConfig.getVariant(FeatureSwitch.VA_AGENT_ON_HOMEPAGE) as MvtVariant)
        }
    }


    /**
     * The + also matches subtypes of the component, and running before its inject means this
     * aspect is filled ahead of the fragment.
     */
    @Before("(execution(public void com.norbevia.android.di.components.reservationlist.UpcomingReservationsComponent+.inject(com.norbevia.android.presentation.reservationlist.list.fragment.UpcomingReservationsFragment)) && this(upcomingReservationsComponent))")
    fun inject(upcomingReservationsComponent: UpcomingReservationsComponent) {
        upcomingReservationsComponent.inject(this)
    }

    @Before("(execution(public void com.norbevia.android.di.components.reservationlist.CurrentReservationsComponent+.inject(com.norbevia.android.presentation.reservationlist.list.fragment.CurrentReservationsFragment)) && this(currentReservationsComponent))")
    fun inject(currentReservationsComponent: CurrentReservationsComponent) {
        currentReservationsComponent.inject(this)
    }

    @After("(execution(private void com.norbevia.android.presentation.reservationlist.list.fragment.UpcomingReservationsFragment.openCustomerServicePortal(..)) && args(contactUsDto,pageType))")
    fun reportGetHelpTapped(contactUsDto: ContactUsDto, pageType: PageType.PageTypeEntry) {
        // Falls back to 0 when there is no arrival time or it is not in the future
        val timeUntilArrival = contactUsDto.arrivalTime
            ?.let { DateUtils.timeUntil(it.toLong(), currentTimeProvider) }
            ?.takeIf { it > 0L } ?: 0L

        // Both values go out as text, so a remaining time of 3600 is sent as "3600", and a past or
        // missing arrival, already clamped to 0, is sent as "0".
        omnitureReporter.reportGetHelpTapped(timeUntilArrival.toString(), pageType.name.lowercase(Locale.getDefault()))
    }
}
