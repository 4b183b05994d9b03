/*
 * Declares an empty class that CameraPhotoFactory takes as a constructor argument.
 */
package camera.photo

class CameraPhotoStability
