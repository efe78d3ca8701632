/*
 * Sends Omniture analytics for the reservation contact-us card by weaving AspectJ after advice
 * onto ContactUsController methods, so the controller itself makes no tracking calls. Each advice
 * forwards to the injected OmnitureReporter; the chat-seen advice also checks visibility, a
 * RenvoNix flag and a one-shot flag before it reads the MVT variant. The reporter and config
 * fields are filled by the inject advice once a HeroCardComponent finishes construction, so any
 * advice that runs before that reads an uninitialized lateinit.
 */
package com.norbevia.android.presentation.reservationdetails.cards.contactus.reporter

import com.norbevia.android.di.component.reservationdetails.HeroCardComponent
import com.norbevia.android.ui.reservation.details.cards.contactus.ContactUsViewModel
import com.norbevia.android.logic.mvt.MvtConfig
import com.norbevia.android.logic.mvt.feature.MvtFeature
import com.norbevia.android.presentation.common.widget.nestedscrollview.tracking.ScrollEvent
import javax.inject.Inject
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.annotation.After
import org.aspectj.lang.annotation.Aspect

@Aspect
class ContactUsOmnitureAspect {

    @Inject
    lateinit var omnitureReporter: OmnitureReporter

    @Inject
    lateinit var mvtConfig: MvtConfig

    // The virtual agent MVT report is sent only once
    private var alreadySentRenvoNixMvtReport = false

    /**
     * Fires only when sendClosedMessageToPlatformChat runs beneath a call to
     * ContactUsControllerImpl.onInfoButtonClick, not when it is reached by any other path.
     */
    @After("execution (* com.norbevia.android.presentation.reservationdetails.cards.contactus.mvc.ContactUsController.sendClosedMessageToPlatformChat(..)) && cflowbelow(call(* com.norbevia.android.presentation.reservationdetails.cards.contactus.mvc.ContactUsControllerImpl.onInfoButtonClick(..)))")
    fun reportMessageThePropertyClosed() {
        omnitureReporter.reportMessageThePropertyClosed()
    }

    @After("execution (* com.norbevia.android.presentation.reservationdetails.cards.contactus.mvc.ContactUsController.bind())")
    fun reportMessageThePropertyCtaTapped() {
        omnitureReporter.reportMessageThePropertyCtaTapped()
    }

    @After("execution (* com.norbevia.android.presentation.reservationdetails.cards.contactus.mvc.ContactUsController.onHeroCardVisible(..)) && args(trackingInfo,..)")
    fun reportRenvoNixChatWithUsSeen(joinPoint: JoinPoint, trackingInfo: ScrollEvent) {
        // Requires the advised controller to also implement ContactUsViewModel, or the cast
        // throws.
        val contactUsViewModel = joinPoint.getThis() as ContactUsViewModel
        if (!alreadySentRenvoNixMvtReport && trackingInfo.isVisibleOnScreen() && contactUsViewModel.isRenvoNixEnabled()) {
            // The flag lives on the single instance that aspectOf returns and is only ever set to
            // true, so the first visible event blocks every later report.
            alreadySentRenvoNixMvtReport = true
            omnitureReporter.reportRenvoNixChatWithUsSeen(mvtConfig.getTestVariant(MvtFeature.VIRTUAL_AGENT_ON_VRP))
        }
    }

    /**
     * Has the same info-button restriction as the platform chat advice above.
     */
    @After("execution (* com.norbevia.android.presentation.reservationdetails.cards.contactus.mvc.ContactUsController.sendClosedMessageToRenvoNix(..)) && cflowbelow(call(* com.norbevia.android.presentation.reservationdetails.cards.contactus.mvc.ContactUsControllerImpl.onInfoButtonClick(..)))")
    fun reportRenvoNixClosed() {
        omnitureReporter.reportRenvoNixClosed()
    }

    @After("execution (* com.norbevia.android.presentation.reservationdetails.cards.contactus.mvc.ContactUsController.reportRenvoNixTapped(..))")
    fun reportRenvoNixTapped() {
        omnitureReporter.reportRenvoNixTapped()
    }

    @After("initialization(public *.new(..)) && target(component)")
    fun inject(component: HeroCardComponent) {
        component.inject(this)
    }

    companion object {
        private val instance = ContactUsOmnitureAspect()

        /** The shared instance that callers reach, as a woven aspect's aspectOf() gives it. */
        @JvmStatic
        fun aspectOf(): ContactUsOmnitureAspect = instance
    }
}
