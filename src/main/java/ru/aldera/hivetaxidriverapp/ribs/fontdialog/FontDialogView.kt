/*
 * Lets the user preview a font scale. The seek bar's progress is the percent above 100, and the
 * sample label is resized live from a 15sdp base. Only OK sends the chosen progress to the
 * contract; Cancel and a background tap call the contract without it.
 */
package ru.aldera.hivetaxidriverapp.ribs.fontdialog

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.hivetaxi.driver.mayshahrisabz.R
import app.binding.FontDialogBinding
import fontdialog.FontDialogContract
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import kotlin.math.roundToInt

@SuppressLint("ViewConstructor")
class FontDialogView(binding: FontDialogBinding, private val contract: FontDialogContract, context: Context) : BaseFrameLayout<FontDialogBinding, FontDialogContract>(binding, contract, context) {
    @BindView(R.id.tv_view_font_label)
    lateinit var label: AppCompatTextView
    @BindView(R.id.sb_view_font_dialog)
    lateinit var seekBar: AppCompatSeekBar
    @BindView(R.id.tv_view_font_dialog_size_value)
    lateinit var valueLabel: AppCompatTextView

    private val baseTextSize = context.resources.getDimension(com.intuit.sdp.R.dimen._15sdp);

    override fun onCreate() {
        super.onCreate()
        // Views are bound here, before any lateinit field is read below.
        ButterKnife.bind(this)

        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, contract.fontScale * baseTextSize)

        // For example, fontScale 1.25 gives progress 25 and the text 125%.
        val startValue: Int = ((contract.fontScale - 1f) * 100).roundToInt()
        val startText: String = "${100 + startValue}%"
        // The progress is set before the listener is attached, so this start value does not pass
        // through onProgressChanged.
        seekBar.progress = startValue
        valueLabel.text = startText

        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar?, value: Int, fromUser: Boolean) {
                // Progress 40 gives scale 1.4 and the label 140%; here the scale only resizes the
                // preview label.
                val scale = 1f + (value / 100f)
                val labelValue: String = "${100 + value}%"
                label.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize * scale)
                valueLabel.text = labelValue
            }

            override fun onStartTrackingTouch(bar: SeekBar?) {

            }

            override fun onStopTrackingTouch(bar: SeekBar?) {
            }
        })
    }

    @OnClick(R.id.bcg_view_font_dialog)
    fun onBackgroundClicked(){ contract.onDismiss() }

    @OnClick(R.id.btn_view_font_dialog_cancel)
    fun onCancelClicked(){ contract.onCloseClick() }

    @OnClick(R.id.btn_view_font_dialog_ok)
    fun onOkClicked(){ contract.onProgressChanged(seekBar.progress) }
}
