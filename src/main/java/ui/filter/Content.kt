package ui.filter

data class Content(val items: List<ListItem>) {

    // Never equal to anything, itself included.
    override fun equals(other: Any?): Boolean = false

    /**
     * Identity hash. Equals never holds, so the hash contract cannot break.
     */
    override fun hashCode(): Int = super.hashCode()

}
