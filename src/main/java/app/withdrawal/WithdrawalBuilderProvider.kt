/*
 * Supplies the builder that creates WithdrawalComponent instances.
 */
package app.withdrawal

interface WithdrawalBuilderProvider {
    fun getBuilder(): WithdrawalComponent.Builder
}
