/*
 * Hosts the inspection screen as Compose content inside the binding-based frame layout. In
 * onCreate, after the base setup, it builds a ComposeView that renders InspectionScreen with the
 * shared view model and adds it as a child.
 */
package ru.aldera.hivetaxidriverapp.ribs.inspection

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.ui.platform.ComposeView
import app.binding.InspectionBinding
import inspection.InspectionViewModel
import inspection.InspectionScreen
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout

@SuppressLint("ViewConstructor")
class InspectionView(
    binding: InspectionBinding,
    viewModel: InspectionViewModel,
    context: Context
) : BaseFrameLayout<InspectionBinding, InspectionViewModel>(binding, viewModel, context) {

    public override fun onCreate() {
        super.onCreate()

        val view = ComposeView(context).apply {
            setContent {
                InspectionScreen(viewModel)
            }
        }

        addView(view)
    }
}
