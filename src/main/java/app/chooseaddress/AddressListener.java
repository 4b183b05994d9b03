/*
 * Receives a resolved address from the geo resolver and hands it to the owning interactor by
 * launching a coroutine in the interactor's own scope, where an emit continuation carries the
 * address.
 */
package app.chooseaddress;

import app.domain.store.GeoAddressResolver;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address;

public final class AddressListener implements GeoAddressResolver.AddressCallback {
    public final ChooseAddressInteractor owner;

    public AddressListener(ChooseAddressInteractor chooseAddressInteractor) {
        this.owner = chooseAddressInteractor;
    }

    @Override
    public final void onAddressResolved(WS_Address address) {
        // launch returns at once, so the resolver's callback never waits for the emit to finish;
        // the empty context adds nothing beyond the scope's own context.
        BuildersKt.launch(this.owner.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new EmitAddressContinuation(this.owner, address).run(continuation));
    }
}
