/*
 * Declares OrderDetailsModule, an internal class with no members.
 */
package app.di.providers

internal class OrderDetailsModule
