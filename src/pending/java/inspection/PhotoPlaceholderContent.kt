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
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import com.hivetaxi.driver.mayshahrisabz.R
import theme.colorSuccess
import theme.dpToSp
import theme.robotoBold
import images.ImageLoadRequest
import imagecompose.rememberImagePainter
import java.io.File

/*
 * Содержимое кнопки фотографии: если [photoPath] не `null` — показывает изображение
 * из файла по этому пути, иначе — иконку-плейсхолдер и подпись в верхнем регистре.
 */
class PhotoPlaceholderContent(
    private val photoPath: String?,
) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {

        if (photoPath != null) {
            val request = ImageLoadRequest.Builder(LocalContext.current)
            request.data(File(photoPath))
            request.crossfade()

            Image(
                painter = rememberImagePainter(request.build(), composer),
                contentDescription = null,
                contentScale = ContentScale.FillBounds,
                modifier = Modifier.fillMaxSize()
            )
        } else {
            Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                Image(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_photo_placeholder),
                    contentDescription = "",
                    contentScale = ContentScale.FillBounds,
                    colorFilter = ColorFilter.tint(colorSuccess(composer)),
                    modifier = Modifier
                        .padding(bottom = dimensionResource(com.intuit.sdp.R.dimen._8sdp))
                        .width(dimensionResource(com.intuit.sdp.R.dimen._27sdp))
                        .height(dimensionResource(com.intuit.sdp.R.dimen._27sdp))
                )

                val text = stringResource(id = R.string.inspection_make_photo).uppercase()
                Text(
                    modifier = Modifier.padding(top = dimensionResource(com.intuit.sdp.R.dimen._4sdp)),
                    text = text,
                    fontFamily = robotoBold(composer),
                    fontSize = dpToSp(dp = dimensionResource(com.intuit.sdp.R.dimen._14sdp, composer, 0), composer),
                    color = colorSuccess(composer)
                )
            }
        }
    }
}
