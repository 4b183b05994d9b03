/*
 * Shows a decoded avatar bitmap in the drawer's avatar image. It removes any tint, sets
 * center-crop scaling and hands the bitmap to Coil's shared image loader with crossfade and no
 * disk caching.
 */
package ru.aldera.hivetaxidriverapp.ribs.home

import android.graphics.Bitmap
import android.widget.ImageView
import app.binding.HomeDrawerBinding
import coil.imageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest

internal class AvatarLoadCallback(private val binding: HomeDrawerBinding) : (Bitmap?) -> Unit {

    override fun invoke(bitmap: Bitmap?) {
        bitmap.apply {
            binding.apply {
                // Undoes the color filter that AvatarTintAction applies, so the photo is not drawn
                // tinted.
                avatarImage.clearColorFilter()
                avatarImage.scaleType = ImageView.ScaleType.CENTER_CROP
                val context = avatarImage.context
                context.imageLoader.enqueue(
                    ImageRequest.Builder(context)
                        .data(bitmap)
                        .target(avatarImage)
                        .crossfade(true)
                        .diskCachePolicy(CachePolicy.DISABLED)
                        .build()
                )
            }
        }
    }
}
