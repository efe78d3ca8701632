/*
 * Builds a UDS dialog's view as one vertical layout: a text view for each content row, styled by
 * its type and read as HTML when asked, then the optional caller view, then a full-width row of
 * the view model's buttons aligned to the end. UDSDialog calls createDialogView each time it
 * creates its dialog.
 */
package com.ixrezo.android.design.component.dialog.helper

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.core.widget.TextViewCompat
import com.ixrezo.android.design.component.dialog.ContentType
import com.ixrezo.android.design.component.dialog.DialogButtonOrientation
import com.ixrezo.android.design.component.dialog.DialogButtonStyle
import com.ixrezo.android.design.component.dialog.DialogContent
import com.ixrezo.android.design.component.dialog.UDSDialogViewModel
import javax.inject.Inject

/**
 * Lays out what a UDS dialog shows: its content rows in order, then the caller's own view, then
 * the buttons.
 */
class UDSDialogHelper @Inject constructor() {

    fun createDialogView(context: Context, viewModel: UDSDialogViewModel, customView: View?): View {
        // This is 24 dp in pixels. At density 2.0 it gives 48 px on the sides and top, and 16 px
        // at the bottom, which gets a third.
        val padding = (24 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding / 3)
        }
        viewModel.dialogContent.forEach { root.addView(createContentView(context, it)) }
        if (customView != null) {
            // A view kept from an earlier showing is moved into the new layout.
            (customView.parent as? ViewGroup)?.removeView(customView)
            root.addView(customView)
        }
        val buttonRow = LinearLayout(context).apply {
            // The when must cover every orientation, so a new enum value won't compile until it is
            // mapped here.
            orientation = when (viewModel.buttonStructure.orientation) {
                DialogButtonOrientation.HORIZONTAL -> LinearLayout.HORIZONTAL
            }
            gravity = android.view.Gravity.END
        }
        viewModel.buttonStructure.buttons.forEach { dialogButton ->
            val defStyle = when (dialogButton.style) {
                DialogButtonStyle.TERTIARY -> android.R.attr.borderlessButtonStyle
            }
            buttonRow.addView(Button(context, null, defStyle).apply {
                text = dialogButton.text
                contentDescription = dialogButton.contentDescription ?: dialogButton.text
                // A tap runs only the button's action and doesn't close the dialog by itself. To
                // close it, the action has to make the view model's dismissSubject emit.
                setOnClickListener { dialogButton.action() }
            })
        }
        root.addView(buttonRow, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        return root
    }

    private fun createContentView(context: Context, content: DialogContent): TextView =
        TextView(context).apply {
            TextViewCompat.setTextAppearance(
                this,
                when (content.type) {
                    ContentType.TITLE -> android.R.style.TextAppearance_Material_Title
                    ContentType.PLAIN -> android.R.style.TextAppearance_Material_Body1
                }
            )
            // Legacy HTML mode separates block elements with blank lines. Without htmlEnabled, any
            // tags show as literal text.
            text = if (content.htmlEnabled) HtmlCompat.fromHtml(content.text, HtmlCompat.FROM_HTML_MODE_LEGACY) else content.text
            // Each row gets 12 dp of bottom space, which is 24 px at density 2.0.
            setPadding(0, 0, 0, (12 * context.resources.displayMetrics.density).toInt())
        }
}
