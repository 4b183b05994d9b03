package app.addcard

interface AddCardBuilderProvider {

    fun builder(): AddCardRib.Builder
}
