package app.domain.store

/** Экземпляр не создаётся: конструктор всегда бросает исключение. */
class ReceiptDefaults {
    /**
     * Because this always throws, zeroAmount() can never run on an instance.
     */
    init {
        throw NullPointerException()
    }

    fun zeroAmount(): Long = 0L
}
