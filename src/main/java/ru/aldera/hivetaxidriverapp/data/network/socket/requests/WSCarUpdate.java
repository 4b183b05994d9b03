/*
 * Switches one option of a car on the server and mirrors the change in the current car held
 * locally. request() records which option each outgoing Car.update call concerns, keyed by the
 * request id. handle() takes that entry back out with the reply's id and, on success, inverts the
 * state of the matching option in the driver state's current car.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_CarOption;

public final class WSCarUpdate extends WSMessage {

	/**
	 * Request ----------------------------------------------------------------------------------------------------------
	 */

	private static final Map<Integer, Long> requestedOptionIds = new ConcurrentHashMap<>();

	public static void request(long carId, long optionId, boolean status) {
		WS_CarOption wsCarOption = new WS_CarOption();
		wsCarOption.id = optionId;
		wsCarOption.state = status;

		List<WS_CarOption> optionList = new ArrayList<>();
		optionList.add(wsCarOption);

		Request request = new Request(carId, optionList);
		// Registered before sending so that the entry already exists when the reply is handled.
		requestedOptionIds.put(request.id, optionId);
		App.instance.getComponent().getApiProvider().getWebSocket().sendRequest(request);
	}

	private static final class Request extends WSRequest {

		@Override
		public Class getHandlerClass() {
			return WSCarUpdate.class;
		}

		private Request(long carId, List<WS_CarOption> optionList) {
			super("Car.update");
			this.params = new ParamsCarUpdate(carId, optionList);
		}

		private static final class ParamsCarUpdate extends WSRequest.Params {

			@SerializedName("id")
			final long id;

			@SerializedName("optionList")
			final List<WS_CarOption> optionList;

			private ParamsCarUpdate(long id, List<WS_CarOption> optionList) {
				this.id = id;
				this.optionList = optionList;
			}
		}
	}

	@Override
	public void handle() {
		super.handle();

		Long requestedOptionId = requestedOptionIds.remove(id);
		boolean forceLoad = (this.error == null);
		if (forceLoad) {
			// Success inverts the stored state instead of copying the sent status. After
			// request(5, 3, true) succeeds, option 3 of the current car goes from false to true,
			// or from true to false, whichever it held before.
			for (WS_CarOption carOption : App.instance.getComponent().getDriverState().getCurrentCar().optionList) {
				if (carOption.id == requestedOptionId) {
					carOption.state = !carOption.state;
				}
			}
		}
	}
}
