/*
 * Gives access to the builder that assembles the cars component.
 */
package prinono.cars

interface PrinonoCarsBuilderProvider {
    fun getBuilder(): PrinonoCarsComponent.PrinonoCarsComponentBuilder
}
