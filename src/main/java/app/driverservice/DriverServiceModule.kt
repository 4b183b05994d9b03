/*
 * Empty class held by DriverServiceFactory as its module argument.
 */
package app.driverservice

class DriverServiceModule
