/*
 * Exposes one factory method that hands out TransferMoneyBuilder.Builder instances.
 */
package money.transfer

interface TransferMoneyComponent {
    fun transferMoneyBuilder(): TransferMoneyBuilder.Builder
}
