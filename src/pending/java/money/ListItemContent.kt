/*
 * Draws one list row: a horizontal layout node that holds a square, tinted icon followed by the
 * title text, with every size read from scalable dimension resources. invoke builds the row node
 * by hand through the Composer. It opens groups, creates or reuses the node, sets the node's
 * measure policy and locals, applies its modifier, and then emits Image and Text inside it. Each
 * start call is matched by an end call in reverse order, so that nesting must stay balanced
 * whenever the body is changed.
 */
package money

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnit
import app.ui.compose.dpToSp
import com.intuit.sdp.R

/**
 * item supplies the icon, title, colours and font for the row, and the RowScope passed to invoke
 * is not read.
 */
class ListItemContent internal constructor(
  private val item: ButtonUiState,
) : (RowScope, Composer, Int) -> Unit {
  override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
    // When the change bits under mask 0x51 equal 16 and the composer allows skipping, the earlier
    // output is kept and the whole body is bypassed, trace calls included.
    if ((changed and 0x51) == 16 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      // Tracing wraps the body only while a trace is running, and the traceEventEnd at the bottom
      // must stay paired with this start.
      if (isTraceInProgress()) {
        traceEventStart(-1467945527, changed, -1,
            "ru.aldera.hivetaxidriverapp.ribs.money.ListItem.<anonymous> (MoneyView.kt:258)")
      }
      val centerVertically: Alignment.Vertical = Alignment.CenterVertically
      val modifier: Modifier = Modifier
      val fillSize: Modifier = modifier.fillMaxSize()
      // The row fills its parent, inset by 15sdp at top and bottom and by 11sdp at start and end.
      val top: Dp = dimensionResource(R.dimen._15sdp, composer, 0)
      val bottom: Dp = dimensionResource(R.dimen._15sdp, composer, 0)
      val rowModifier: Modifier = fillSize.padding(
          start = dimensionResource(R.dimen._11sdp, composer, 0),
          top = top,
          end = dimensionResource(R.dimen._11sdp, composer, 0),
          bottom = bottom)
      // The groups opened here close at the bottom in reverse order: the two inner replaceable
      // groups first, then the node, then these two.
      composer.startReplaceableGroup(693286680)
      // Children are placed from the start edge and centred vertically within the row.
      val policy: MeasurePolicy = rowMeasurePolicy(Arrangement.Start, centerVertically, composer, 48)
      composer.startReplaceableGroup(-1323940314)
      // Density, layout direction and view configuration are read from composition locals and
      // written into the node below, so the node measures with the current values.
      val density: Density = composer.consume(LocalDensity)
      val layoutDirection: LayoutDirection = composer.consume(LocalLayoutDirection)
      val viewConfiguration: ViewConfiguration = composer.consume(LocalViewConfiguration)
      val node: ComposeUiNode.Companion = ComposeUiNode.Companion
      val constructor: () -> ComposeUiNode = node.Constructor
      val materializer = materializerOf(rowModifier)
      // A node can only be built when an applier is attached; otherwise invalidApplier reports the
      // error.
      if (composer.applier !is Applier<*>) {
        invalidApplier()
      }
      composer.startReusableNode()
      // A new node is created when this position is first inserted, and on recomposition the node
      // already at this position is used.
      if (composer.inserting) {
        composer.createNode(constructor)
      } else {
        composer.useNode()
      }
      // Reuse is paused while the updater writes the node's measure policy and locals, then
      // re-enabled before the modifier is applied.
      composer.disableReusing()
      val updater = Updater<ComposeUiNode>(composer)
      updater.set(policy, node.SetMeasurePolicy)
      updater.set(density, node.SetDensity)
      updater.set(layoutDirection, node.SetLayoutDirection)
      updater.set(viewConfiguration, node.SetViewConfiguration)
      composer.enableReusing()
      // The padded, full-size row modifier is applied to the node only after its properties are
      // set.
      materializer(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
      composer.startReplaceableGroup(2058660585)
      composer.startReplaceableGroup(-678309503)
      val icon: ImageVector = item.icon
      val title: String = item.title
      // The icon colour becomes a tint filter, and FillBounds stretches the vector to fill the
      // 20sdp by 20sdp box, ignoring its aspect ratio.
      val tint: ColorFilter = ColorFilter.tint(item.iconColor)
      val contentScale: ContentScale = ContentScale.FillBounds
      // The title also serves as the image's content description.
      Image(icon,
          title,
          modifier.width(dimensionResource(R.dimen._20sdp, composer, 0))
              .height(dimensionResource(R.dimen._20sdp, composer, 0)),
          null,
          contentScale,
          0.0f,
          tint,
          composer,
          24576,
          40)
      val text: String = item.title
      val textColor: Color = item.textColor
      val fontFamily: FontFamily = item.fontFamily
      // The font size is the 16sdp dimension converted to sp by dpToSp.
      val fontSize: TextUnit =
          dpToSp(dimensionResource(R.dimen._16sdp, composer, 0), composer)
      // 13sdp of padding on each side separates the text from the icon and from the row's end
      // edge.
      val textModifier: Modifier = modifier.padding(
          start = dimensionResource(R.dimen._13sdp, composer, 0),
          end = dimensionResource(R.dimen._13sdp, composer, 0))
      Text(text, textModifier, textColor, fontSize,
          null, null, fontFamily, 0L,
          null, null, 0L, 0,
          false, 1, null, null,
          composer, 0, 3072, 57264)
      // Closing mirrors the openings above; if the start and end calls stop matching, the
      // composer's group structure breaks.
      composer.endReplaceableGroup()
      composer.endReplaceableGroup()
      composer.endNode()
      composer.endReplaceableGroup()
      composer.endReplaceableGroup()
      // Closes the trace section opened at the top of the body.
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }
}
