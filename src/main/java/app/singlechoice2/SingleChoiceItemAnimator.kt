/*
 * Lets a single-choice list flip radio buttons without the default change animation. A change
 * whose first payload is CheckedPayload or UncheckedPayload is recorded as that marker, and
 * animateChange then only sets the holder's radio button. Any other change falls through to
 * DefaultItemAnimator.
 */
package app.singlechoice2

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

internal class SingleChoiceItemAnimator : DefaultItemAnimator() {

    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder,
        preInfo: ItemHolderInfo,
        postInfo: ItemHolderInfo
    ): Boolean {
        if (preInfo is CheckedPayload && newHolder is SingleChoiceAdapter.SingleChoiceViewHolder) {
            newHolder.radioButton.isChecked = true
            // Returning false schedules no pending animation, so the new check state shows at
            // once.
            return false
        }
        if (preInfo is UncheckedPayload && newHolder is SingleChoiceAdapter.SingleChoiceViewHolder) {
            newHolder.radioButton.isChecked = false
            return false
        }
        return super.animateChange(oldHolder, newHolder, preInfo, postInfo)
    }

    override fun recordPreLayoutInformation(
        state: RecyclerView.State,
        viewHolder: RecyclerView.ViewHolder,
        changeFlags: Int,
        payloads: MutableList<Any>
    ): ItemHolderInfo {
        // Only the first payload is inspected; e.g. payloads [UncheckedPayload, CheckedPayload]
        // are treated as unchecked.
        return payloads.firstOrNull().let { payload ->
            when (payload) {
                CheckedPayload -> {
                    CheckedPayload
                }
                UncheckedPayload -> {
                    UncheckedPayload
                }
                else -> {
                    super.recordPreLayoutInformation(state, viewHolder, changeFlags, payloads)
                }
            }
        }
    }

    /**
     * Reusing the same holder means animateChange edits it in place instead of cross-fading
     * between two holders.
     */
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean = true

    override fun canReuseUpdatedViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) = true

    internal object CheckedPayload : ItemHolderInfo()

    internal object UncheckedPayload : ItemHolderInfo()
}
