package orderfinish

interface HasBuilder {
    fun newBuilder(): DriverState.Builder
}
