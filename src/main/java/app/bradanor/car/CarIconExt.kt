/*
 * Adds GridItem.Builder overloads that take Android resource IDs. Titles are resolved to strings
 * through the context, and images are wrapped in a green-tinted CarIcon before being set, with
 * each overload returning the builder for chaining.
 */
package app.bradanor.car

import android.content.Context

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.car.app.model.CarColor
import androidx.car.app.model.CarIcon
import androidx.car.app.model.GridItem
import androidx.core.graphics.drawable.IconCompat

fun GridItem.Builder.setTitle(context: Context, @StringRes resId: Int): GridItem.Builder {
    return setTitle(context.getString(resId))
}

fun GridItem.Builder.setImage(context: Context, @DrawableRes resId: Int): GridItem.Builder {
    val carIcon = CarIcon.Builder(IconCompat.createWithResource(context, resId))
        .setTint(CarColor.GREEN)
        .build()

    return setImage(carIcon)
}
