/*
 * Ignores its argument and always returns null, whatever item is passed.
 */
package inspection

object NullContentTypeSelector : Function1<Any?, Any?> {
  override operator fun invoke(item: Any?): Any? = null
}
