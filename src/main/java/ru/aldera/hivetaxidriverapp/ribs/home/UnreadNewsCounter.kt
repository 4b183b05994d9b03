/*
 * Opens the database through the interactor's appPrefs and counts table_news rows with is_new_news
 * = 1. The cursor and database are closed even when the query throws, and no result row yields 0.
 */
package ru.aldera.hivetaxidriverapp.ribs.home

import kotlinx.coroutines.CoroutineScope

// Counts the fleet news stored locally that are not read yet
internal class UnreadNewsCounter(private val interactor: HomeInteractor) : suspend (CoroutineScope) -> Int {
    override suspend fun invoke(scope: CoroutineScope): Int {
        val database = interactor.appPrefs.openDatabase()
        try {
            database.rawQuery("SELECT COUNT(*) FROM table_news WHERE is_new_news = 1", null).use { cursor ->
                return if (cursor.moveToFirst()) cursor.getInt(0) else 0
            }
        } finally {
            database.close()
        }
    }
}
