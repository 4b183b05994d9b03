/*
 * An empty type that DriverComponentFactory uses as the receiver of run.
 */
package app.di.component

class StabilityMarker
