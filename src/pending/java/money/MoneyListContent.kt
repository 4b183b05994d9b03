/*
 * Fills the wallet screen's lazy list: first a header item built from the state's purse value,
 * then one row for each pair in acts. Each row is a horizontal node with up to two ListItem
 * buttons of equal weight. A missing start button leaves its slot out, and a missing end button is
 * replaced by an equal-weight spacer. The click handler for each slot is remembered and rebuilt
 * only when onEvent changes. Row keys and content types come from ItemMapper and NullItemMapper,
 * built over the same acts list that the row content reads.
 */
package money

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import com.intuit.sdp.R
import wallet.balance.ButtonType
import wallet.balance.WalletAction
import wallet.balance.WalletScreenState

/**
 * Rows read acts by position, so its size sets the row count and every index must stay valid while
 * the list is shown.
 */
class MoneyListContent internal constructor(
  private val state: WalletScreenState,
  private val acts: List<Pair<ButtonType?, ButtonType?>>,
  private val onEvent: (WalletAction) -> Unit,
  private val dirty: Int,
) : (LazyListScope) -> Unit {
  override fun invoke(scope: LazyListScope) {
    // The purse header is added before the button rows, so it sits at position 0 in the lazy list.
    val money: String = state.purse
    scope.item(null, null, composableLambdaInstance(-1949933199, true,
        MoneyItemRow(state, money)))
    val items: LazyListScope = scope
    // The row count equals the number of pairs, so an empty acts list produces only the header.
    val count: Int = acts.size
    // ItemMapper and NullItemMapper are built over acts and passed to items as its key and
    // content-type functions.
    val key: ((Int) -> Any)? = ItemMapper(ItemNameSelector, acts)
    val type: (Int) -> Any? = NullItemMapper(NullInvoker, acts)
    // Each row holds up to two buttons side by side
    @Suppress("UNCHECKED_CAST")
    val itemContent: Function4<LazyItemScope, Int, Composer, Int, Unit> =
        composableLambdaInstance(-632812321, true, { itemScope: LazyItemScope, index: Int,
        composer: Composer, changed: Int ->
      var flags = changed
      // The change bits for itemScope (mask 0xe) and for index (mask 0x70) are computed only when
      // the caller left them unset, by asking the composer whether each value changed.
      if ((changed and 0xe) == 0) {
        flags = (if (composer.changed(itemScope)) 4 else 2) or changed
      }
      if ((changed and 0x70) == 0) {
        flags = flags or (if (composer.changed(index)) 32 else 16)
      }
      // The row body is skipped when the combined flags under 0x2db equal 146 and the composer
      // allows skipping.
      if ((flags and 0x2db) == 146 && composer.skipping) {
        composer.skipToGroupEnd()
      } else {
        if (isTraceInProgress()) {
          traceEventStart(-632812321, flags, -1,
              "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:144)")
        }
        // The pair is read only after the skip check; an index past the end of acts throws
        // IndexOutOfBoundsException.
        val item: Pair<ButtonType?, ButtonType?> = acts[index]
        // itemFlags keeps only the itemScope bits, then gains its own change bit for the pair,
        // which feeds the inner skip test of 0x2d1 against 144.
        var itemFlags = flags and 0xe
        if ((itemFlags and 0x70) == 0) {
          itemFlags = itemFlags or (if (composer.changed(item)) 32 else 16)
        }
        if ((itemFlags and 0x2d1) == 144 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          // Every group and the node opened from here close in reverse order at the bottom of this
          // block.
          composer.startReplaceableGroup(693286680)
          val modifier: Modifier = Modifier
          // Buttons are placed from the start edge and aligned to the top of the row.
          val policy: MeasurePolicy = rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer, 0)
          composer.startReplaceableGroup(-1323940314)
          val density: Density = composer.consume(LocalDensity)
          val layoutDirection: LayoutDirection = composer.consume(LocalLayoutDirection)
          val viewConfiguration: ViewConfiguration = composer.consume(LocalViewConfiguration)
          val node: ComposeUiNode.Companion = ComposeUiNode.Companion
          val constructor: () -> ComposeUiNode = node.Constructor
          val materializer = materializerOf(modifier)
          if (composer.applier !is Applier<*>) {
            invalidApplier()
          }
          composer.startReusableNode()
          // A node is created on first insertion, and on recomposition the existing node at this
          // position is used.
          if (composer.inserting) {
            composer.createNode(constructor)
          } else {
            composer.useNode()
          }
          composer.disableReusing()
          val updater = Updater<ComposeUiNode>(composer)
          updater.set(policy, node.SetMeasurePolicy)
          updater.set(density, node.SetDensity)
          updater.set(layoutDirection, node.SetLayoutDirection)
          updater.set(viewConfiguration, node.SetViewConfiguration)
          composer.enableReusing()
          materializer(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
          composer.startReplaceableGroup(2058660585)
          composer.startReplaceableGroup(-678309503)
          val rowScope = RowScopeInstance
          // The start slot's group is opened whether or not a start button exists, so the group
          // structure at this position stays the same across recompositions.
          val start: ButtonType? = item.first
          composer.startReplaceableGroup(-2061728206)
          if (start != null) {
            // ListItem receives the ButtonUiState that buttonUiState builds for this button type.
            val buttonUi: ButtonUiState = buttonUiState(start, composer, 0)
            // weight(1.0f) gives each slot an equal share of the width. The start slot pads 3sdp
            // at its end and the end slot 3sdp at its start, leaving a 6sdp gap between two
            // buttons.
            val startModifier: Modifier = with(rowScope) { modifier.weight(1.0f) }
                .padding(Dp(0f))
                .padding(end = dimensionResource(R.dimen._3sdp, composer, 0))
            // The handler is stored in a remembered slot and rebuilt only when onEvent changes or
            // nothing is stored yet, so recomposition reuses the same StartActionAdapter.
            composer.startReplaceableGroup(1157296644)
            val eventChanged: Boolean = composer.changed(onEvent)
            var onSelect: Any? = composer.rememberedValue()
            if (eventChanged || onSelect === Composer.Empty) {
              onSelect = StartActionAdapter(onEvent)
              composer.updateRememberedValue(onSelect)
            }
            composer.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            ListItem(buttonUi, startModifier, onSelect as (ButtonType) -> Unit, composer, 0, 0)
          }
          composer.endReplaceableGroup()
          // When only the end button exists, it holds the only weight and spans the whole row.
          val end: ButtonType? = item.second
          if (end != null) {
            // The present and absent cases for the end button use different group keys, so
            // switching between them replaces the slot's content instead of updating it.
            composer.startReplaceableGroup(-2061727670)
            val buttonUi2: ButtonUiState = buttonUiState(end, composer, 0)
            val endModifier: Modifier = with(rowScope) { modifier.weight(1.0f) }
                .padding(Dp(0f))
                .padding(start = dimensionResource(R.dimen._3sdp, composer, 0))
            composer.startReplaceableGroup(1157296644)
            val eventChanged2: Boolean = composer.changed(onEvent)
            var onSelect2: Any? = composer.rememberedValue()
            if (eventChanged2 || onSelect2 === Composer.Empty) {
              onSelect2 = EndActionAdapter(onEvent)
              composer.updateRememberedValue(onSelect2)
            }
            composer.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            ListItem(buttonUi2, endModifier, onSelect2 as (ButtonType) -> Unit, composer, 0, 0)
            composer.endReplaceableGroup()
          } else {
            // Without a second button the right half stays empty
            composer.startReplaceableGroup(-2061727232)
            // The spacer has zero height but weight 1, so it takes the share a second button would
            // take and a lone start button stays at half the row width.
            val fillWidth: Modifier = modifier.fillMaxWidth()
            val zero = 0f
            Spacer(with(rowScope) { fillWidth.height(Dp(zero)).weight(1.0f) }
                .padding(Dp(zero))
                .padding(start = dimensionResource(R.dimen._3sdp, composer, 0)),
                composer, 0)
            composer.endReplaceableGroup()
          }
          // Closing mirrors the openings above, so the group structure stays balanced for the next
          // row.
          composer.endReplaceableGroup()
          composer.endReplaceableGroup()
          composer.endNode()
          composer.endReplaceableGroup()
          composer.endReplaceableGroup()
        }
        if (isTraceInProgress()) {
          traceEventEnd()
        }
      }
    }) as Function4<LazyItemScope, Int, Composer, Int, Unit>
    // Registers count rows with the mapped keys and content types, and each row is drawn by
    // itemContent.
    items.items(count, key, type, itemContent)
  }
}
