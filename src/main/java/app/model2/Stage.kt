/*
 * Fixed set of singleton stages; since Stage is sealed, a when over it can cover every case
 * without an else.
 */
package app.model2

sealed class Stage {
    object PickFrom : Stage()
    object PickTo : Stage()
    object PickDate : Stage()
    object PickTime : Stage()
    object PickCost : Stage()
    object PickCar : Stage()
    object PickTags : Stage()
    object ClearTags : Stage()
    object PickComment : Stage()
    object ClearComment : Stage()
    object CreateTicket : Stage()
}
