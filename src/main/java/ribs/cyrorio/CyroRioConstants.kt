/*
 * Memberless class passed as the module argument to the presenter factory.
 */
package ribs.cyrorio

class CyroRioConstants
