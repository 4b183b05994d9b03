package app.avatarpreview

/**
 * Declares an empty class that the interactor factory takes in its constructor.
 */
class AvatarPreviewStability
