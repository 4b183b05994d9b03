/*
 * Shows the items from the viewModel as tappable rows in a bottom sheet, and reports taps and
 * sheet hiding back to the viewModel.
 */
package ru.aldera.hivetaxidriverapp.ribs.hitchhikecars

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.model.AppInfo
import prinono.cars.PrinonoCarsView2
import com.hivetaxi.driver.mayshahrisabz.R
import app.binding.CarsBinding
import ru.aldera.hivetaxidriverapp.common.baserib.BaseBottomSheet

@SuppressLint("ViewConstructor")
class PrinonoCarsView(binding: CarsBinding, viewModel: PrinonoCarsView2, context: Context) :
    BaseBottomSheet<CarsBinding, PrinonoCarsView2>(binding, viewModel, context) {

    override fun onCreate() {
        super.onCreate()
        val carModels: List<AppInfo> = viewModel.getItems()

        val carViews: MutableList<View> = ArrayList()
        // One row is made per item from getItems, so an empty list leaves carsList without rows.
        // Each row is inflated against carsList without attaching, so it gets layout params suited
        // to the list before it is added below.
        for (carModel in carModels) {
            val carView = LayoutInflater.from(context)
                .inflate(R.layout.item_car, binding.carsList, false) as ViewGroup
            val carLabel = carView.findViewById<TextView>(R.id.carBrandModel)
            // The safe calls skip a label if the row layout lacks that view.
            carLabel?.text = carModel.model
            val carNumber = carView.findViewById<TextView>(R.id.popup_reg_num)
            carNumber?.text = carModel.label
            carView.setOnClickListener { viewModel.onCarClicked(carModel.id) }
            carViews.add(carView)
        }
        for (carView in carViews) {
            binding.carsList.addView(carView)
        }
    }

    /**
     * Called by the base sheet once it reports itself hidden; it passes this on as goBack.
     */
    override fun onSheetHidden() {
        viewModel.goBack()
    }
}
