/*
 * Supplies the AddCardRib.Builder through its single addCardBuilder method.
 */
package app.addcard

interface AddCardBuilderProvider {

    fun addCardBuilder(): AddCardRib.Builder
}
