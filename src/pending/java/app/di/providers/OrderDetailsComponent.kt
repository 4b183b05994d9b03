package app.di.providers

internal interface OrderDetailsComponent {
    val orderDetailsBuilder: OrderDetails.Builder
}
