/*
 * Builds the full-screen avatar preview view, passing it the router's viewModel and the parent
 * context, and decides whether the router leaves navigation when keepsState is asked.
 */
package ru.aldera.hivetaxidriverapp.ribs.avatarpreview

import android.view.LayoutInflater
import android.view.ViewGroup
import app.avatarpreview.AvatarPreviewComponent
import app.avatarpreview.AvatarPreviewStore
import app.avatarpreview.AvatarPreviewInteractor
import app.binding.AvatarPreviewBinding
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

/**
 * Роутер для фотографии аватар пользователя на полный экран
 */
class AvatarPreviewRouter(component: AvatarPreviewComponent)
    : BaseViewRouter<AvatarPreviewView, AvatarPreviewStore, AvatarPreviewInteractor, AvatarPreviewComponent>(component) {

    override fun createView(parent: ViewGroup): AvatarPreviewView =
        AvatarPreviewView(AvatarPreviewBinding.inflate(
            LayoutInflater.from(parent.context), parent),
            viewModel,
            parent.context)

    override fun keepsState(): Boolean {
        // The router pops itself from Navigation only when the interactor reports an error, yet it
        // always returns true.
        if(interactor.hasError())
            Navigation.popRouter(this, true)
        return true
    }

}
