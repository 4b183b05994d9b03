/*
 * Wraps a plain callback as a suspend action on a CoroutineScope; the scope goes unused.
 */
package ru.aldera.hivetaxidriverapp.ribs.home

import kotlinx.coroutines.CoroutineScope

internal class BitmapRequestAction(private val callback: () -> Unit) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = callback()
}
