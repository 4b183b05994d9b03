package app.driver.model

/* [DriverBuilderProvider] Даёт [Driver.Builder]. */
interface DriverBuilderProvider {
    fun newBuilder2(): Driver.Builder
}
