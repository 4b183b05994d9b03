/*
 * A member-free class that DaltaLiaFactory takes as a constructor argument.
 */
package app.daltalia

class DaltaLiaModule
