package camera.photo

interface BuilderProvider {

    fun builder(): CameraPhotoComponent.Builder
}
