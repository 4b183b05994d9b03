/*
 * Hosts the Compose avatar preview inside the bound layout while holding the screen orientation
 * fixed. The lock set before super.onCreate is released in onDestroy before super.onDestroy, so
 * the orientation stays fixed only while this view lives.
 */
package ru.aldera.hivetaxidriverapp.ribs.avatarpreview

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import app.avatarpreview.AvatarPreviewScreen
import app.avatarpreview.AvatarPreviewStore
import app.binding.AvatarPreviewBinding
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout

@SuppressLint("ViewConstructor")
class AvatarPreviewView(binding: AvatarPreviewBinding, viewModel: AvatarPreviewStore, context: Context)
    : BaseFrameLayout<AvatarPreviewBinding, AvatarPreviewStore>(binding, viewModel, context) {

    override fun onCreate() {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
        super.onCreate()
        binding.rootView.addView(ComposeView(context).apply {
            setContent {
                // collectAsState subscribes to the store's state, so each new value recomposes the
                // screen, and user events go straight to handleEvent.
                AvatarPreviewScreen(
                    state = viewModel.state.collectAsState().value,
                    callback = viewModel::handleEvent,
                )
            }
        })
    }

    override fun onDestroy() {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        super.onDestroy()
    }
}
