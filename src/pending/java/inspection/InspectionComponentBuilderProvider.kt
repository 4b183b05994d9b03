package inspection

interface InspectionComponentBuilderProvider {
    fun getBuilder(): InspectionComponent.InspectionComponentBuilder
}
