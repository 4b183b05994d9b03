/*
 * An empty class whose instance is passed to WithdrawalFactory's constructor.
 */
package app.withdrawal

class WithdrawalStability
