/*
 * Builds the JSON body for appending one coordinate pair to a route line. The constructor wraps
 * the pair in an AppendLine, which Gson writes as a LineString object whose coordinates array
 * holds exactly one point.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

public final class WS_RouteDto {

    @SerializedName("appendLine")
    AppendLine appendLine;

    public WS_RouteDto(double coordX, double coordY) {
        this.appendLine = new AppendLine(coordX, coordY);
    }

    static final class AppendLine {

        @SerializedName("type")
        String type = "LineString";

        @SerializedName("coordinates")
        double[][] coordinates;

        AppendLine(double coordX, double coordY) {
            // Example: new WS_RouteDto(37.6, 55.7) serializes as an appendLine object with type
            // LineString and coordinates [[37.6,55.7]], keeping the argument order.
            this.coordinates = new double[1][2];
            this.coordinates[0][0] = coordX;
            this.coordinates[0][1] = coordY;
        }
    }

}
