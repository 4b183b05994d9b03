/*
 * Lists the installed apps whose package names the interactor publishes as stops, with each row
 * showing the app's icon and label plus a settings button. Each package is looked up in its own
 * coroutine on the IO dispatcher, and its row is inflated on the main dispatcher. A tap on the
 * exit layout calls goBack, and a tap on a row's settings button sends that package name to
 * onSettingsClicked.
 */
package ru.aldera.hivetaxidriverapp.ribs.stoplist

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import app.binding.ItemStopListAppBinding
import app.binding.StopListBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import stoplist.StopListInteractor
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout

@SuppressLint("ViewConstructor")
class StopListView internal constructor(
    binding: StopListBinding,
    viewModel: StopListInteractor,
    context: Context
) : BaseFrameLayout<StopListBinding, StopListInteractor>(binding, viewModel, context) {

    override fun onResume() {
        // Stops are reloaded on resume only when savedState is not null.
        if (savedState != null) viewModel.loadStops()
    }

    override fun onCreate() {
        super.onCreate()
        binding.exitLayout.setOnClickListener { viewModel.goBack() }

        // Подписываемся на список запрещённых сервисов
        viewModel.stops.observe { it?.let { showStopList(it) } }
    }

    private fun showStopList(stops: Set<String>) {
        // Clearing the rows first means each new set replaces the shown rows rather than adding to
        // them.
        binding.listLayout.removeAllViews()
        for (packageName in stops) {
            // Lookups run concurrently, so rows appear as each one finishes, and their order can
            // differ from the set's order.
            scope.launch(Dispatchers.IO) {
                val icon: Drawable
                val name: CharSequence
                with(context.packageManager) {
                    // Пропускаем пакеты, которые не удалось найти
                    val applicationInfo = try {
                        getApplicationInfo(packageName, PackageManager.GET_META_DATA)
                    } catch (e: PackageManager.NameNotFoundException) {
                        // A package that cannot be found is skipped and produces no row.
                        return@launch
                    }
                    icon = applicationInfo.loadIcon(this)
                    name = applicationInfo.loadLabel(this)
                }
                withContext(Dispatchers.Main) {
                    ItemStopListAppBinding.inflate(LayoutInflater.from(context), binding.listLayout).apply {
                        this.icon.setImageDrawable(icon)
                        this.name.text = name
                        // The listener captures this row's packageName.
                        settings.setOnClickListener { viewModel.onSettingsClicked(packageName) }
                    }
                }
            }
        }
    }
}
