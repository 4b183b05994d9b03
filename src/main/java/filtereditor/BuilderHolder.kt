/*
 * Exposes a FilterEditorComponent builder to whatever object holds it.
 */
package filtereditor

interface BuilderHolder {
    val builder: FilterEditorComponent.Builder
}
