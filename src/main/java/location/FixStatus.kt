/*
 * Outcome values for a location fix, delivered through LocationInteractor's fix-status flow.
 */
package location

enum class FixStatus {

    OK,

    BAD_ACCURACY,

    FAKE_GPS,

    ERROR

}
