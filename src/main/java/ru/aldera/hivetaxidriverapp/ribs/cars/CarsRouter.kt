/*
 * Builds the cars bottom sheet and decides what back does for it: createView inflates the binding
 * and wraps it with the router's presenter, and keepsState toggles that sheet if a view exists or
 * removes the router if it does not.
 */
package ru.aldera.hivetaxidriverapp.ribs.cars

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.CarsBinding
import cars.CarsComponent
import cars.CarsPresenter
import cars.CarsInteractor
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

class CarsRouter(

    component: CarsComponent,

) : BaseViewRouter<CarsView, CarsPresenter, CarsInteractor, CarsComponent>(component) {

    override fun createView(parentViewGroup: ViewGroup): CarsView {

        val binding = CarsBinding.inflate(

            LayoutInflater.from(parentViewGroup.context),

            parentViewGroup,

        )

        // The base class's viewModel is cast to CarsPresenter, the type the sheet later calls
        // selectCar and close on.
        val view = CarsView(
            binding,
            viewModel as CarsPresenter,
            parentViewGroup.context
        )

        return view

    }

    override fun keepsState(): Boolean {

        val currentView = currentView as CarsView?

        if (currentView != null) {

            currentView.toggleSheet()

        } else {

            // закрываем, если не получили view

            Navigation.popRouter(this, true)

        }

        // сообщаем, что нажатие назад обработано

        return true

    }

}
