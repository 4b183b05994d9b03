/*
 * Runs a full-screen CameraX photo screen that shows a live preview with a title and outline mask
 * chosen by viewModel.mode, saves a shot to viewModel.originFile and passes the saved path to
 * viewModel.savePhoto. onCreate adds the preview, locks orientation, goes full screen and asks the
 * view model for permission. Each value observed from viewModel.events builds the overlay and
 * binds the camera once the provider future completes. The photo button calls takePhoto, and
 * ImageSaveCallback reports the result back from the camera executor. onDestroy undoes the
 * orientation and window changes and unbinds the camera.
 */
package ru.aldera.hivetaxidriverapp.ribs.camera

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCapture.Metadata
import androidx.camera.core.ImageCapture.OutputFileOptions
import androidx.camera.core.ImageCapture.OutputFileResults
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.GravityCompat
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.window.layout.WindowMetricsCalculator
import app.binding.InspectionPhotoBinding
import app.binding.PhotoMaskBinding
import com.hivetaxi.driver.mayshahrisabz.R
import com.intuit.sdp.R as SdpR
import camera.photo.CameraPhotoContract
import app.ui.util.isPortrait
import java.io.File
import kotlin.math.absoluteValue
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import ru.aldera.hivetaxidriverapp.common.ui.VerticalTextView

