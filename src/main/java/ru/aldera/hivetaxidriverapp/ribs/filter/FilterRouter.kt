/*
 * Hosts the filter bottom sheet and opens the filter editor on top of it. createView binds
 * FilterView to this router's viewModel as a FilterPresenter. showFilterEditor builds an editor
 * router from the component's builder, passing this router's interactor as the editor's callback.
 * It then wires and starts that router before pushing it. Back handling first collapses or toggles
 * the sheet when a view exists, and pops the router only when no view is present.
 */
package ru.aldera.hivetaxidriverapp.ribs.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.FiltersBinding
import filter.FilterComponent
import filter.FilterPresenter
import filtereditor.BuilderHolder
import filtereditor.FilterEditorInteractor
import app.model3.Filter
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.filtereditor.FilterEditorRouter

class FilterRouter(component: FilterComponent) : BaseViewRouter<FilterView, FilterPresenter, FilterPresenter, FilterComponent>(component) {
    override fun createView(parent: ViewGroup): FilterView {
        return FilterView(
            FiltersBinding.inflate(LayoutInflater.from(parent.context), parent),
            viewModel as FilterPresenter,
            parent.context
        )
    }

    /**
     * Both casts throw if the component is not a BuilderHolder or the interactor is not a
     * FilterEditorInteractor.Callback. filterEnabled becomes the editor's editable flag.
     */
    fun showFilterEditor(filterEnabled: Boolean, template: Filter.Template) {
        val builderHolder = component as BuilderHolder
        val callback = interactor as FilterEditorInteractor.Callback
        val filterEditor = FilterEditorRouter(
            builderHolder.builder
                .setEditable(filterEnabled)
                .setTemplate(template)
                .setCallback(callback)
                .build()
        )
        // The interactor needs its router and must be observing before the push, so it is live by
        // the time navigation shows it.
        filterEditor.interactor.setRouter(filterEditor)
        filterEditor.interactor.startObserving()
        Navigation.push(filterEditor, false)
    }

    // Closes the sheet if it is shown, otherwise pops this router.
    override fun keepsState(): Boolean {
        // currentView is null when no view has been created or it was released, which sends back
        // presses to the pop branch. Both branches report the event as handled.
        val bottomSheet = currentView as FilterView?
        if (bottomSheet != null) {
            bottomSheet.toggleSheet()
        } else {
            Navigation.popRouter(this, true)
        }
        return true
    }
}
