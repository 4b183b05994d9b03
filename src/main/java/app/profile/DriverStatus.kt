/*
 * Enumerates three driver states: ENABLED, ACTIVE and DISABLED.
 */
package app.profile

enum class DriverStatus {
    ENABLED,
    ACTIVE,
    DISABLED,
}
