/*
 * Lists transfer validation errors: empty or invalid amount, empty driver.
 */
package transferdata

enum class TransferValidationError {
    EMPTY_AMOUNT,
    INVALID_AMOUNT,
    EMPTY_DRIVER
}
