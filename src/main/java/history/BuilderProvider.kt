/*
 * Lets its holder hand out a HistoryComponent.Builder for building history components.
 */
package history

interface BuilderProvider {
    fun createBuilder(): HistoryComponent.Builder
}
