/*
 * Empty module class; MainInteractorFactory takes an instance in its constructor.
 */
package app.main

class MainModule {
}
