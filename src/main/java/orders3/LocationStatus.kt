package orders3

enum class LocationStatus
{
	GPS_OK,
	GPS_ERROR,
	NETWORK_OK,
	NETWORK_ERROR
}
