/*
 * Handles the reply to the add-customer request from TinkoffView.addCustomer: a body with Success
 * set moves on to TinkoffView.startPayment, and a network failure or a rejected reply shows a long
 * toast.
 */
package ru.aldera.hivetaxidriverapp.ribs.tinkoff

import android.widget.Toast
import network.ApiCall
import network.ApiCallback
import network.ApiResponse
import ru.aldera.hivetaxidriverapp.data.network.rest.tinkoff.ResponseAddCustomer

internal class AddCustomerCallback constructor(private val view: TinkoffView) :
    ApiCallback<ResponseAddCustomer?> {
    override fun onFailure(
        call: ApiCall<ResponseAddCustomer?>,
        t: Throwable
    ) {
        t.printStackTrace()
        Toast.makeText(view.context, t.localizedMessage, Toast.LENGTH_LONG).show()
    }

    override fun onResponse(
        call: ApiCall<ResponseAddCustomer?>,
        response: ApiResponse<ResponseAddCustomer?>
    ) {
        val body = response.body()
        // A null body counts the same as Success being false, so the user sees the denial toast.
        if (body != null && body.Success) {
            view.startPayment()
        } else {
            Toast.makeText(view.context, "Add customer denied", Toast.LENGTH_LONG).show()
        }
    }

}
