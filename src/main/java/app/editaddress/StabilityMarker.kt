/*
 * An empty class with no members; the interactor factory takes one as its component.
 */
package app.editaddress

class StabilityMarker
