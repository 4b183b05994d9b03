/*
 * Callback through which the options screen asks to navigate back.
 */
package options

interface OptionsListener {
    fun navigateBack()
}
