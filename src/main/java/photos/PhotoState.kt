/*
 * Wraps the photo items; equals always returns false, so states never compare equal.
 */
package photos

class PhotoState(val items: List<PhotoItem>) {
    override fun hashCode(): Int {
        return super.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return false
    }

    override fun toString(): String {
        return "PhotoState(items=" + this.items + ")"
    }
}
