/*
 * Builds the about screen and offers a static way to open an external link. createView inflates
 * AboutBinding into the parent and passes the view the router's viewModel and the parent's
 * context, while openMarket needs only the activity that Navigation currently holds.
 */
package ru.aldera.hivetaxidriverapp.ribs.about

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import app.about.AboutComponent
import app.about.AboutPresenter
import app.about.AboutInteractor
import app.binding.AboutBinding
import com.hivetaxi.driver.mayshahrisabz.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

class AboutRouter(component: AboutComponent)
    : BaseViewRouter<AboutView, AboutInteractor, AboutPresenter, AboutComponent>(component) {

    override fun createView(parent: ViewGroup): AboutView =
        AboutView(AboutBinding.inflate(LayoutInflater.from(parent.context), parent),
            viewModel,
            parent.context)

    override fun keepsState(): Boolean {
        // Each call pops this router from Navigation as a side effect before returning true.
        Navigation.popRouter(this, true)
        return true
    }

    companion object {
        @JvmStatic
        fun openMarket(url: String) {
            // Without a current activity the link is silently not opened.
            val activity = Navigation.activity ?: return
            // Any exception from startActivity is caught and shown to the user as a long error
            // toast instead of propagating.
            try {
                activity.startActivity(Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse(url)),
                    activity.resources.getString(R.string.make_choice)))
            } catch (e: Exception) {
                Toast.makeText(activity.applicationContext, R.string.error_load_market, Toast.LENGTH_LONG).show()
            }
        }
    }
}
