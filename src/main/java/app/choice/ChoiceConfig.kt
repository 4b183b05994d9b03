/*
 * Describes a titled option list, its selected index, and the listener told which index gets
 * picked.
 */
package app.choice

class ChoiceConfig(val title: String,
                   val options: Array<String>,
                   val selectedIndex: Int,
                   val listener: SelectionListener)
{
    //Optional.
    val predicate: Predicate2? = null
    val filter: Filter? = null

    fun interface Predicate2{
        fun test(): Boolean
    }

    fun interface Filter{
        fun accept(): Boolean
    }

    fun interface SelectionListener{
        /**
         * Receives the picked entry's position within options.
         */
        fun onSelected(index: Int)
    }
}
