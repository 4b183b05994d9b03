/*
 * Empty class with no members; ReturnTripFactory receives an instance as its module.
 */
package returntrip

class ReturnTripModule
