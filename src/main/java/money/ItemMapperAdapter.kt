/*
 * Maps a position to mapper's result for items[position]; out-of-range positions throw.
 */
package money

class ItemMapperAdapter<T>(
	private val mapper: (T) -> Any?,
	private val items: List<T>
) : (Int) -> Any? {
	override fun invoke(position: Int): Any? {
		return mapper.invoke(items[position])
	}
}
