/*
 * Tints the drawer's avatar image with one fixed color each time it runs; AvatarLoadCallback
 * clears that filter.
 */
package ru.aldera.hivetaxidriverapp.ribs.home

import app.binding.HomeDrawerBinding

internal class AvatarTintAction(private val binding: HomeDrawerBinding,
                                private val color: Int) : () -> Unit {

    override fun invoke() = binding.avatarImage.setColorFilter(color)
}
