/*
 * Empty class with no members; the interactor factory takes an instance as its module argument.
 */
package prinono.ticketinfo

class ComposeStabilityMarker
