/*
 * Declares an empty type that HistoryInteractorFactory takes as a constructor argument.
 */
package history

class HistoryModule
