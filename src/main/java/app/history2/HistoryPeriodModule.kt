/*
 * Empty module class with no members or behavior.
 */
package app.history2

class HistoryPeriodModule {
}
