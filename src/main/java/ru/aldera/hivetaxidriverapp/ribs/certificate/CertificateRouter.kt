/*
 * Shows the certificate screen for the driver, and closes it on back by popping this router.
 */
package ru.aldera.hivetaxidriverapp.ribs.certificate

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.CertificateBinding
import app.driver.DriverComponent
import app.driver.DriverNamed
import app.driver.DriverNameInfo
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

class CertificateRouter(component: DriverComponent) :

    BaseViewRouter<CertificateView, DriverNamed, DriverNameInfo, DriverComponent>(component) {

    override fun createView(parentViewGroup: ViewGroup): CertificateView {

        val binding = CertificateBinding.inflate(

            LayoutInflater.from(parentViewGroup.context),

            parentViewGroup,

            )

        // The interactor itself serves as the view model, and the view reads driverName from it.
        // If it is not a DriverNamed, the cast throws ClassCastException.
        val viewModel = interactor as DriverNamed

        val context = parentViewGroup.context

        val view = CertificateView(

            binding = binding,
            viewModel = viewModel,
            context = context,

            )

        return view

    }

    override fun keepsState(): Boolean {

        // Back always removes this screen, and returning true reports the press as handled.
        Navigation.popRouter(this, true)

        return true

    }

}