@SuppressLint("ViewConstructor")
class CameraPhotoView(
    binding: InspectionPhotoBinding,
    viewModel: CameraPhotoContract,
    context: Context
) : BaseFrameLayout<InspectionPhotoBinding, CameraPhotoContract>(binding, viewModel, context) {

    /**
     * Slides the view in from the end edge over 200 ms; addTarget limits the transition to this
     * view only.
     */
    override val enterTransition: Transition = Slide(GravityCompat.END).apply {
        duration = 200L

        addTarget(this@CameraPhotoView)
    }

    override val exitTransition: Transition = Slide(GravityCompat.END).apply {
        duration = 200L

        addTarget(this@CameraPhotoView)
    }

    /**
     * Lazy, so the provider future is requested on first use; bindCameraWhenReady, bindCamera and
     * onDestroy all share this one future.
     */
    private val cameraProviderFuture by lazy {
        ProcessCameraProvider.getInstance(context)
    }
    /**
     * Fills the parent and is inserted at index 0 in onCreate, so the mask and title drawn later
     * sit above the camera image.
     */
    private val previewView by lazy {
        PreviewView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    /**
     * These stay null until bindCamera succeeds; takePhoto does nothing while imageCapture is
     * null.
     */
    private var preview: Preview? = null
    private var imageCapture: ImageCapture? = null
    private var camera: Camera? = null

    override fun onCreate() {
        setBackgroundColor(Color.BLACK)
        addView(previewView, 0)

        // Locking the current orientation keeps the display rotation fixed, and setupOverlay lays
        // out the mask, title and button from that rotation.
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED

        super.onCreate()

        // Full-screen flags are applied 200 ms after creation and the permission request follows
        // 300 ms later, 500 ms in total.
        scope.launch {
            delay(200L)
            activity.window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            delay(300L)

            viewModel.requestPermission()
        }

        // The handler can call delay, so it runs as a coroutine; if the view has no display yet,
        // it waits 500 ms once, because setupOverlay reads display rotation.
        observe(viewModel.events) { _ ->
            if (display == null) {
                delay(500L)
            }
            setupOverlay()
            bindCameraWhenReady()
        }
    }

    fun fadeInPreview() {
        binding.rootLayout.alpha = 1f
    }

    fun bindCamera() {
        val cameraProvider = cameraProviderFuture.get()

        // Worked example: a 1080x2400 window gives 2400/1080 ≈ 2.22, which is 0.89 from 4/3 and
        // 0.44 from 16/9, so RATIO_16_9 is used; a 1200x1600 window gives 1.33 and picks
        // RATIO_4_3. On a tie, 4:3 wins.
        val metrics = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(activity).bounds
        val width = metrics.width()
        val height = metrics.height()
        val previousWidthToHeightRatio = 4.0 / 3.0
        val currentWidthToHeightRatio = 16.0 / 9.0
        // Pick the supported aspect ratio closest to the window's own
        val windowRatio = Math.max(width, height).toDouble() / Math.min(width, height)
        val ratio = if ((windowRatio - previousWidthToHeightRatio).absoluteValue <=
            (windowRatio - currentWidthToHeightRatio).absoluteValue
        ) {
            AspectRatio.RATIO_4_3
        } else {
            AspectRatio.RATIO_16_9
        }

        val preview = Preview.Builder()
            .setTargetAspectRatio(ratio)
            .build()

        // Uses the same target ratio as the preview so the saved picture matches the framing the
        // user saw.
        val imageCapture = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .setTargetAspectRatio(ratio)
            .build()

        this.preview = preview
        this.imageCapture = imageCapture

        // Clearing earlier bindings first lets bindCamera run again after a later event without
        // stacking use cases on the camera.
        cameraProvider.unbindAll()

        // Mode 6 is the only mode that uses the front camera; every other mode uses the back
        // camera.
        val cameraSelector = if (viewModel.mode.toInt() == 6) {
            CameraSelector.DEFAULT_FRONT_CAMERA
        } else {
            CameraSelector.DEFAULT_BACK_CAMERA
        }

        // Binding to the activity's lifecycle lets CameraX start and stop the camera with it. If
        // binding throws, the exception is only printed and the photo button gets no click
        // listener.
        try {
            camera = cameraProvider.bindToLifecycle(activity, cameraSelector, preview, imageCapture)
            this.preview?.setSurfaceProvider(previewView.surfaceProvider)
            binding.photoButton.setOnClickListener { view -> takePhoto(view) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Modes 0–3 get a title plus a portrait or landscape mask, modes 4 and 5 get a title only,
     * mode 6 gets the avatar mask only, and any other value gets the generic inspection title.
     * Each call adds new views to rootLayout.
     */
    fun setupOverlay() {
        val isPortrait = isPortrait()

        val titleRes: Int?
        val maskRes: Int?
        when (viewModel.mode.toInt()) {
            0 -> {
                titleRes = R.string.inspection_photo_title_front
                maskRes = if (isPortrait) {
                    R.drawable.ic_mask_front_portrait
                } else {
                    R.drawable.ic_mask_front
                }
            }
            1 -> {
                titleRes = R.string.inspection_photo_title_left
                maskRes = if (isPortrait) {
                    R.drawable.ic_mask_left_portrait
                } else {
                    R.drawable.ic_mask_left
                }
            }
            2 -> {
                titleRes = R.string.inspection_photo_title_back
                maskRes = if (isPortrait) {
                    R.drawable.ic_mask_back_portrait
                } else {
                    R.drawable.ic_mask_back
                }
            }
            3 -> {
                titleRes = R.string.inspection_photo_title_right
                maskRes = if (isPortrait) {
                    R.drawable.ic_mask_right_portrait
                } else {
                    R.drawable.ic_mask_right
                }
            }
            4 -> {
                titleRes = R.string.inspection_photo_title_inner_front
                maskRes = null
            }
            5 -> {
                titleRes = R.string.inspection_photo_title_inner_back
                maskRes = null
            }
            6 -> {
                titleRes = null
                maskRes = R.drawable.ic_mask_avatar
            }
            else -> {
                titleRes = R.string.inspection_title
                maskRes = null
            }
        }

        maskRes?.let { mask ->
            val maskLayout = PhotoMaskBinding.inflate(LayoutInflater.from(context))
            maskLayout.photoMask.setImageResource(mask)

            val currentRotation = display?.rotation
            // When the display is rotated 180 or 270 degrees, the mask is turned upside down to
            // stay aligned with the camera image.
            if (currentRotation == Surface.ROTATION_180 || currentRotation == Surface.ROTATION_270) {
                maskLayout.photoMask.rotation = 180f
            }

            // The mask goes in at index 0, so it is drawn behind the title and the button.
            binding.rootLayout.addView(maskLayout.rootLayout, 0)
        }

        titleRes?.let { title ->
            val portrait = this.isPortrait()
            val currentRotation = display?.rotation

            val textView: AppCompatTextView
            val width: Int
            val gravity: Int
            // In portrait the title is a VerticalTextView with a fixed 30sdp width at the end
            // edge, or at bottom-start when rotated 180. In landscape it wraps its content at the
            // start edge, or at bottom-end when rotated 270.
            if (portrait) {
                textView = VerticalTextView(context)
                width = resources.getDimensionPixelSize(SdpR.dimen._30sdp)
                gravity = if (currentRotation == Surface.ROTATION_180) {
                    Gravity.BOTTOM or Gravity.START
                } else {
                    Gravity.END
                }
            } else {
                textView = AppCompatTextView(context)
                gravity = if (currentRotation == Surface.ROTATION_270) {
                    Gravity.BOTTOM or Gravity.END
                } else {
                    Gravity.START
                }
                width = ViewGroup.LayoutParams.WRAP_CONTENT
            }

            textView.setText(title)
            textView.setTextColor(ContextCompat.getColor(textView.context, R.color.color_text_primary_dark_theme))
            // The size is applied in raw pixels because getDimension already returns pixels for
            // the sdp dimension.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.resources.getDimension(SdpR.dimen._20sdp))
            textView.typeface = ResourcesCompat.getFont(textView.context, R.font.roboto_bold)
            textView.includeFontPadding = false
            textView.maxLines = 1
            textView.ellipsize = TextUtils.TruncateAt.END
            val params = FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.gravity = gravity
            params.setMargins(
                textView.resources.getDimensionPixelSize(SdpR.dimen._13sdp),
                textView.resources.getDimensionPixelSize(SdpR.dimen._13sdp),
                textView.resources.getDimensionPixelSize(SdpR.dimen._13sdp),
                textView.resources.getDimensionPixelSize(SdpR.dimen._13sdp)
            )
            textView.layoutParams = params

            // Uses the same upside-down rule as the mask so the title reads correctly in the 180
            // and 270 rotations.
            if (currentRotation == Surface.ROTATION_180 || currentRotation == Surface.ROTATION_270) {
                textView.rotation = 180f
            }
            // Index 1 places the title just above a mask added at index 0.
            binding.rootLayout.addView(textView, 1)
        }

        val buttonView = binding.photoButton

        // Mode 6 sets the rotation to 360 degrees, which looks the same as 0. A 180 rotation turns
        // the button 270 degrees and moves it to top-centre. A 270 rotation moves it to the start
        // edge, vertically centred.
        when {
            viewModel.mode.toInt() == 6 -> {
                buttonView.rotation = 360f
            }
            buttonView.display?.rotation == Surface.ROTATION_180 -> {
                buttonView.rotation = 270f
                val params = buttonView.layoutParams as FrameLayout.LayoutParams
                params.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                buttonView.layoutParams = params
            }
            buttonView.display?.rotation == Surface.ROTATION_270 -> {
                val params = buttonView.layoutParams as FrameLayout.LayoutParams
                params.gravity = Gravity.CENTER_VERTICAL or Gravity.START
                buttonView.layoutParams = params
            }
        }

        // Fades the overlay to full opacity over 200 ms; fadeInPreview then sets alpha to 1
        // explicitly when the animation ends.
        binding.rootLayout.animate()
            .alphaBy(0f)
            .alpha(1f)
            .withEndAction {
                fadeInPreview()
            }
            .setDuration(200L)
            .start()
    }

    fun bindCameraWhenReady() {
        // The listener runs on the main thread after the future completes, so
        // cameraProviderFuture.get() in bindCamera returns without blocking.
        cameraProviderFuture.addListener(
            Runnable {
                bindCamera()
            },
            ContextCompat.getMainExecutor(context)
        )
    }

    fun takePhoto(view: View) {
        // Hiding the button blocks repeated taps while a capture is running; only
        // ImageSaveCallback.onError makes it visible again.
        view.visibility = View.GONE

        imageCapture?.let { imageCapture ->
            viewModel.originFile?.let { photoFile ->
                val imageMetadata = Metadata()
                // Keeps the saved file unmirrored, including shots from the front camera.
                imageMetadata.isReversedHorizontal = false

                val options = OutputFileOptions.Builder(photoFile)
                    .setMetadata(imageMetadata)
                    .build()
                val imageSaveCallback = ImageSaveCallback(photoFile, this)

                // Capture and callback run on the view model's cameraExecutor, not on the main
                // thread.
                imageCapture.takePicture(
                    options,
                    viewModel.cameraExecutor,
                    imageSaveCallback
                )
            }
        }
    }

    /**
     * Restores the orientation and full-screen flag set in onCreate, then closes and unbinds the
     * camera.
     */
    @SuppressLint("RestrictedApi")
    override fun onDestroy() {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        binding.rootLayout.clearAnimation()

        super.onDestroy()

        preview?.camera?.close()
        cameraProviderFuture.get().unbindAll()
    }

    /**
     * The callbacks arrive on cameraExecutor, so any view change is posted to the view's thread.
     */
    class ImageSaveCallback(
        private val photoFile: File,
        private val photoView: CameraPhotoView
    ) : ImageCapture.OnImageSavedCallback {

        override fun onError(exc: ImageCaptureException) {
            exc.printStackTrace()
            photoView.post {
                photoView.binding.photoButton.visibility = View.VISIBLE
            }
        }

        override fun onImageSaved(output: OutputFileResults) {
            // savedUri can be null when the output is a File, so a file URI is built from
            // photoFile. If that URI has no path, the photo is not reported.
            val savedUri = output.savedUri ?: Uri.fromFile(photoFile)
            val path = savedUri.path ?: return

            // Only mode 6 passes an orientation: the display's current Surface rotation constant,
            // or 0 if no display is available. Other modes pass null. context.display is used from
            // API 30, and the window manager's default display before that.
            val orientation = if (photoView.viewModel.mode.toInt() == 6) {
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    photoView.context.display
                } else {
                    photoView.activity.windowManager.defaultDisplay
                })?.rotation ?: 0
            } else {
                null
            }

            photoView.viewModel.savePhoto(path, photoFile.name, orientation)

            // Below API 24 the new-picture broadcast is sent with the saved URI.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                photoView.activity.sendBroadcast(Intent("android.hardware.action.NEW_PICTURE", savedUri))
            }
        }
    }
}
