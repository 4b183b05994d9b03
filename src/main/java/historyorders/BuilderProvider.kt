/*
 * Hands out a fresh builder for a history-orders component.
 */
package historyorders

interface BuilderProvider {
    fun newBuilder(): HistoryOrdersComponent.Builder
}
