/*
 * Names which kind of item was clicked: passenger, cargo or package.
 */
package tags

enum class ClickType {

    PASSENGER_CLICK,

    CARGO_CLICK,

    PACKAGE_CLICK

}
