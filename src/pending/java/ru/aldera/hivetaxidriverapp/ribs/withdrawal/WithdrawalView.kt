package ru.aldera.hivetaxidriverapp.ribs.withdrawal

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import app.binding.WithdrawalBinding
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import app.ui.util.UiUtils
import withdrawalscreen.WithdrawalViewContract
import withdrawalscreen.withdrawalScreen

@SuppressLint("ViewConstructor")
class WithdrawalView(
    binding: WithdrawalBinding,
    viewModel: WithdrawalViewContract,
    context: Context,
) : BaseFrameLayout<WithdrawalBinding, WithdrawalViewContract>(binding, viewModel, context) {

    override fun onPause() {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        UiUtils.hideKeyboard(this)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate() {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate()
        binding.root.addView(
            ComposeView(context).apply {
                setContent {
                    val state by viewModel.state.collectAsState()

                    withdrawalScreen(state, viewModel::onEvent)
                }
            }
        )
    }
}
