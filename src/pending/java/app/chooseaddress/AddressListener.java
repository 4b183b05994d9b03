package app.chooseaddress;

import app.domain.store.GeoAddressResolver;

import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address;

public final class AddressListener implements GeoAddressResolver.AddressCallback {
    public final ChooseAddressInteractor owner;

    public AddressListener(ChooseAddressInteractor chooseAddressInteractor) {
        this.owner = chooseAddressInteractor;
    }

    @Override
    public final void onAddressResolved(WS_Address address) {
        y0.h_2.g(this.owner.getScope(), null, 0, new EmitAddressContinuation(this.owner, address, null), 3);
    }
}
