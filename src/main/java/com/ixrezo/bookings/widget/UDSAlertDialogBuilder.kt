package com.ixrezo.bookings.widget

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * The alert dialog builder that the app's dialogs (in-app notifications, search result messages)
 * are built with: an AppCompat [AlertDialog.Builder] in the activity's theme.
 */
open class UDSAlertDialogBuilder(context: Context) : AlertDialog.Builder(context)
