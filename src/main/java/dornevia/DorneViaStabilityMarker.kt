/*
 * Empty marker type handed to DorneViaInteractorFactory as its module argument.
 */
package dornevia

class DorneViaStabilityMarker
