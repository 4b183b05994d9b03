/*
 * Declares CyroRioTariffsModule, an internal class with no members that the factory holds.
 */
package app.calroren

internal class CyroRioTariffsModule
