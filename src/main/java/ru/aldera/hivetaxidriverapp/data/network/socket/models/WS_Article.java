/*
 * Gson-mapped article: a numeric id, title, content and the date as the raw payload string.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

public final class WS_Article {

    @SerializedName("articleId")
    public Long articleId;

    @SerializedName("content")
    public String content;

    @SerializedName("date")
    public String date;

    @SerializedName("title")
    public String title;
}
