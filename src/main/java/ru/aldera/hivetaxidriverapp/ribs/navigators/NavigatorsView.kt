/*
 * Shows the installed navigator apps as a single-choice list. The adapter is built from the view
 * model's list when the view is constructed, and ButterKnife binds the toolbar and RecyclerView
 * later, in onCreate. Tapping a row flips the radio buttons of the rows on screen and passes the
 * choice to the view model. Requests to open the store and back presses go straight to the view
 * model.
 */
package ru.aldera.hivetaxidriverapp.ribs.navigators

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.NavigatorAppsBinding
import butterknife.BindView
import butterknife.ButterKnife
import app.navigator.InstalledNavigatorHolder
import app.navigator.NavigatorAdapter
import app.navigators.NavigatorsView2
import com.hivetaxi.driver.mayshahrisabz.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import ru.aldera.hivetaxidriverapp.common.views.Toolbar

@SuppressLint("ViewConstructor")
internal class NavigatorsView(
    binding: NavigatorAppsBinding,
    viewModel: NavigatorsView2,
    context: Context,
) : BaseFrameLayout<NavigatorAppsBinding, NavigatorsView2>(binding, viewModel, context) {

    /**
     * ButterKnife.bind in onCreate sets this field, so reading it before onCreate throws because
     * the lateinit is still unset.
     */
    @BindView(R.id.rv_view_navigator_apps)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.tb_view_navigator_apps)
    lateinit var toolbar: Toolbar

    private val adapter: NavigatorAdapter

    init {
        // The first callback handles row selection and the second opens the store entry. Stable
        // ids are needed because selectItem looks up holders by item id.
        adapter = NavigatorAdapter(
            viewModel.getNavigatorsList(),
            { selectItem(it) },
            { viewModel.openMarket(it) }
        ).apply { setHasStableIds(true) }
    }

    override fun onCreate() {
        super.onCreate()
        ButterKnife.bind(this)

        toolbar.let {
            it.setTitleRes(R.string.view_navigator_apps_toolbar)
            it.setLeftClickListener { onBackClicked() }
        }

        recyclerView.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapter
            it.setHasFixedSize(true)
        }
    }

    private fun selectItem(itemId: Long) {
        // The stored selected position is used as an item id, so it finds the old row only when
        // ids equal positions. A holder that is off screen or is not an InstalledNavigatorHolder
        // gives null, and its radio button is left unchanged.
        val currentSelectedIndex = viewModel.getSelectedPosition()

        // Uncheck the previously selected navigator and check the new one
        (recyclerView
            .findViewHolderForItemId(currentSelectedIndex.toLong()) as? InstalledNavigatorHolder)
            ?.radioButton?.isChecked = false

        (recyclerView
            .findViewHolderForItemId(itemId) as? InstalledNavigatorHolder)
            ?.radioButton?.isChecked = true

        viewModel.selectItem(itemId.toInt())
    }

    private fun onBackClicked() {
        viewModel.onBackClick()
    }

}
