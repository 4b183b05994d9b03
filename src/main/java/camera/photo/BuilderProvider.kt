/*
 * Exposes a camera photo component builder to whoever implements this interface.
 */
package camera.photo

interface BuilderProvider {

    val builder: CameraPhotoComponent.Builder
}
