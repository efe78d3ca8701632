/*
 * Flattens a server action's button and toasts into four nullable display strings, passing from
 * the action constructor through the button-and-toast constructor to the primary one.
 */
package lodging.pdp.priceAlerts

import buttons.ButtonModel
import fragments.ActionContainer
import fragments.ActionData
import schema.ResultStatus

data class LodgingPriceAlertsActionModel(
	val iconToken: String?,
	val iconDescription: String?,
	val successToast: String?,
	val errorToast: String?,
) {

	/**
	 * Picks the first SUCCESS toast and the first ERROR toast; a null list or no match yields
	 * null.
	 */
	constructor(
		action: ActionContainer.Action
	) : this(
		button = action
			.actionData
			.button
			.buttonModel,
		successToast = action
			.actionData
			.toasts
			?.firstOrNull{ it.toast.status == ResultStatus.SUCCESS },
		errorToast = action
			.actionData
			.toasts
			?.firstOrNull { it.toast.status == ResultStatus.ERROR }
	)

	/**
	 * Accessibility text is preferred, and the icon description is used only when it is null.
	 */
	constructor(
		button: ButtonModel?,
		successToast: ActionData.ToastItem?,
		errorToast: ActionData.ToastItem?
	) : this(
		iconToken = button?.icon?.icon?.token,
		iconDescription = button?.accessibility
			?: button?.icon?.icon?.description,
		successToast = successToast?.toast?.toastContent?.toastMessage?.content,
		errorToast = errorToast?.toast?.toastContent?.toastMessage?.content

	)
}
