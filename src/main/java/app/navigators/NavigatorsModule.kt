/*
 * Empty module class that NavigatorsPresenterProvider builds its presenter within.
 */
package app.navigators

class NavigatorsModule
