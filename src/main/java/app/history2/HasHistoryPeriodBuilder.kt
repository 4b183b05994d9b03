/*
 * Exposes a HistoryPeriodComponent.Builder through a property named builder.
 */
package app.history2

interface HasHistoryPeriodBuilder {
	val builder: HistoryPeriodComponent.Builder
}
