/*
 * Wraps a map from string keys to WindowPosition so that Gson stores it under "arrayMapWindowPos".
 */
package ru.aldera.hivetaxidriverapp.ribs.window;

import androidx.collection.ArrayMap;

import com.google.gson.annotations.SerializedName;

/* Хранит положения всплывающих окон */
public final class WindowPositions {
    @SerializedName("arrayMapWindowPos")
    private final ArrayMap<String, WindowPosition> positions;

    public WindowPositions(ArrayMap<String, WindowPosition> positions) {
        this.positions = positions;
    }

    /**
     * Returns the held map itself, so changes made through it also change what this object later
     * serializes.
     */
    public ArrayMap<String, WindowPosition> getPositions() {
        return positions;
    }
}
