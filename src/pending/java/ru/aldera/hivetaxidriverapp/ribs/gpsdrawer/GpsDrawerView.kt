/*
 * Shows the state of the location fix in a drawer view. onCreate binds the widgets and loads a
 * pair of enlarge and shrink animations. It then collects four flows from viewModel in scope to
 * fill the fields. Fix statuses go through showFixStatus, which sets the title, the icon and the
 * pulse. The two radio clicks call viewModel.stop or viewModel.start. Two listeners run enlarge
 * and shrink in turn, reading the shared fixStatus field to decide whether to go on.
 */
package ru.aldera.hivetaxidriverapp.ribs.gpsdrawer

import android.annotation.SuppressLint
import android.content.Context
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import app.binding.GpsDriverBinding
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.hivetaxi.driver.mayshahrisabz.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import location.FixStatus
import location.LocationInteractor
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import app.ui.util.TimeUtils

@StabilityInferred(parameters = 0)
@SuppressLint("ViewConstructor")
class GpsDrawerView(
    binding: GpsDriverBinding,
    interactor: LocationInteractor,
    context: Context
) : BaseFrameLayout<GpsDriverBinding, LocationInteractor>(binding, interactor, context) {

    @BindView(R.id.fg_title)
    lateinit var title: TextView

    @BindView(R.id.fg_lat)
    lateinit var valueLat: TextView

    @BindView(R.id.fg_lon)
    lateinit var valueLon: TextView

    @BindView(R.id.fg_accur)
    lateinit var valueAccur: TextView

    @BindView(R.id.fg_speed)
    lateinit var valueSpeed: TextView

    @BindView(R.id.fg_get_time_gps)
    lateinit var timeGps: TextView

    @BindView(R.id.fg_monitor_timeout_count)
    lateinit var errAllCount: TextView

    @BindView(R.id.fg_monitor_time_start_gps)
    lateinit var timeStartGps: TextView

    @BindView(R.id.fg_ic_status_gps)
    lateinit var icStatusGps: ImageView

    @BindView(R.id.fg_time)
    lateinit var timeCurrent: TextView

    @BindView(R.id.fg_gps_radio_group)
    lateinit var gpsRadioGroup: RadioGroup

    /**
     * Both animations are loaded in onCreate, so reading them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mShrinkAnimation: Animation
    private lateinit var mEnlargeAnimation: Animation

    /**
     * Starts as ERROR and is written only by showFixStatus; the animation listeners read it to
     * decide whether the pulse continues.
     */
    private var fixStatus = FixStatus.ERROR

    private val shrinkListener = ShrinkAnimationListener()
    private val enlargeListener = EnlargeAnimationListener()

    override fun onCreate() {
        super.onCreate()
        // Binding has to happen before the flow collectors below, because every bound field is
        // lateinit and they write to it.
        ButterKnife.bind(this)
        mEnlargeAnimation = AnimationUtils.loadAnimation(context, R.anim.enlarge)
        mShrinkAnimation = AnimationUtils.loadAnimation(context, R.anim.shrink)
        // Each animation's end handler may start the other one, which makes the pair a loop that
        // stops only once fixStatus is OK.
        mEnlargeAnimation.setAnimationListener(enlargeListener)
        mShrinkAnimation.setAnimationListener(shrinkListener)

        // launchIn starts each collector in scope, so these updates run only as long as that scope
        // is active.
        viewModel.locationEvents.onEach {
            gpsRadioGroup.check(R.id.fg_gps)
            errAllCount.text = null
        }.launchIn(scope)

        viewModel.warnings.onEach {
            // A null warning shows the fallback timer string in the danger colour, and a non-null
            // warning shows that text in white.
            timeCurrent.text = it ?: context.getString(R.string.fg_err_timer_app)
            @ColorRes val colorRes =
                if (it == null) R.color.bg_danger_gps else R.color.text_white
            timeCurrent.setTextColor(ContextCompat.getColor(context, colorRes))
        }.launchIn(scope)
        viewModel.positions.onEach {
            timeGps.text = null
            valueLat.text = null
            valueLon.text = null
            valueAccur.text = null + context.getString(R.string.edit_metr)
            valueSpeed.text = null
        }.launchIn(scope)

        viewModel.fixStatuses.onEach {
            showFixStatus(it)
        }.launchIn(scope)

        // Sets the initial selection from permission: 1 checks the Google button, 0 checks the GPS
        // button, and any other value leaves the group as it is.
        val permission = viewModel.permission
        if (permission == 1) {
            gpsRadioGroup.check(R.id.fg_google)
        } else if (permission == 0) {
            gpsRadioGroup.check(R.id.fg_gps)
        }
    }

    /**
     * Formats viewModel.interval into timeStartGps on every status change, whatever the status.
     */
    private fun showFixStatus(status: FixStatus) {
        timeStartGps.text = TimeUtils.formatTimestamp(viewModel.interval)

        // The status is stored before any animation starts, so the listeners judge each animation
        // end by the new status.
        fixStatus = status
        icStatusGps.clearAnimation()

        val drawableRes: Int = when (status) {
            FixStatus.OK -> {
                // The OK title names the source from permission: for example 1 gives "GoogleApi",
                // 0 gives "GPS", and anything else gives an empty title.
                val typeGPS: String = when (viewModel.permission) {
                    1 -> {
                        "GoogleApi"
                    }
                    0 -> {
                        "GPS"
                    }
                    else -> {
                        ""
                    }
                }
                title.text = typeGPS
                title.setTextColor(ContextCompat.getColor(context, R.color.text_white))
                // No animation is started for OK, so the pulse cleared above is not restarted and
                // the listeners do not restart it either.
                R.drawable.fg_ic_gps_ok
            }
            FixStatus.ERROR -> {
                icStatusGps.startAnimation(mEnlargeAnimation)
                title.setText(R.string.fg_init)
                title.setTextColor(ContextCompat.getColor(context, R.color.fg_color_danger))

                // On ERROR every reading is replaced with "--", so values from an earlier fix do
                // not stay on screen.
                timeGps.text = "--"
                valueLat.text = "--"
                valueLon.text = "--"
                valueAccur.text = "--"
                valueSpeed.text = "--"
                R.drawable.fg_ic_gps_error
            }
            FixStatus.NO_SIGNAL -> {
                title.setText(R.string.fg_err_accuracy)
                title.setTextColor(ContextCompat.getColor(context, R.color.bg_extra))
                icStatusGps.startAnimation(mEnlargeAnimation)
                R.drawable.fg_ic_gps_searsh
            }
            FixStatus.FAKE_GPS -> {
                icStatusGps.startAnimation(mEnlargeAnimation)
                title.text = "FakeGPS"
                title.setTextColor(ContextCompat.getColor(context, R.color.fg_color_danger))
                R.drawable.fg_ic_gps_fake_gps
            }
        }
        // Each branch yields a drawable, so the icon is set once here whatever the status.
        icStatusGps.setImageResource(drawableRes)
    }

    /**
     * Checks the Google button itself, then calls viewModel.stop, which is the reverse of the GPS
     * click below.
     */
    @OnClick(R.id.fg_google)
    fun onGoogleClick() {
        gpsRadioGroup.check(R.id.fg_google)
        viewModel.stop()
    }

    @OnClick(R.id.fg_gps)
    fun onGpsClick() {
        gpsRadioGroup.check(R.id.fg_gps)
        viewModel.start()
    }

    // The two listeners chain enlarge and shrink so the status icon pulses until the fix is OK.
    private inner class ShrinkAnimationListener : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) = Unit

        override fun onAnimationRepeat(animation: Animation) = Unit

        /**
         * The end of a shrink restarts enlarge, and the end of an enlarge restarts shrink; once
         * fixStatus becomes OK, the running animation completes and nothing restarts it.
         */
        override fun onAnimationEnd(animation: Animation) {
            if (fixStatus != FixStatus.OK) {
                icStatusGps.startAnimation(mEnlargeAnimation)
            }
        }
    }

    private inner class EnlargeAnimationListener : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) = Unit

        override fun onAnimationRepeat(animation: Animation) = Unit

        override fun onAnimationEnd(animation: Animation) {
            if (fixStatus != FixStatus.OK) {
                icStatusGps.startAnimation(mShrinkAnimation)
            }
        }
    }
}
