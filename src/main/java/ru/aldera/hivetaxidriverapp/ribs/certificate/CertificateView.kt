/*
 * Renders a certificate page in a WebView. onCreate reads an HTML template from the app's assets,
 * fills in the driver's name from the view model and loads the result as UTF-8 text.
 */
package ru.aldera.hivetaxidriverapp.ribs.certificate

import android.annotation.SuppressLint
import android.content.Context
import app.binding.CertificateBinding
import app.driver.DriverNamed
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import java.io.IOException
import java.io.InputStream
import java.util.Scanner

@SuppressLint("ViewConstructor")
class CertificateView(
    binding: CertificateBinding,
    viewModel: DriverNamed,
    context: Context,
) : BaseFrameLayout<CertificateBinding, DriverNamed>(
    binding,
    viewModel,
    context,
) {

    override fun onCreate() {

        super.onCreate()

        var inputStream: InputStream? = null

        // читаем шаблон сертификата из ассета

        try {

            inputStream = resources.assets.open(
                "covidcertificate.html"
            )

        } catch (e: IOException) {

            e.printStackTrace()

        }

        // If the asset could not be opened, the error is only printed and the view stays without
        // content.
        inputStream ?: return


        // вставляем в него имя водителя

        val scanner = Scanner(
            inputStream,
        )

        val htmlBuilder = StringBuilder(
            1000,
        )

        // Each line break is replaced by a single space. The 1000 is only the builder's initial
        // capacity and grows as needed.
        while (scanner.hasNext()) {

            htmlBuilder.append(
                scanner.nextLine(),
            )

            htmlBuilder.append(" ")

        }

        val driverName = viewModel.driverName


        // Only the exact empty placeholder tag is replaced. For a name A it becomes <b
        // class="drivername">A</b>, and a template without that tag is shown unchanged.
        val html = htmlBuilder.toString().replace(
            "<b class=\"drivername\"></b>",
            String.format(
                "<b class=\"drivername\">%s</b>",
                driverName,
            ),
        )


        // отображаем в web вью

        val webView = binding.webView

        webView.settings.defaultTextEncodingName = "utf-8"

        webView.loadDataWithBaseURL(
            "",
            html,
            "text/html; charset=utf-8",
            "utf-8",
            "",
        )

    }

}
