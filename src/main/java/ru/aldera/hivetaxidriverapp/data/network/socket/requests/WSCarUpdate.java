package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_CarOption;

public final class WSCarUpdate extends WSMessage {

	/**
	 * Request ----------------------------------------------------------------------------------------------------------
	 */

	private static long requestedOptionId;

	public static void request(long carId, long optionId, boolean status) {
		requestedOptionId = optionId;

		WS_CarOption wsCarOption = new WS_CarOption();
		wsCarOption.id = optionId;
		wsCarOption.state = status;

		List<WS_CarOption> optionList = new ArrayList<>();
		optionList.add(wsCarOption);

		App.instance.getComponent().getApiProvider().getWebSocket().sendRequest(new Request(carId, optionList));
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

		boolean forceLoad = (this.error == null);
		if (forceLoad) {
			for (WS_CarOption carOption : App.instance.getComponent().getDriverState().getCurrentCar().optionList) {
				if (carOption.id == requestedOptionId) {
					carOption.state = !carOption.state;
				}
			}
		}
	}
}
