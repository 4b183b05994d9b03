/*
 * Routes the home screen: it builds the home view, handles the back action, opens the camera
 * screen and shows toast messages. On back, it first tries to close the drawer and finishes the
 * activity only when no drawer was closed. The camera flow builds a child component from this
 * router's component and pushes that component's router through Navigation.
 */
package ru.aldera.hivetaxidriverapp.ribs.home

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import app.binding.HomeBinding
import camera.photo.BuilderProvider
import camera.photo.CameraPhotoComponent
import camera.photo.CameraPhotoInteractor
import com.hivetaxi.driver.mayshahrisabz.R
import app.home.di.HomeBuilder
import app.home.di.HomePresenterContract
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.camera.CameraPhotoRouter

class HomeRouter(component: HomeBuilder) : BaseViewRouter<HomeView, HomePresenterContract, HomeInteractor, HomeBuilder>(component) {

    override fun createView(parent: ViewGroup): HomeView {
        return HomeView(
            HomeBinding.inflate(
                LayoutInflater.from(parent.context),
                parent
            ), viewModel, parent.context
        )
    }

    /**
     * With no current view nothing happens, and true is returned in every case.
     */
    override fun keepsState(): Boolean {
        val view: HomeView? = currentView
        if (view != null) {
            if (!view.closeDrawerIfOpen()) {
                val activity: Activity? = Navigation.activity
                if (activity != null) {
                    activity.finish()
                }
            }
        }
        return true
    }

    fun openCameraPhoto() {
        // The component must implement BuilderProvider and the interactor must implement
        // CameraPhotoInteractor.PhotoCallback, or these casts throw ClassCastException. The
        // interactor is then passed as the camera callback.
        val builder = component as BuilderProvider
        val callback = interactor as CameraPhotoInteractor.PhotoCallback
        val cameraComponent: CameraPhotoComponent =
            builder.builder.withMode(6).withCallback(callback).build()
        val router = CameraPhotoRouter(cameraComponent)
        // The new interactor gets its router before the router is pushed.
        router.interactor.setRouter(router)
        Navigation.push(router, true)
    }

    fun showNetworkError() {
        Navigation.showToast(R.string.message_network_not_available, Toast.LENGTH_LONG)
    }

    companion object {
        @JvmStatic
        fun showExitMessage(exitDelaySeconds: String?) {
            val context: Context = Navigation.appContext
            var message: String? = null
            message = if (exitDelaySeconds == null) {
                context.getString(R.string.home_message_need_shift_end)
            } else {
                String.format(
                    context.getString(R.string.message_exit_not_available),
                    exitDelaySeconds
                )
            }
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }
    }
}
