package app.news

import android.content.Context
import app.common.MonthNames
import app.di.Factory
import app.di.Provider3
import app.storage.GpsDatabaseHelper
import app.util.provider.Provider2

class NewsInteractorProvider(
    private val module: NewsModule,
    private val dbHelperProvider: Provider2<GpsDatabaseHelper>,
    private val contextProvider: Provider3<Context>
) : Factory<NewsInteractor> {
    override fun get(): NewsInteractor {
        val gpsDatabaseHelper = dbHelperProvider.get()
        val context = contextProvider.get()
        return NewsInteractor(gpsDatabaseHelper, MonthNames(context))
    }
}
