/*
 * Lets implementers supply a CallsComponent.Builder through callsBuilder.
 */
package calls

interface Observer {
    fun callsBuilder(): CallsComponent.Builder
}
