/*
 * Enumerates OK and error outcomes for the GPS and network location sources.
 */
package app.profile

enum class LocationStatus {
    GPS_OK,
    GPS_ERROR,
    NETWORK_OK,
    NETWORK_ERROR,
}
