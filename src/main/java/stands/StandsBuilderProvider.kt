/*
 * Supplies the builder used to create a StandsComponent.
 */
package stands

interface StandsBuilderProvider {
    fun getBuilder3(): StandsComponent.Builder
}
