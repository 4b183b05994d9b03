/*
 * Carries an enabled flag and optional text, in two kinds: Info and Warning.
 */
package app.ui.status

abstract class StatusMessage(
    val enabled: Boolean,
    val message: String?
) {

    class Info(enabled: Boolean, message: String?) : StatusMessage(enabled, message)
    class Warning(enabled: Boolean, message: String?) : StatusMessage(enabled, message)
}
