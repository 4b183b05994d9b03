/*
 * Enumerates the two payment methods, in declaration order for ordinals.
 */
package app.payment

enum class PaymentMethod {
    QIWI, TINKOFF
}
