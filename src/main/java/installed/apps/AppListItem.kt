/*
 * Three list row shapes: a placeholder, an installed entry, an absent app.
 */
package installed.apps

sealed class AppListItem
{
	object AppListPlaceholder : AppListItem()
	
	data class InstalledApp(val position: Int, val title: String, val isChosen: Boolean) : AppListItem()
	data class NotInstalledApp(val appName: String) : AppListItem()
}
