/*
 * Empty class whose instance DriverFactory receives as its module argument.
 */
package app.di3

class ComponentPlaceholder
