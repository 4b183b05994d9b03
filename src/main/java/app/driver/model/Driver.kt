package app.driver.model

import app.orderroute.RouteParamsProvider
import app.rib.api.Component
import cars.CarsBuilderProvider

/*
 * [Driver] Компонент для [OrderInfoInteractor], также [RouteParamsProvider] и [CarsBuilderProvider].
 * Создаётся через [Builder], принимающий значение Long.
 */
@Suppress("RedundantVisibilityModifier")
public interface Driver : Component<OrderInfoInteractor>, RouteParamsProvider, CarsBuilderProvider {
    /**
     * Builder for a Driver; the order id set here is the value the component is built with.
     */
    @Suppress("RedundantVisibilityModifier")
    public interface Builder {
        public open fun setOrderId(orderId: Long): Builder
        /**
         * Call after setOrderId; each setter returns the Builder for chaining.
         */
        public open fun build(): Driver
    }
}
