/*
 * Each get makes a new presenter, reading the car list and callback from their providers at that
 * call.
 */
package prinono.cars

import javax.inject.Provider
import app.util.provider.Provider2
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models.CarInfo

class PrinonoCarsPresenterFactory(
	private val marker: PrinonoCarsMarker,
	private val carsProvider: Provider<List<CarInfo>>,
	callbackInstance: Provider<PrinonoCarsPresenter.OnCarSelectedListener>
) : Provider2<PrinonoCarsPresenter>
{
	private val callbackProvider: Provider<PrinonoCarsPresenter.OnCarSelectedListener> = callbackInstance

	override fun get(): PrinonoCarsPresenter =
		PrinonoCarsPresenter(carsProvider.get(), callbackProvider.get())
}
