/*
 * An option name and chosen flag; copyWithChosen returns a new item keeping the name.
 */
package app.choice

data class ChoiceItem(val name: String, val isChosen: Boolean)
{

    companion object {
        fun copyWithChosen(item: ChoiceItem, chosen: Boolean): ChoiceItem {
            return ChoiceItem(item.name, chosen)
        }
    }
}
