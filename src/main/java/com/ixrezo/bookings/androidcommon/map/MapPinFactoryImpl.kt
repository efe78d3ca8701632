/*
 * Renders the place icon into a square, tinted bitmap for use as a map pin, falling back to the
 * default marker when the icon cannot be loaded.
 */
package com.ixrezo.bookings.androidcommon.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.renvarix.egds.tokens.R
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

class MapPinFactoryImpl(private val context: Context) : MapPinFactory {

    override fun create(): BitmapDescriptor {
        // mutate keeps the tint below from changing other users of the same drawable.
        val drawable = ContextCompat.getDrawable(context, R.drawable.icon__place)?.mutate() ?: return BitmapDescriptorFactory.defaultMarker()

        // Width and height come from the same dimension, so the pin is square.
        val width = context.resources.getDimensionPixelSize(R.dimen.spacing__12x)
        val height = context.resources.getDimensionPixelSize(R.dimen.spacing__12x)

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bitmap)

        // Stretches the icon to fill the whole bitmap.
        drawable.setBounds(0, 0, canvas.width, canvas.height)

        DrawableCompat.setTint(drawable, context.getColor(R.color.map__pin__default__background_color))
        drawable.draw(canvas)

        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }
}
