/*
 * Factory that builds a new AboutPresenter on each get() call, taking the AppInfo from the wrapped
 * provider at that moment.
 */
package app.about

import app.common.AppInfo
import dagger.internal.Factory
import app.util.provider.Provider2

class AboutAppInfoProvider(
    private val module: AboutModuleStability,
    private val appInfoProvider: Provider2<AppInfo>,
) : Factory<AboutPresenter> {

    override fun get(): AboutPresenter =
        AboutPresenter(
            appInfo = appInfoProvider.get(),
        )
}
