package ru.aldera.hivetaxidriverapp.ribs.money

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import app.binding.MoneyBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import money.MoneyPresenter
import money.MoneyScreen
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import ru.aldera.hivetaxidriverapp.ribs.money.models.Actions

@SuppressLint("ViewConstructor")
class MoneyView(
    binding: MoneyBinding,
    presenter: MoneyPresenter,
    context: Context
) : BaseFrameLayout<MoneyBinding, MoneyPresenter>(binding, presenter, context) {
    override fun onViewResume() {
        scope.launch {
            savedState?.let { delay(300) }
            presenter.action(Actions.RetryAction)
        }
    }

    override fun onCreate() {
        super.onCreate()
        val compose = ComposeView(context).apply {
            setContent {
                val state by presenter.state.collectAsState()

                MoneyScreen(
                    state = state,
                    onAction = presenter::action
                )
            }
        }
        addView(compose)
    }
}
