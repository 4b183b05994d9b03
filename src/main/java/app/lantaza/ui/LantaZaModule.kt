/*
 * An empty class with no members; the interactor factory takes one in its constructor.
 */
package app.lantaza.ui

class LantaZaModule
