/*
 * Renders one lazy-list entry from items as a ListItem wired to a click callback. It first fills
 * in the scope and index change bits that the caller left unset. If the masked bits match and the
 * composer is skipping, the body is skipped. Otherwise it builds the button config and a cached
 * click adapter, with trace events around the body only while tracing is active.
 */
package money

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.cache
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import wallet.balance.ButtonType
import wallet.balance.WalletAction

class ItemsContent<T>(
	private val items: List<T>,
	private val onItemClick: (WalletAction) -> Unit,
	flags: Int
) : (LazyItemScope, Int, Composer, Int) -> Unit {

	override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
		var _changed = changed
		if (_changed and 0x0E == 0) {
			_changed = _changed or if (composer.changed(scope)) 4 else 2
		}
		if (_changed and 0x70 == 0) {
			_changed = _changed or if (composer.changed(index)) 32 else 16
		}
		if (_changed and 0x2DB == 0x92 && composer.skipping) {
			composer.skipToGroupEnd()
		} else {
			if (isTraceInProgress()) {
				traceEventStart(
					-0x25b7f321,
					_changed,
					-0x01,
					"androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:144)"
				)
			}
			val item = items[index]
			var itemChanged = _changed and 0x0E
			// Throws ClassCastException if the entry is not a ButtonType, so items must hold only
			// ButtonType values.
			val type = item as ButtonType
			if (itemChanged and 0x70 == 0) {
				itemChanged = itemChanged or if (composer.changed(type)) 32 else 16
			}
			if (itemChanged and 0x2D1 == 0x90 && composer.skipping) {
				composer.skipToGroupEnd()
			} else {
				val buttonConfig = type.createButtonUi(composer, itemChanged shr 3 and 0x0E)
				composer.startReplaceableGroup(1157296644)
				// A new TypeClickAdapter is made only when the composer reports that onItemClick
				// changed; otherwise the cached one is reused.
				val onClick = composer.cache(composer.changed(onItemClick)) {
					TypeClickAdapter(onItemClick)
				}
				composer.endReplaceableGroup()
				ListItem(
					config = buttonConfig,
					modifier = null,
					onClick = onClick,
					composer = composer,
					changed = 0,
					defaultsStarted = 0x02,
				)
			}
			if (isTraceInProgress()) {
				traceEventEnd()
			}
		}
	}
}
