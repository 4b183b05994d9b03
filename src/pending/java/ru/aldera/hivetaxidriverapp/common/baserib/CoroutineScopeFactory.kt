package ru.aldera.hivetaxidriverapp.common.baserib

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.coroutines.cancel.h_2

object CoroutineScopeFactory : () -> CoroutineScope {
    override fun invoke(): CoroutineScope {
        return CoroutineScope(Dispatchers.Main.immediate + h_2.b())
    }
}
