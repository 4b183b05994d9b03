package app.domain.store

/** Установленное на устройстве приложение. */
class InstalledApp(val uid: Int, val packageName: String, val name: String, val system: Boolean)
