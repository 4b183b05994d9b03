/*
 * Single-method interface that supplies an EditAddressList.Builder, so a lambda can serve as the
 * provider.
 */
package app.editaddress

fun interface BuilderProvider {
    fun builder(): EditAddressList.Builder
}
