/*
 * Dagger factory that builds a new NewsInteractor on each get, from a database helper and month
 * names made with the provided context.
 */
package app.news

import android.content.Context
import app.common.MonthNames
import app.storage.GpsDatabaseHelper
import app.util.provider.Provider2
import dagger.internal.Factory
import javax.inject.Provider

class NewsInteractorProvider(
    private val module: NewsModule,
    private val dbHelperProvider: Provider2<GpsDatabaseHelper>,
    private val contextProvider: Provider<Context>
) : Factory<NewsInteractor> {
    override fun get(): NewsInteractor {
        val gpsDatabaseHelper = dbHelperProvider.get()
        val context = contextProvider.get()
        return NewsInteractor(gpsDatabaseHelper, MonthNames(context))
    }
}
