/*
 * Composes a screen body from the wallet state and action callback. It opens a column layout node
 * that stacks children from the top, aligned to the start edge. The node is set up with density,
 * layout direction and view configuration read from composition locals. It is then filled with
 * either the portrait list or the landscape list, depending on orientation.
 */
package money

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import ui.isPortrait
import wallet.balance.WalletAction
import wallet.balance.WalletScreenState

internal class MoneyScreenContent2(
    private val model: WalletScreenState,
    private val onAction: (WalletAction) -> Unit,
    private val changed: Int
) : (PaddingValues, Composer, Int) -> Unit {
    override fun invoke(values: PaddingValues, composer: Composer, intValue: Int) {
        // The whole body is skipped when the masked call flags equal 2 and the composer reports
        // that it may skip; otherwise the layout is composed again.
        if ((intValue and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Trace start and end calls are made only while a trace is being recorded.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    942361364, intValue, -1,
                    "ru.aldera.hivetaxidriverapp" +
                            ".ribs.money." +
                            "MoneyScreen.<anonymous> " +
                            "(MoneyView.kt:79)"
                )
            }
            // Column layout node holding the portrait or landscape list
            composer.startReplaceableGroup(-483455358)
            val modifier: Modifier = Modifier
            // Because the modifier is the bare Modifier, no padding or size is applied to this
            // column.
            val policy: MeasurePolicy = ColumnKt.columnMeasurePolicy(
                Arrangement.Top, Alignment.Start, composer, 0
            )
            composer.startReplaceableGroup(-1323940314)
            // These three values are read from the composer and handed, together with the measure
            // policy, to the node setup call below.
            val density: Density = composer.consume(CompositionLocalsKt.getLocalDensity())
            val layoutDirection: LayoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection())
            val viewConfiguration: ViewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration())
            val nodeCompanion = ComposeUiNode.Companion
            val factory = nodeCompanion.Constructor
            val materializerOf: (SkippableUpdater<ComposeUiNode>, Composer, Int) -> Unit =
                LayoutKt.materializerOf(modifier)
            // Node creation needs an Applier, and invalidApplier is called if the composer's
            // applier is not one.
            if (composer.applier !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            // On first insertion a new ComposeUiNode is created from the companion's constructor,
            // and on recomposition the existing node is used.
            if (composer.inserting) composer.createNode(factory) else composer.useNode()
            composer.disableReusing()
            val composerConstructor_impl = Updater.constructor_impl(composer)
            androidx.compose.animation.c.b(
                0, materializerOf,
                androidx.compose.animation.e.b(
                    nodeCompanion, composerConstructor_impl, policy, composerConstructor_impl, density,
                    composerConstructor_impl, layoutDirection, composerConstructor_impl, viewConfiguration,
                    composer, composer
                ),
                composer, 2058660585, -1163856341
            )
            // Each orientation branch has its own replaceable group key, so switching orientation
            // replaces the list instead of updating it in place.
            if (isPortrait(composer)) {
                composer.startReplaceableGroup(1274882194)
                // Both lists receive the stored flags masked with 0x70 and then with bit 8 set;
                // for example, changed 0x7F gives 0x78.
                PortraitList(model, onAction, composer, changed and 0x70 or 8)
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(1274882284)
                LandscapeList(model, onAction, composer, changed and 0x70 or 8)
                composer.endReplaceableGroup()
            }
            if (androidx.compose.animation.k_2.d(composer)) ComposerKt.traceEventEnd()
        }
    }
}
