package offer

interface BuilderProvider {
    val builder: OfferContract.Builder
}
