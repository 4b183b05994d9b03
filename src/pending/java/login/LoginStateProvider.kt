/*
 * Gives access to a LoginState.Builder for creating LoginState components.
 */
package login

interface LoginStateProvider {
    fun createBuilder(): LoginState.Builder
}
