/*
 * Empty class, passed to FilterEditorFactory and stored there.
 */
package filtereditor

class FilterEditorModule
