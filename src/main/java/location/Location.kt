/*
 * Empty class carried by LocationInteractor's location event flow.
 */
package location

class Location
