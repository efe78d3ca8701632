package com.eg.zenlatro.searchtools.forms.internal.fields.dateselector.state

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The state of the date selector's flexible-dates content, kept in the selector's saved state; a
 * new selector starts from the empty state.
 */
@Parcelize
class FlexibleDatesContentState : Parcelable
