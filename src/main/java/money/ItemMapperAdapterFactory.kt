/*
 * Passes items[position] to NullTypeMapper, which returns null for any input.
 */
package money

class ItemMapperAdapterFactory<T>(
	private val mapper: NullTypeMapper,
	private val items: List<T>
) : (Int) -> Any? {
	override fun invoke(position: Int): Any? {
		return mapper.invoke(items[position])
	}
}
