/*
 * Sends price breakdown and booking type analytics for the reservation details screens through
 * PriceBreakdownReporter. The inject advice lets ReservationDetailsComponent or
 * PriceBreakdownComponent fill mvtConfig and reporter before either injects its activity. After
 * PriceBreakdownActivity.onCreate, the booking type and page view are reported from the DTO in the
 * intent extras. After its onCreateView, the booking type is reported again from the VrpDetails
 * argument.
 */
package com.norbevia.android.aspect.reservationdetails

import com.norbevia.android.data.api.reservation.details.vrp.VrpDetails
import com.norbevia.android.di.components.reservationdetails.PriceBreakdownComponent
import com.norbevia.android.di.components.reservationdetails.ReservationDetailsComponent
import com.norbevia.android.logic.mvt.MvtConfig
import com.norbevia.android.logic.mvt.aatest.AaTestKey
import com.norbevia.android.logic.mvt.tests.FeatureSwitch
import com.norbevia.android.logic.omniture.reporter.PriceBreakdownReporter
import com.norbevia.android.presentation.reservationdetails.subpage.pricebreakdown.PriceBreakdownActivity
import com.norbevia.android.presentation.reservationdetails.subpage.pricebreakdown.model.PriceBreakdownBookingType
import com.norbevia.android.presentation.reservationdetails.subpage.pricebreakdown.model.PriceBreakdownDto
import javax.inject.Inject
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.annotation.After
import org.aspectj.lang.annotation.Aspect
import org.aspectj.lang.annotation.Before

@Aspect
class ReservationDetailsOmnitureAspect : AbstractOmnitureAspect() {

    @Inject
    lateinit var mvtConfig: MvtConfig
    @Inject
    lateinit var reporter: PriceBreakdownReporter


    /**
     * A null DTO, rooms list, room or details counts as having no items. For example, one room
     * with VIP items and another with VAP items gives " :: VIP :: VAP", and no rooms gives "".
     */
    private fun calculateVipVapParameter(priceBreakdown: PriceBreakdownDto?): String {
        val vip = priceBreakdown?.rooms?.any { it?.details?.vipItems?.isNotEmpty() == true } ?: false
        val vap = priceBreakdown?.rooms?.any { it?.details?.vapItems?.isNotEmpty() == true } ?: false

        return when {
            vip && vap -> " :: VIP :: VAP"
            vip -> " :: VIP"
            vap -> " :: VAP"
            else -> ""
        }
    }

    private fun reportBookingTypeOnPriceBreakdown(priceBreakdown: PriceBreakdownDto?) {
        // When from yields null, an empty name is still reported rather than the report being
        // skipped.
        val bookingType = PriceBreakdownBookingType.from(priceBreakdown)?.priceBreakdownReportName ?: ""
        reporter.reportBookingTypeOnPriceBreakdown(bookingType)
    }

    /**
     * Matches onCreate of any Activity subtype, but only while the executing object is a
     * PriceBreakdownActivity.
     */
    @After("(execution(protected void android.app.Activity+.onCreate(android.os.Bundle)) && this(com.norbevia.android.presentation.reservationdetails.subpage.pricebreakdown.PriceBreakdownActivity))")
    fun reportPriceBreakdownPage(joinPoint: JoinPoint) {
        // A missing intent or extras gives a null DTO, which both reporting helpers accept.
        val priceBreakdown = ((joinPoint.a() as PriceBreakdownActivity).intent?.extras?.getSerializable("PriceBreakDownDTOExtra")) as PriceBreakdownDto?
        reportBookingTypeOnPriceBreakdown(priceBreakdown)

        // With CVA_ON_VRP on, the page report carries the VIP/VAP suffix from
        // calculateVipVapParameter.
        if (mvtConfig.isEnabled(FeatureSwitch.CVA_ON_VRP)) {
            reporter.reportPriceBreakdownPageWithVipVap(calculateVipVapParameter(priceBreakdown))
        } else {
            reporter.reportPriceBreakdownPage()
        }
    }

    /**
     * This has the same join point as inject(PriceBreakdownComponent) below, and runs after it so
     * mvtConfig and reporter are injected first.
     */
    @After("(execution(public void com.norbevia.android.di.components.reservationdetails.PriceBreakdownComponent+.inject(com.norbevia.android.presentation.reservationdetails.subpage.pricebreakdown.PriceBreakdownActivity)))")
    fun sendReportsOnPageCreation() {
        // This runs on every PriceBreakdownComponent injection of the activity, so the flag is set
        // again on each page creation.
        mvtConfig.setAaTestActive(AaTestKey.AA_TEST_ON_VRP, true)

        reporter.reportPageCreated(mvtConfig.isEnabled(FeatureSwitch.CVA_ON_VRP))
    }

    @Before("(execution(public void com.norbevia.android.di.components.reservationdetails.ReservationDetailsComponent+.inject(com.norbevia.android.presentation.reservationdetails.activity.ReservationDetailsActivity)) && this(reservationDetailsComponent))")
    fun inject(reservationDetailsComponent: ReservationDetailsComponent) {
        reservationDetailsComponent.inject(this)
    }

    @Before("(execution(public void com.norbevia.android.di.components.reservationdetails.PriceBreakdownComponent+.inject(com.norbevia.android.presentation.reservationdetails.subpage.pricebreakdown.PriceBreakdownActivity)) && this(priceBreakdownComponent))")
    fun inject(priceBreakdownComponent: PriceBreakdownComponent) {
        priceBreakdownComponent.inject(this)
    }


    /**
     * This uses vrpReportName, whereas the onCreate path uses priceBreakdownReportName, so the
     * same booking type can be reported under two names.
     */
    @After("(execution(protected void com.norbevia.android.presentation.reservationdetails.subpage.pricebreakdown.PriceBreakdownActivity.onCreateView(com.norbevia.android.data.api.reservation.details.vrp.VrpDetails)) && args(vrpDetails))")
    fun reportBookingTypeOnVrp(vrpDetails: VrpDetails?) {
        val bookingType = PriceBreakdownBookingType.from(vrpDetails?.priceBreakdown)?.vrpReportName ?: ""
        reporter.reportBookingTypeOnVrp(bookingType)
    }
}
