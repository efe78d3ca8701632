package text.spans

import android.os.LocaleList
import android.text.style.LocaleSpan
import android.text.TextPaint as PaintWrapper
import androidx.compose.ui.text.intl.LocaleList as LocaleSet

/**
 * Creates android.text.style.LocaleSpan objects instances from [LocaleSet] objects
 */
object LocaleSpanFactory {

    /**
     * Creates android.text.style.LocaleSpan from [LocaleSet]
     */
    fun toLocaleSpan(localeList: LocaleSet): Any {
        // The set's iteration order becomes the LocaleList priority order. LocaleList throws
        // IllegalArgumentException if the same locale appears twice.
        return LocaleSpan(
            LocaleList(
                *localeList.map { localeItem -> localeItem.platformLocale }.toTypedArray()
            )
        )
    }

    /**
     * Applies text locale list to [PaintWrapper]
     */
    fun applyTextLocales(textPaint: PaintWrapper, localeList: LocaleSet) {
        textPaint.setTextLocales(
            LocaleList(
                *localeList.map { localeItem -> localeItem.platformLocale }.toTypedArray()
            )
        )
    }
}
