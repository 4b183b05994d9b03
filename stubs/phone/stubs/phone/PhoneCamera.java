// The phone's cameras stand-in (a device): a back and a front camera that Camera2 lists and opens; a capture
// puts a frame in each image reader it targets, a plain grey picture that the host encodes as a JPEG, and
// reports the capture's result with the frame's time. The screen gives a surface view the surface it asks
// for (the camera's preview); nothing is drawn on it. Its shadows are named in robolectric.properties.
package stubs.phone;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.impl.CameraCaptureSessionImpl;
import android.media.Image;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.StreamConfigurationMapBuilder;
import org.robolectric.shadows.TotalCaptureResultBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;

public class PhoneCamera {

    private static final Size[] SIZES = {new Size(1600, 1200), new Size(1280, 720), new Size(640, 360), new Size(320, 240)};

    static void install(Context app) throws Exception {
        CameraManager cameras = app.getSystemService(CameraManager.class);
        if (cameras.getCameraIdList().length > 0) return; // a new start of the app on the same phone
        Shadows.shadowOf(cameras).addCamera("0", characteristics(CameraCharacteristics.LENS_FACING_BACK));
        Shadows.shadowOf(cameras).addCamera("1", characteristics(CameraCharacteristics.LENS_FACING_FRONT));
    }

    private static CameraCharacteristics characteristics(int facing) {
        CameraCharacteristics camera = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = Shadow.extract(camera);
        shadow.set(CameraCharacteristics.LENS_FACING, facing);
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        shadow.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED);
        shadow.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES,
                new int[] {CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE});
        shadow.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 1600, 1200));
        StreamConfigurationMapBuilder streams = StreamConfigurationMapBuilder.newBuilder();
        for (Size size : SIZES) {
            streams.addOutputSize(0x21 /* the JPEG blob's format */, size).addOutputSize(ImageFormat.YUV_420_888, size)
                    .addOutputSize(ImageFormat.PRIVATE, size);
        }
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, streams.build());
        return camera;
    }

    /** The JPEG of a frame of the given size. */
    static byte[] jpeg(int width, int height) {
        BufferedImage picture = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = picture.createGraphics();
        g.setColor(java.awt.Color.GRAY);
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(picture, "jpg", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** A camera's capture session: each request is exposed at once. */
    @Implements(value = CameraCaptureSessionImpl.class, isInAndroidSdk = false)
    public static class Session extends ShadowCameraCaptureSessionImpl {
        @RealObject private CameraCaptureSessionImpl session;
        private static final AtomicLong frames = new AtomicLong();

        @Implementation
        @Override
        protected int capture(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler) {
            // With no handler the callbacks go to the main looper, where Camera2 uses the calling
            // thread's looper.
            return expose(request, callback, handler == null ? new Handler(Looper.getMainLooper())::post : handler::post);
        }

        @Implementation
        @Override
        protected int captureSingleRequest(CaptureRequest request, Executor executor, CameraCaptureSession.CaptureCallback callback) {
            return expose(request, callback, executor);
        }

        @Implementation
        @Override
        protected int setRepeatingRequest(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler) {
            // A repeating request yields one frame here, where Camera2 keeps capturing until the
            // request is stopped or replaced.
            return capture(request, callback, handler);
        }

        @Implementation
        @Override
        protected int setSingleRepeatingRequest(CaptureRequest request, Executor executor, CameraCaptureSession.CaptureCallback callback) {
            return expose(request, callback, executor);
        }

        @Implementation
        protected int captureBurstRequests(List<CaptureRequest> requests, Executor executor, CameraCaptureSession.CaptureCallback callback) {
            int sequence = 0;
            for (CaptureRequest request : requests) sequence = expose(request, callback, executor);
            return sequence;
        }

        private int expose(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Executor executor) {
            long frame = frames.incrementAndGet();
            long time = frame;
            for (Surface target : request.getTargets()) {
                if (target.getClass().getEnclosingClass() == ShadowImageReader.class) {
                    Object reader = ReflectionHelpers.getField(target, "this$0");
                    target.unlockCanvasAndPost(target.lockCanvas(null));
                    time = ((AtomicLong) ReflectionHelpers.getField(reader, "imageCount")).get();
                }
            }
            // The timestamp is a frame or image count here, not the sensor time in nanoseconds
            // that Camera2 reports.
            long sensorTime = time;
            TotalCaptureResult result = TotalCaptureResultBuilder.newBuilder()
                    .set(CaptureResult.SENSOR_TIMESTAMP, sensorTime).build();
            ReflectionHelpers.setField(CaptureResult.class, result, "mRequest", request);
            ReflectionHelpers.setField(CaptureResult.class, result, "mFrameNumber", frame);
            if (callback != null) {
                executor.execute(() -> {
                    callback.onCaptureStarted(session, request, sensorTime, frame);
                    callback.onCaptureCompleted(session, request, result);
                });
            }
            return (int) frame;
        }
    }

    /** A surface view on the screen: the screen gives it a surface of the size it asks for. */
    @Implements(SurfaceView.class)
    public static class Screen extends ShadowSurfaceView {
        private final Holder holder = new Holder();

        @Implementation
        @Override
        protected SurfaceHolder getHolder() {
            return holder;
        }

        private static class Holder extends ShadowSurfaceView.FakeSurfaceHolder {
            private final Surface surface = new Surface(new SurfaceTexture(0));

            @Override
            public Surface getSurface() {
                return surface;
            }

            @Override
            public void setFixedSize(int width, int height) {
                // Each call fires surfaceCreated again, whereas Android calls it once for each
                // surface it creates.
                new Handler(Looper.getMainLooper()).post(() -> {
                    for (SurfaceHolder.Callback callback : getCallbacks()) callback.surfaceCreated(this);
                    emitSurfaceChanged(PixelFormat.RGBA_8888, width, height);
                });
            }
        }
    }

    /** A frame in an image reader: a JPEG of the reader's size. */
    @Implements(className = "android.media.ImageReader$SurfaceImage", isInAndroidSdk = false)
    public static class Frame extends ShadowImageReader.ShadowSurfaceImage {
        @RealObject private Image image;
        private Image.Plane[] planes;

        @Implementation
        protected Image.Plane[] getPlanes() {
            // One plane holding a JPEG, whatever the reader's format; Android gives a YUV_420_888
            // image three planes.
            if (planes == null) {
                ByteBuffer bytes = ByteBuffer.wrap(jpeg(image.getWidth(), image.getHeight()));
                planes = new Image.Plane[] {new Image.Plane() {
                    @Override public int getRowStride() { return 0; }
                    @Override public int getPixelStride() { return 0; }
                    @Override public ByteBuffer getBuffer() { return bytes; }
                }};
            }
            return planes;
        }
    }
}
