/*
 * Router for the options screen: it inflates CyroRioOptionsBinding into the parent group and wraps
 * it in a CyroRioOptionsView.
 */
package ru.aldera.hivetaxidriverapp.ribs.freerideoptions

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.CyroRioOptionsBinding
import app.cyrorio.CyroRioOptionsContract
import app.cyrorio.CyroRioOptionsViewModel
import app.cyrorio.CyroRioView
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter

/**
 * [CyroRioOptionsRouter] роутер фрагмента с опциями бесплатной поездки.
 */
class CyroRioOptionsRouter(component: CyroRioOptionsContract) : BaseViewRouter<CyroRioOptionsView, CyroRioView, CyroRioOptionsViewModel, CyroRioOptionsContract>(component) {

	override fun createView(parentViewGroup: ViewGroup): CyroRioOptionsView {
		val binding = CyroRioOptionsBinding.inflate(LayoutInflater.from(parentViewGroup.context), parentViewGroup)
		// The view model is cast to CyroRioView, and the cast throws if it has another type.
		return CyroRioOptionsView(binding, viewModel as CyroRioView, parentViewGroup.context)
	}

	/**
	 * Always reports true, but each call also dismisses the interactor, so asking whether state is
	 * kept closes the options screen.
	 */
	override fun keepsState() = true.also { (interactor as CyroRioOptionsViewModel).dismiss() }
}
