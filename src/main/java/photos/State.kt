package photos

class State(val itemsList: List<PhotoItem>) {
    override fun hashCode(): Int {
        return super.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return false
    }

    override fun toString(): String {
        return "State(itemsList=" + this.itemsList + ")"
    }
}
