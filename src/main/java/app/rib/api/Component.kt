/*
 * Gives a router access to the interactor held by its component.
 */
package app.rib.api

interface Component<I : BaseInteractor> {

    fun getInteractor(): I

}
