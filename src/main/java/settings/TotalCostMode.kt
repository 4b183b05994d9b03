/*
 * Lists the four total cost modes: none, any, greater and less.
 */
package settings

enum class TotalCostMode {
    NONE,
    ANY,
    GREATER,
    LESS
}
