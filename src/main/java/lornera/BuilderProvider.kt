/*
 * Supplies a LorneRaComponent builder each time newBuilder is called.
 */
package lornera

interface BuilderProvider {
    fun newBuilder(): LorneRaComponent.Builder
}
