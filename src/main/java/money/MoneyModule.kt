/*
 * Empty module class with no members or behavior.
 */
package money

class MoneyModule
