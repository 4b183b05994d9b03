package domain.address

class AddressItem(
    val id: Long,
    val title: String,
    val address: String,
    val city: String
)
