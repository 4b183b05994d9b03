/*
 * Supplies builders for RouteParams, the component configured with an order id.
 */
package app.orderroute

interface RouteParamsProvider {
    fun createBuilder(): RouteParams.Builder
}
