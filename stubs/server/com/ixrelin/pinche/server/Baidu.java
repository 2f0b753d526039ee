// Part of the server stand-in (see StandInServer.java): the Baidu web APIs that the app calls by
// URL, reached through the JVM's HTTP proxy setting. Driving distance and time come from the
// coordinates; the reverse geocoder names the nearest place of the place table.
package com.ixrelin.pinche.server;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceTable;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class Baidu {
    /** Roads are longer than the straight line; the car averages 40 km/h. */
    static final double ROAD_FACTOR = 1.3;
    static final double METRES_PER_SECOND = 40000 / 3600.0;

    static void register(final StandInServer s) {
        s.on("routematrix/v2/driving", (p, f) -> {
            // Only one origin and one destination are read here: a list of points joined by "|",
            // which Baidu's route matrix answers with one result for each pair, makes point fail
            // in this stub, so the answer is status 2.
            LatLng from = point(p.get("origins"));
            LatLng to = point(p.get("destinations"));
            JsonObject answer = new JsonObject();
            if (from == null || to == null) {
                answer.addProperty("status", 2);
                answer.addProperty("message", "参数错误");
                return answer;
            }
            int metres = (int) Math.round(PlaceTable.distance(from, to) * ROAD_FACTOR);
            int seconds = (int) Math.round(metres / METRES_PER_SECOND);
            JsonObject distance = new JsonObject();
            distance.addProperty("text", metres < 1000 ? metres + "米" : String.format("%.1f公里", metres / 1000.0));
            distance.addProperty("value", metres);
            JsonObject duration = new JsonObject();
            duration.addProperty("text", seconds < 3600 ? Math.max(1, seconds / 60) + "分钟" : seconds / 3600 + "小时" + seconds % 3600 / 60 + "分钟");
            duration.addProperty("value", seconds);
            JsonObject result = new JsonObject();
            result.add("distance", distance);
            result.add("duration", duration);
            JsonArray results = new JsonArray();
            results.add(result);
            answer.addProperty("status", 0);
            answer.addProperty("message", "成功");
            answer.add("result", results);
            return answer;
        });
        s.on("geocoder/v2/", (p, f) -> {
            LatLng at = point(p.get("location"));
            JsonObject answer = new JsonObject();
            if (at == null) {
                answer.addProperty("status", 2);
            } else {
                PlaceTable.Place place = PlaceTable.nearest(at).get(0);
                JsonObject component = new JsonObject();
                component.addProperty("province", place.province);
                component.addProperty("city", place.city);
                component.addProperty("district", place.district);
                JsonObject result = new JsonObject();
                result.addProperty("formatted_address", place.province + place.city + place.district + place.address);
                result.add("addressComponent", component);
                answer.addProperty("status", 0);
                answer.add("result", result);
            }
            String callback = p.get("callback");
            return callback == null ? answer.toString() : callback + "&&" + callback + "(" + answer + ")";
        });
    }

    /** "lat,lng" as a point, or null. */
    static LatLng point(String latLng) {
        try {
            String[] parts = latLng.split(",");
            return new LatLng(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]));
        } catch (RuntimeException e) {
            return null;
        }
    }
}
