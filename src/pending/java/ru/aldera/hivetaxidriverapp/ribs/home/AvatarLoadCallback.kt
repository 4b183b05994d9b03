package ru.aldera.hivetaxidriverapp.ribs.home

import android.graphics.Bitmap
import android.widget.ImageView
import app.binding.HomeDrawerBinding
import imageloader.imageLoader
import request.ImageRequest

internal class AvatarLoadCallback(private val binding: HomeDrawerBinding) : (Bitmap) -> Unit {

    override fun invoke(bitmap: Bitmap) {
        bitmap.apply {
            binding.apply {
                ivHomeDrawerAvatar.clearColorFilter()
                ivHomeDrawerAvatar.scaleType = ImageView.ScaleType.CENTER_CROP
                val context = ivHomeDrawerAvatar.context
                imageLoader(context).enqueue(
                    ImageRequest.Builder(context)
                        .data(bitmap)
                        .target(ivHomeDrawerAvatar)
                        .crossfade()
                        .diskCachePolicy()
                        .build()
                )
            }
        }
    }
}
