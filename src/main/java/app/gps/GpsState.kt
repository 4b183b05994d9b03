/*
 * Four constants; their declaration order fixes ordinal values 0 to 3.
 */
package app.gps

enum class GpsState {
    GPS_OK,
    NETWORK_ERROR,
    NETWORK_OK,
    GPS_ERROR
}
