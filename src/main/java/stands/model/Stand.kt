package stands.model

/**
 * Стоянка в списке стоянок: [position] - место водителя в очереди, [queue] - длина очереди.
 */
class Stand(
    @JvmField val id: Long,
    @JvmField val name: String,
    @JvmField var position: String?,
    @JvmField var queue: String,
    @JvmField var isSelected: Boolean
)
