package installed.apps

sealed class AppListItem
{
	object AppListPlaceholder : AppListItem()
	
	data class Installed(val position: Int, val title: String, val isChosen: Boolean) : AppListItem()
	data class NotInstalled(val appName: String) : AppListItem()
}
