/*
 * Holds one window's x and y, which Gson writes and reads under the keys mParamsX and mParamsY.
 */
package ru.aldera.hivetaxidriverapp.ribs.window;

import com.google.gson.annotations.SerializedName;

public final class WindowPosition {
    @SerializedName("mParamsX")
    int x;
    @SerializedName("mParamsY")
    int y;

    WindowPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
