/*
 * Holds one route entry's texts, stop names and active flag.
 */
package model.order

class RouteSummary(val title: String?, val isActive: Boolean, val subtitle: String?, val note: String?, val stops: List<String>?)
