/*
 * Fetches a plain-text block list by HTTP GET and splits it into one entry per line, returning
 * null on a non-200 status or an IOException.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.stoplist

import timber.log.Timber
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class StopListApiImpl : StopListApi {

    override suspend fun getBlockList(link: String): List<String>? {
        return try {
            val url = URL(link)
            val conn = url.openConnection() as HttpURLConnection
            conn.readTimeout = 10000
            conn.connectTimeout = 10000
            conn.requestMethod = "GET"
            conn.instanceFollowRedirects = true
            conn.useCaches = false
            conn.doInput = true

            // Any status other than 200 leaves response null, so the call logs and then returns
            // null.
            val response = if (conn.responseCode == 200) {
                val baos = ByteArrayOutputStream()
                var inch: Int
                val bis = conn.inputStream
                while (bis.read().also { inch = it } != -1) {
                    baos.write(inch)
                }
                baos.close()
                baos.toString()
            } else {
                null
            }

            Timber.tag("STOP_LIST")
            with(conn) { Timber.d("<-- $responseCode \n $response") }

            conn.disconnect()
            response ?: return null

            // Strips edge whitespace and control characters, deletes a fixed URL prefix everywhere
            // so store links become bare ids, then splits into one entry per line.
            response.trim { it <= ' ' }
                .replace("https://play.google.com/store/apps/details?id=", "")
                .split(Regex("\\n"))
        } catch (ioe: IOException) {
            ioe.printStackTrace()
            null
        }
    }
}
