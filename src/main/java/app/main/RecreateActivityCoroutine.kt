package app.main

import kotlinx.coroutines.CoroutineScope
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

// Coroutine body started from MainInteractor's init: recreates the current activity
internal class RecreateActivityCoroutine(private val interactor: MainInteractor) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        interactor.router
        // No-op when Navigation holds no activity; otherwise the activity is rebuilt.
        Navigation.activity?.recreate()
    }
}
