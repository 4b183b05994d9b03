/*
 * Empty class emitted by LocationInteractor's position flow.
 */
package location

class LocationPoint
