/*
 * Declares an empty class that holds no state or behaviour.
 */
package app.cyrorio

class CyroRioConfig
