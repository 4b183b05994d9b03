/*
 * Integer codes, one per kind of settings row, numbered 1 to 10 and all distinct.
 */
package recycler

object SettingType {

    const val SOUND = 1

    const val THEME = 2

    const val LANGUAGE = 3

    const val FONT = 4

    const val SETTINGS_SOUND = 5

    const val GEO_DISPATCH = 6

    const val NAVIGATOR = 7

    const val MAP = 8

    const val CHANGE_SERVER = 9

    const val DELETE_PROFILE = 10
}
