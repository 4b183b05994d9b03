package prinono.cars

import app.util.inject.Provider3
import app.util.provider.InstanceProvider
import app.util.provider.Provider2
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models.CarInfo

class PrinonoCarsPresenterFactory(
	private val marker: PrinonoCarsMarker,
	private val carsProvider: Provider3<List<CarInfo>>,
	callbackInstance: InstanceProvider<PrinonoCarsPresenter.OnCarSelectedListener>
) : Provider2<PrinonoCarsPresenter>
{
	private val callbackProvider: Provider3<PrinonoCarsPresenter.OnCarSelectedListener> = callbackInstance

	override fun get(): PrinonoCarsPresenter =
		PrinonoCarsPresenter(carsProvider.get(), callbackProvider.get())
}
