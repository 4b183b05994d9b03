/*
 * Empty class; ServiceProviderB casts its module to this type when building GpsDatabaseHelper.
 */
package app.di.modules

class DatabaseModule
