package filtereditor

interface BuilderHolder {
    val builder: FilterEditorContract.Builder
}
