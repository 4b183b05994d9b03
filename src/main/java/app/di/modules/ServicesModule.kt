/*
 * Empty class required by the id 0 and 1 branches of ServiceProvider and ServiceProviderB.
 */
package app.di.modules

class ServicesModule
