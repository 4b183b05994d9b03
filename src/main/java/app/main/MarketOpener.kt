package app.main

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import defaultdialog.DefaultDialogPresenter

internal class MarketOpener(private val activity: AppCompatActivity) : DefaultDialogPresenter.ConfirmCallback {

    override fun onConfirm() {
        val appPackageName = activity.packageName
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
