/*
 * Fetches the driver's active plan when the feature is on, and publishes it both into driver state
 * and on the event bus.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_ActivationInfoOption;
import ru.aldera.hivetaxidriverapp.domain.bus.BusPritaRexGetActive;

public final class WSPritaRexGetActive extends WSMessage {

	@SerializedName("result")
	WS_ActivationInfoOption result;

	public static void request() {
		// When the feature is off in driver state, no request is sent, so no reply and no event
		// follow.
		if(!App.instance.getComponent().getDriverState().isPritaRexEnabled()){
			return;
		}
		App.instance.getComponent().getApiProvider().getWebSocket().sendRequest(new Request());
	}

	private static final class Request extends WSRequest {

		@Override
		public Class getHandlerClass() {
			return WSPritaRexGetActive.class;
		}

		private Request() {
			super("PritaRex.getActive");
		}
	}

	@Override
	public void handle() {
		super.handle();

		if (this.error == null) {
			// Driver state is updated before the event is posted, so subscribers that read
			// activationInfo see the new plan.
			App.instance.getComponent().getDriverState().activationInfo = result.plan;
			App.instance.getComponent().getHiveBus().post(new BusPritaRexGetActive(result.plan));
		}
	}
}
