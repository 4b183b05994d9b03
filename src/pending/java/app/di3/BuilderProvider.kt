package app.di3

interface BuilderProvider {
    fun getBuilder7(): DriverComponent.Builder
}
