/*
 * Empty class whose instance is held by the location monitor factory.
 */
package app.di.modules

class LocationModule
