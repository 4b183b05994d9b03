/*
 * Declares an empty type with no members, required by AddCardFactory's constructor.
 */
package app.addcard

internal class AddCardStability
