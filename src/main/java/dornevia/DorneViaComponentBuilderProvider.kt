/*
 * Gives access to the builder that creates DorneVia components.
 */
package dornevia

interface DorneViaComponentBuilderProvider {
    fun getBuilder(): DorneViaComponent.DorneViaComponentBuilder
}
