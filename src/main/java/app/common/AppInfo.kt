/*
 * Reads the installed version name and builds the support contact list from resource arrays and
 * constant icons.
 */
package app.common

import android.content.Context
import android.content.pm.PackageManager
import app.common2.TaggedText
import app.config.constants.AppConstants
import com.hivetaxi.driver.mayshahrisabz.R
import java.util.Collections

class AppInfo(private val context: Context) {

    /**
     * Falls back to "0.0.0" when the package lookup fails or returns no version name.
     */
    val versionName: String
        get() = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "0.0.0"
        } catch (e: PackageManager.NameNotFoundException) {
            "0.0.0"
        } catch (e: NullPointerException) {
            "0.0.0"
        }

    /**
     * Rebuilt on every read: the URL array drives the loop, and entry i pairs icons[i], names[i]
     * and urls[i].
     */
    val supportItems: List<TaggedText>
        get() {
            val textItems = mutableListOf<TaggedText>()
            val icons = AppConstants.supportIcons
            val names = context.resources.getStringArray(R.array.support_items_names)
            val urls = context.resources.getStringArray(R.array.support_items_urls)
            var i = 0
            // A URL equal to the bare market prefix gets this app's package name appended, so it
            // points at this app's own store page.
            urls.forEach { url ->
                val item = TaggedText(
                    icons[i],
                    names[i],
                    if (url == "market://details?id=") url + context.packageName else url
                )
                textItems.add(item)
                i++
            }
            return Collections.unmodifiableList(textItems)
        }
}
