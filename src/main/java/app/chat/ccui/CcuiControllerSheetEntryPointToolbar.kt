package app.chat.ccui

import com.apollographql.apollo3.api.Fragment

/**
 * The sheet's toolbar: its close button, whose icon description is the close label.
 */
data class CcuiControllerSheetEntryPointToolbar(
    val closeButton: CloseButton?
) : Fragment.Data {

  data class CloseButton(val iconModel: IconModel?)

  data class IconModel(val description: String?)
}
