package pritarex

/**
 * Contract for creating a [PritaRexComponent.Builder].
 */
interface BuilderProvider {
    /**
     * Entry point through which callers obtain the PritaRex component builder.
     */
    fun pritaRexBuilder(): PritaRexComponent.Builder
}
