/*
 * Empty module class with no members or behavior.
 */
package app.debug

class DebugModule {
}
