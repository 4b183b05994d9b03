/*
 * Handles the countries request started by ActivityStart. A usable list is stored through
 * DriverState.filterItems, and then the activity reruns its start sequence. A failed call or an
 * empty answer shows a toast, finishes the activity and stops the session.
 */
package ru.aldera.hivetaxidriverapp.ribs.start

import android.widget.Toast
import model.CountriesResponse
import com.hivetaxi.driver.mayshahrisabz.R
import app.domain.store.DriverState
import ru.aldera.hivetaxidriverapp.App
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CountriesCallback internal constructor(private val activity: ActivityStart) :
    Callback<CountriesResponse> {

    override fun onFailure(call: Call<CountriesResponse>, error: Throwable) {
        error.printStackTrace()
        Toast.makeText(
            activity.applicationContext,
            R.string.act_start_error_get_countries, Toast.LENGTH_LONG
        ).show()
        activity.finish()
        App.instance.stopSession()
    }

    override fun onResponse(call: Call<CountriesResponse>,
                            response: Response<CountriesResponse>
    ) {
        // A null body, as on a non-success response, and a null or empty country list all leave
        // body null here, so the single check below covers each case.
        val body = response.body()?.takeIf { !it.countries.isNullOrEmpty() }

        if (body?.countries == null || body.countries!!.isEmpty()) {
            Toast.makeText(
                activity.applicationContext,
                R.string.load_countries_error_message, Toast.LENGTH_LONG
            ).show()
            activity.finish()
            App.instance.stopSession()
            return
        }
        DriverState.filterItems(body.countries)
        activity.reinitScreen()
    }
}
