/*
 * Holds a transfer's outcome, every field nullable: name, phone, amount, id, error code.
 */
package transferdata

data class TransferResult(
    val name: String?,
    val phone: String?,
    val amount: Float?,
    val transferId: String?,
    val errorCode: Int?
)
