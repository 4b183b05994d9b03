/*
 * Turns a captured photo file into a resized, optionally rotated and mirrored JPEG in the app's
 * files/origin folder, then deletes the source photo by name. saveRotatedPhoto decodes the file,
 * scales and rotates it with a Matrix, looks up a flip in RotationTable, and compresses the result
 * in memory before writing it. Output names are built from a millisecond timestamp and a suffix,
 * and originFile uses the same naming for new capture targets.
 */
package camera.photo

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Locale

class PhotoSaver constructor(private val appContext: Context) {

    /**
     * Recomputed on each read: mkdirs is called on filesDir/origin every time, and the result is
     * null if the folder still does not exist.
     */
    private val originDirectory: File?
        get() {
            val externalMediaDirs = appContext.applicationContext.filesDir
            val originDirs = if (externalMediaDirs != null) {
                File(externalMediaDirs, "origin").apply { mkdirs() }
            } else {
                null
            }
            return if (originDirs != null && originDirs.exists()) originDirs else null
        }

    /**
     * Each read builds a new timestamped name ending in _origin.jpg, so two reads give different
     * files. The file itself is not created here.
     */
    val originFile: File?
        get() = originDirectory?.let { createPhotoFile("_origin.jpg", it) }

    fun saveRotatedPhoto(path: String, originName: String, orientation: Int?, orientationInTable: Int): String {
        // The whole source image is decoded into memory at full size.
        var bitmap = BitmapFactory.decodeFile(path)

        // rw and rh are aspect ratios, used to derive one side from the other so that proportions
        // are kept.
        val w = bitmap.width
        val h = bitmap.height
        val rw: Double = w * 1.0 / h
        val rh: Double = h * 1.0 / w

        // An image of exactly 1600x900 skips both scaling and orientation rotation.
        if (w != 1600 || h != 900) {
            var width: Int
            var height: Int
            // Landscape example: 4000x3000 gives 3000 > 1600, so the result is 1600x1200.
            // 2000x1000 gives 1500, so the result is 1500x750.
            if (w > h) {
                if ((w * 0.75) > 1600) {
                    width = 1600
                    height = (width * rh).toInt()
                } else {
                    width = (w * 0.75).toInt()
                    height = (width * rh).toInt()
                }
            } else {
                // Square and portrait images take this branch. For example, 1080x1920 gives 1056 >
                // 900, so the result is 900 high and (int)(900*0.5625) = 506 wide.
                if ((h * 0.55) > 900) {
                    height = 900
                    width = (height * rw).toInt()
                } else {
                    height = (h * 0.55).toInt()
                    width = (height * rw).toInt()
                }
            }
            val fixOrientation: Float?
            fixOrientation = when (orientation) {
                0 -> 270f
                2,
                3 -> 180f
                else -> null
            }

            val matrix = Matrix()
            val bitmapWidth: Int = bitmap.width
            val bitmapHeight: Int = bitmap.height

            if (bitmapWidth != width || bitmapHeight != height) {
                val scaleWidth = width.toFloat() / bitmapWidth.toFloat()
                val scaleHeight = height.toFloat() / bitmapHeight.toFloat()
                matrix.setScale(scaleWidth, scaleHeight)
            }
            // postRotate applies the rotation after the scale, so a 270 degree turn swaps the
            // scaled width and height.
            fixOrientation?.let { matrix.postRotate(it) }

            bitmap = Bitmap.createBitmap(
                bitmap, 0, 0,
                bitmapWidth, bitmapHeight, matrix, true
            )
        }

        // orientationInTable: 0 means none, otherwise a 1-based index into RotationTable
        when (if (orientationInTable != 0) RotationTable.rotations[orientationInTable - 1] else -1) {
            // Value 1 mirrors the image horizontally around its centre. Any other value, including
            // the -1 used for orientationInTable 0, leaves it unchanged. orientationInTable 2
            // reads 0, and values above 2 or below 0 throw an index exception.
            1 -> {
                val centerX = bitmap.width / 2f
                val centerY = bitmap.height / 2f

                // setup matrix
                val rotatingMatrix = Matrix()
                rotatingMatrix.postScale(-1f, 1f, centerX, centerY)

                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, rotatingMatrix, true)
            }
        }

        val stream = ByteArrayOutputStream()
        // The JPEG is encoded at quality 50 fully in memory before any file is touched.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream)

        // This throws only after all bitmap work is done, when the origin folder cannot be
        // created.
        val file = originDirectory ?: throw RuntimeException("Files directory not exist")
        val resultFile = createPhotoFile(".jpg", file)
        // FileOutputStream truncates the file, so a name that already exists is overwritten.
        resultFile.createNewFile()
        val fileOutput = FileOutputStream(resultFile)
        fileOutput.write(stream.toByteArray())
        fileOutput.close()

        // The source is deleted by name inside the origin folder, not by path, and a missing file
        // is ignored.
        val origin = File(file, originName)
        origin.delete()

        return resultFile.canonicalPath
    }

    /**
     * The name is a yyyy-MM-dd-HH-mm-ss-SSS timestamp in the default locale plus the suffix, so
     * two calls in the same millisecond produce the same name.
     */
    private fun createPhotoFile(name: String, directory: File): File {
        return File(
            directory,
            SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.getDefault()).format(System.currentTimeMillis()) + name
        )
    }

    object RotationTable {

        /**
         * Only index 0 is set, to 1, which selects the horizontal flip. Index 1 keeps the default
         * 0, which selects nothing.
         */
        val rotations: IntArray = IntArray(2).apply {
            this[0] = 1
        }
    }
}
