/*
 * Supplies the builder from which a withdrawal history component is built.
 */
package withdrawalhistory

interface WithdrawalHistoryBuilderProvider {
    fun provideBuilder(): WithdrawalHistoryComponent.Builder
}
