/*
 * Empty class that CarsInteractorFactory receives as its module.
 */
package cars

class CarsModule
