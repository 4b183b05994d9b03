/*
 * Four location states, from an unknown position to stands available.
 */
package orders3

enum class LocationStatus
{
	PositionUnknown,
	NoStands,
	ServiceOff,
	StandsAvailable
}
