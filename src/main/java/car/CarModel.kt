/*
 * Immutable car record holding id, model and regNum; data-class equality compares all three.
 */
package car

data class CarModel(val id: Long, val model: String, val regNum : String)
