/*
 * Immutable holder for an app's id, model and label strings.
 */
package app.model

class AppInfo(val id: String, val model: String, val label: String)
