package ru.aldera.hivetaxidriverapp.ribs.singlechoicedialog

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.SingleChoiceDialogBinding
import singlechoice.SingleChoiceDialogComponent
import app.singlechoice.SingleChoiceView
import app.singlechoice.SingleChoiceDialogPresenter
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

class SingleChoiceDialogRouter(
    component: SingleChoiceDialogComponent
) : BaseViewRouter<SingleChoiceDialogView, SingleChoiceView, SingleChoiceDialogPresenter, SingleChoiceDialogComponent>(component) {

    override fun createView(viewGroup: ViewGroup): SingleChoiceDialogView = SingleChoiceDialogView(
        SingleChoiceDialogBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup),
        viewModel as SingleChoiceView,
        viewGroup.context
    )

    override fun keepsState(): Boolean {
        Navigation.popRouter(this, true)
        return true
    }
}
