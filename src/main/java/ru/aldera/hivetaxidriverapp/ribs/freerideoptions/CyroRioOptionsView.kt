/*
 * Screen that shows the ride options in a vertical RecyclerView. onCreate binds the views, sets up
 * the toolbar, then reads the options and the selected ids from the view model once to build the
 * adapter. The toolbar's left button dismisses the screen through the view model, and the next
 * button confirms it.
 */
package ru.aldera.hivetaxidriverapp.ribs.freerideoptions

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.CyroRioOptionsBinding
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.hivetaxi.driver.mayshahrisabz.R
import app.cyrorio.CyroRioView
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import ru.aldera.hivetaxidriverapp.common.views.Toolbar

/**
 * Lint is suppressed because the view is built only through this binding-and-interactor
 * constructor, not the standard view constructors.
 */
@SuppressLint("ViewConstructor")
class CyroRioOptionsView(binding: CyroRioOptionsBinding, interactor: CyroRioView, context: Context) : BaseFrameLayout<CyroRioOptionsBinding, CyroRioView>(binding, interactor, context) {

    @BindView(R.id.toolbar_fragment_free_ride_options)
    lateinit var mToolbar: Toolbar

    @BindView(R.id.rv_fragment_free_options_list)
    lateinit var rvOptions: RecyclerView

    override fun onCreate() {
        super.onCreate()
        // Must run before the lateinit fields below are touched, or they throw
        // UninitializedPropertyAccessException.
        ButterKnife.bind(this)
        mToolbar.setLeftClickListener { viewModel.dismiss() }
        mToolbar.setTitleRes(R.string.title_value_ffree_ride_options)
        rvOptions.setHasFixedSize(true)
        rvOptions.layoutManager = LinearLayoutManager(rvOptions.context)
        // Options and selected ids are read a single time here, at creation, and handed to the
        // adapter.
        val options = viewModel.getOptions()
        val selectedIds = viewModel.getSelectedIds()
        rvOptions.adapter = CyroRioOptionsAdapter(selectedIds, options)
    }

    @OnClick(R.id.btn_fragment_free_options_next)
    fun onNextClick() {
        viewModel.confirm()
    }
}
