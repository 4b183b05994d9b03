/*
 * Dagger factory that builds a new OrderDetailsPresenter on each get() call, using the order id
 * the injected Long provider returns at that moment.
 */
package app.di.providers;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class TimerStateFactory implements Factory {
    private final OrderDetailsModule owner;
    private final Provider<Long> idProvider;

    public TimerStateFactory(final OrderDetailsModule owner, final Provider<Long> idProvider) {
        this.owner = owner;
        this.idProvider = idProvider;
    }

    @Override
    public final Object get() {
        // The provider's Long is unboxed here, so a null id throws a NullPointerException.
        return new OrderDetailsPresenter(idProvider.get().longValue());
    }
}
