package cars

interface CarsBuilderProvider {

    fun getBuilder4(): CarsComponent.Builder

}
