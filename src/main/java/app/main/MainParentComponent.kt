/*
 * Single-method contract for handing out builders of MainComponent.
 */
package app.main

interface MainParentComponent {

    fun mainBuilder(): MainComponent.Builder
}
