/*
 * Empty class whose instance is handed to the API provider factory.
 */
package app.di.modules

class ApiModule
