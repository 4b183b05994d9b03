/*
 * Supplies the builder that creates a CarsComponent.
 */
package cars

interface CarsBuilderProvider {

    fun carsBuilder(): CarsComponent.Builder

}
