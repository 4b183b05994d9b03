/*
 * Gives access to the builder of the prinono history component.
 */
package prinono.history

interface PrinonoComponent {
    fun prinonoHistoryBuilder(): PrinonoHistoryComponent.Builder
}
