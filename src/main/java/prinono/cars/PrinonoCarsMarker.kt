/*
 * Memberless class, passed into the presenter factory's constructor.
 */
package prinono.cars

class PrinonoCarsMarker
