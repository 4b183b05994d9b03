/*
 * Contract for fetching a block list of strings from a link.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.stoplist

interface StopListApi {
    suspend fun getBlockList(link: String): List<String>?
}
