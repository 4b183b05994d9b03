/*
 * Decoding runs inside remember keyed on the path, so the file is read only when the path changes,
 * not on every recomposition. The painter is likewise remembered per bitmap. In the placeholder
 * state, sizes come from sdp dimension resources, the caption size is converted from dp to sp, and
 * the icon and caption share the success colour.
 */
package inspection

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import com.hivetaxi.driver.mayshahrisabz.R
import android.graphics.BitmapFactory
import app.ui.compose.colorSuccess
import app.ui.compose.dpToSp
import app.ui.compose.robotoBold

/*
 * Содержимое кнопки фотографии: если [photoPath] не `null` и файл удаётся прочитать — показывает
 * изображение из файла по этому пути, иначе — иконку-плейсхолдер и подпись в верхнем регистре.
 */
@Composable
fun RowScope.PhotoPlaceholderContent(photoPath: String?) {

        // A null path skips decoding entirely, and BitmapFactory.decodeFile returns null when the
        // file is missing or cannot be decoded. Both cases therefore fall through to the
        // placeholder branch.
        val bitmap = remember(photoPath) { photoPath?.let { BitmapFactory.decodeFile(it) } }
        if (bitmap != null) {
            // FillBounds stretches the bitmap to fill the slot without keeping its aspect ratio.
            // The null content description marks the image as decorative for accessibility
            // services.
            Image(
                painter = remember(bitmap) { BitmapPainter(bitmap.asImageBitmap()) },
                contentDescription = null,
                contentScale = ContentScale.FillBounds,
                modifier = Modifier.fillMaxSize()
            )
        } else {
            // Centres the icon and caption on both axes. The column has no size modifier, so it
            // wraps its content.
            Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                Image(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_photo_placeholder),
                    contentDescription = "",
                    contentScale = ContentScale.FillBounds,
                    colorFilter = ColorFilter.tint(colorSuccess()),
                    modifier = Modifier
                        .padding(bottom = dimensionResource(com.intuit.sdp.R.dimen._8sdp))
                        .width(dimensionResource(com.intuit.sdp.R.dimen._27sdp))
                        .height(dimensionResource(com.intuit.sdp.R.dimen._27sdp))
                )

                // Kotlin's uppercase() applies locale-independent rules, so the casing does not
                // follow the device locale.
                val text = stringResource(id = R.string.inspection_make_photo).uppercase()
                Text(
                    modifier = Modifier.padding(top = dimensionResource(com.intuit.sdp.R.dimen._4sdp)),
                    text = text,
                    fontFamily = robotoBold(),
                    fontSize = dimensionResource(com.intuit.sdp.R.dimen._14sdp).dpToSp(),
                    color = colorSuccess()
                )
            }
        }
    }
