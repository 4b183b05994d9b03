/*
 * Declines an order by sending Order.decline with the order id under the key id. It defines no
 * handle() of its own, so the reply goes through the behaviour inherited from WSMessage and no
 * event is posted from here.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;

public final class WSOrderDecline extends WSMessage {
	public static void request(long orderId) {
		App.instance.getComponent().getApiProvider().getWebSocket().sendRequest(new Request(orderId));
	}

	private static final class Request extends WSRequest {
		@Override
		public Class getHandlerClass() {
			return WSOrderDecline.class;
		}

		private Request(long orderId) {
			super("Order.decline");
			this.params = new ParamsOrderDecline(orderId);
		}

		private static final class ParamsOrderDecline extends WSRequest.Params {
			@SerializedName("id")
			final long id;

			private ParamsOrderDecline(long orderId) {
				this.id = orderId;
			}
		}
	}


}
