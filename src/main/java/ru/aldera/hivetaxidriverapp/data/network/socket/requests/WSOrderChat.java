/*
 * Looks up the chat for an order and hands its connection path to the rest of the app. request()
 * sends Order.chat with the order id. handle() posts BusGetChat with result.connectionPath when
 * the reply has no error and a result was parsed.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_GetChat;
import ru.aldera.hivetaxidriverapp.domain.bus.BusGetChat;

public final class WSOrderChat extends WSMessage {

	@SerializedName("result")
	private WS_GetChat result;

	public static void request(long orderId) {
		App.instance.getComponent().getApiProvider().getWebSocket().sendRequest(new Request(orderId));
	}

	private static final class Request extends WSRequest {

		@Override
		public Class getHandlerClass() {
			return WSOrderChat.class;
		}

		public Request(long orderId) {
			super("Order.chat");
			this.params = new ParamsOrderChat(orderId);
		}

		private static final class ParamsOrderChat extends WSRequest.Params {

			@SerializedName("orderId")
			final long orderId;

			private ParamsOrderChat(long orderId) {
				this.orderId = orderId;
			}
		}
	}

	@Override
	public void handle() {
		super.handle();

		// Both checks are needed because a reply without an error may still lack a result body,
		// and reading connectionPath from a null result would throw.
		if (this.error == null && result != null) {
			App.instance.getComponent().getHiveBus().post(new BusGetChat(result.connectionPath));
		}
	}
}
