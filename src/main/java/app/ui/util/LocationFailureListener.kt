/*
 * Handles failed location-settings checks. A resolvable RESOLUTION_REQUIRED error goes to the
 * caller's handler, and any other API status shows a short toast. Exceptions that are not
 * ApiException are ignored.
 */
package app.ui.util

import android.app.Activity
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.OnFailureListener

class LocationFailureListener(
    private val resolvableExceptionHandler: (Exception) -> Unit,
    activity: AppCompatActivity
) : OnFailureListener {


    private val activity: Activity = activity

    override fun onFailure(e: Exception) {
        if (e is ApiException) {
            when (e.statusCode) {
                CommonStatusCodes.RESOLUTION_REQUIRED -> {
                    // A RESOLUTION_REQUIRED error that is not resolvable falls through with
                    // neither a handler call nor a toast.
                    if (e is ResolvableApiException) {
                        resolvableExceptionHandler.invoke(e)
                    }
                }
                else -> Toast.makeText(
                    activity.applicationContext,
                    e.message ?: "Location settings error",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
