package app.driver.model

/* [DriverBuilderProvider] Даёт [Driver.Builder]. */
interface DriverBuilderProvider {
    /**
     * Each call hands out a Builder for a Driver tied to one order id.
     */
    fun orderInfoBuilder(): Driver.Builder
}
