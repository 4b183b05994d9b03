/*
 * Empty marker interface with no members, shared by component types.
 */
package base

interface BaseComponent
