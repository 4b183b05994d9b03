/*
 * Reports to the server that the driver has arrived for an order, sending Order.arrived with the
 * order id under the key id. The reply only goes through the inherited handling: nothing is posted
 * to the event bus and no local state changes here.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;

public final class WSOrderArrived extends WSMessage {

	public static void request(long orderId) {
		App.instance.getComponent().getApiProvider().getWebSocket().sendRequest(new Request(orderId));
	}

	private static final class Request extends WSRequest {

		@Override
		public Class getHandlerClass() {
			return WSOrderArrived.class;
		}

		private Request(long orderId) {
			super("Order.arrived");
			this.params = new ParamsOrderArrived(orderId);
		}

		private static final class ParamsOrderArrived extends WSRequest.Params {

			@SerializedName("id")
			final long id;

			private ParamsOrderArrived(long id) {
				this.id = id;
			}
		}
	}

	@Override
	public void handle() {
		super.handle();
	}
}
