package app.addcard

internal interface AddCardBuilderProvider {

    fun builder(): AddCardRib.Builder
}
