/*
 * Declares MoneyModule, an internal class with no members that the factory holds.
 */
package app.money

internal class MoneyModule
