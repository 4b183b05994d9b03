/*
 * Shows a titled list with one checked row and OK and Cancel buttons. The adapter reads the items
 * once, when the view is built, and reports taps to viewModel.selectItem. Afterwards only the
 * selection flow redraws rows. Taps on the outer container and on Cancel dismiss; OK confirms.
 */
package ru.aldera.hivetaxidriverapp.ribs.singlechoicedialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import app.singlechoice2.SingleChoiceAdapter
import app.singlechoice2.SingleChoiceItemAnimator
import com.hivetaxi.driver.mayshahrisabz.R
import app.binding.SingleChoiceDialogBinding
import app.singlechoice.SingleChoiceView
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout

@SuppressLint("ViewConstructor")
class SingleChoiceDialogView(
    binding: SingleChoiceDialogBinding,
    viewModel: SingleChoiceView,
    context: Context
) : BaseFrameLayout<SingleChoiceDialogBinding, SingleChoiceView>(binding, viewModel, context), View.OnClickListener {

    /**
     * Stable ids let the item animator match old and new holders when a row changes.
     */
    private val adapter = SingleChoiceAdapter(viewModel.getItems()) { viewModel.selectItem(it) }.apply { setHasStableIds(true) }

    override fun onClick(view: View?) {
        // A null view gives a null id, which matches no branch, and unknown ids are ignored too.
        when (view?.id) {
            R.id.fl_view_single_choice_dialog -> viewModel.onDismiss()
            R.id.tv_view_single_choice_dialog_cancel -> viewModel.onDismiss()
            R.id.tv_view_single_choice_dialog_ok -> viewModel.onConfirm()
        }
    }

    override fun onCreate() {
        super.onCreate()
        binding.title.text = viewModel.getTitle()
        binding.items.also {
            it.adapter = adapter
            it.itemAnimator = SingleChoiceItemAnimator()
        }
        binding.container.setOnClickListener(this)
        binding.cancel.setOnClickListener(this)
        binding.ok.setOnClickListener(this)
        // Each emission is a (previous, current) pair of adapter positions. With previous = 2 and
        // current = 5, row 2 gets the Unchecked payload and row 5 gets the Checked one. On the
        // first selection previous is null, so only the current row is redrawn.
        observe(viewModel.getSelectionFlow()) { (previous, current) ->
            previous?.let { adapter.notifyItemChanged(it, SingleChoiceItemAnimator.UncheckedPayload) }
            adapter.notifyItemChanged(current, SingleChoiceItemAnimator.CheckedPayload)
        }
    }
}
