/*
 * Functional interface whose one method returns a MainComponent.Builder, so a lambda can implement
 * it.
 */
package app.main

fun interface BuilderProvider {

    fun newBuilder3(): MainComponent.Builder
}
