package app.withdrawal

interface WithdrawalBuilderProvider {
    fun getBuilder(): WithdrawalRib.Builder
}
