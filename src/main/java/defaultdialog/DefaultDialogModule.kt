/*
 * Empty Dagger module for the default dialog; it declares no bindings.
 */
package defaultdialog

import dagger.Module

@Module
class DefaultDialogModule
