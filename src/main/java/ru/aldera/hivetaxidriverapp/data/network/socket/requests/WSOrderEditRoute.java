/*
 * Replaces the route of an order on the server and reports the outcome. request() sends
 * Order.editRoute with the order id and the list of addresses. handle() posts BusOrderEditRoute on
 * every reply and passes along the reply's error, so listeners decide between success and failure.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address;
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderEditRoute;

public final class WSOrderEditRoute extends WSMessage {

	/**
	 * Request ----------------------------------------------------------------------------------------------------------
	 */

	public static void request(long orderId, List<WS_Address> route) {
		App.instance.getComponent().getApiProvider().getWebSocket().sendRequest(new Request(orderId, route));
	}

	private static final class Request extends WSRequest {

		@Override
		public Class getHandlerClass() {
			return WSOrderEditRoute.class;
		}

		private Request(long orderId, List<WS_Address> route) {
			super("Order.editRoute");
			this.params = new ParamsOrderEditRoute(orderId, route);
		}

		private static final class ParamsOrderEditRoute extends WSRequest.Params {

			@SerializedName("orderId")
			final long orderId;

			/**
			 * The caller's list is stored as it is, and its order becomes the order of the route
			 * in the payload.
			 */
			@SerializedName("route")
			final List<WS_Address> route;

			private ParamsOrderEditRoute(long orderId, List<WS_Address> route) {
				this.orderId = orderId;
				this.route = route;
			}
		}
	}

	@Override
	public void handle() {
		super.handle();
		// error is null on success, so one event type covers both outcomes.
		App.instance.getComponent().getHiveBus().post(new BusOrderEditRoute(error));
	}
}
