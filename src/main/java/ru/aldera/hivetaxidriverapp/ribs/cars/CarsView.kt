/*
 * Shows the driver's cars as tappable rows in a bottom sheet: onCreate builds one row per car from
 * the presenter, a tap passes that car's id to selectCar, and hiding the sheet calls close.
 */
package ru.aldera.hivetaxidriverapp.ribs.cars

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.binding.CarsBinding
import butterknife.BindView
import butterknife.ButterKnife
import car.CarModel
import cars.CarsPresenter
import com.hivetaxi.driver.mayshahrisabz.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseBottomSheet

@SuppressLint("ViewConstructor")
class CarsView(
    binding: CarsBinding,
    viewModel: CarsPresenter,
    context: Context,
) : BaseBottomSheet<CarsBinding, CarsPresenter>(
    binding,
    viewModel,
    context,
) {

   @BindView(R.id.ll_cars_list)
   lateinit var llCarListLayout: LinearLayout

    private fun onCarClicked(car: CarModel) {
        viewModel.selectCar(car.id)
    }

    override fun onCreate() {

        super.onCreate()

        // Binding has to happen before the loop below, because llCarListLayout is lateinit and
        // reading it while unbound throws.
        ButterKnife.bind(
            this
        )

        for (car in viewModel.getCars()) {
            val inflater = LayoutInflater.from(llCarListLayout.context)

            // Inflated with attachToRoot false, so the row gets the list's layout params but is
            // added only by the addView call below; an empty car list leaves the list with no
            // rows.
            val carView =
                inflater.inflate(
                    R.layout.item_car,

                    llCarListLayout,

                    false,

                ) as ViewGroup

            carView.findViewById<TextView>(R.id.carBrandModel)!!.text = car.model
            carView.findViewById<TextView>(R.id.popup_reg_num)!!.text = car.regNum
            carView.setOnClickListener {
                onCarClicked(car)
            }

            llCarListLayout.addView(carView)
        }
    }

    override fun onSheetHidden() {

        viewModel.close()

    }
}
