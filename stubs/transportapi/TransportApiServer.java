// Stand-in for the city's transport API server, which cannot be reached here: a small HTTP server
// on this machine. It answers the app's two requests from the routes in the app's
// src/main/assets/DbStructure.json and the vehicles in stubs/transportapi/vehicles.json (which route
// each vehicle runs and at which of its stops it starts). Every vehicle runs its route in a loop,
// moving on one stop every MINUTES_PER_STOP minutes of the day.
//   GET /data?t=3&p=<stop ids, comma-joined>  -> arrivals at those stops (ArrivalsJson)
//   GET /data?t=2&p=<route ids, comma-joined> -> where those routes' vehicles are (TransportLocationJson)
// Start it alone with: mvn -q compile exec:java -Dexec.mainClass=transportapi.TransportApiServer -Dexec.args=8080
package transportapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TransportApiServer {

    static final int MINUTES_PER_STOP = 2;

    private final Map<String, JsonObject> routes = new LinkedHashMap<>();
    private final List<JsonObject> vehicles = new ArrayList<>();
    private HttpServer server;

    public TransportApiServer(String routesFile, String vehiclesFile) throws IOException {
        Gson gson = new Gson();
        JsonObject structure = gson.fromJson(read(routesFile), JsonObject.class);
        for (JsonElement route : structure.getAsJsonArray("data")) {
            routes.put(route.getAsJsonObject().get("id").getAsString(), route.getAsJsonObject());
        }
        for (JsonElement vehicle : gson.fromJson(read(vehiclesFile), JsonArray.class)) {
            vehicles.add(vehicle.getAsJsonObject());
        }
    }

    /** Listens on the loopback address; port 0 takes a free one. Returns the base URL. */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/data", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(parts[0], parts.length > 1 ? parts[1] : "");
        }
        List<String> ids = Arrays.asList(query.getOrDefault("p", "").split(","));
        JsonObject body;
        if ("3".equals(query.get("t"))) {
            body = arrivals(ids);
        } else if ("2".equals(query.get("t"))) {
            body = locations(ids);
        } else {
            exchange.sendResponseHeaders(400, -1);
            exchange.close();
            return;
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Each vehicle's next arrival at each asked stop of its route: a1 minibuses, a2 trolleybuses, a3 trams. */
    JsonObject arrivals(List<String> stopIds) {
        JsonObject data = new JsonObject();
        for (String key : new String[]{"a1", "a2", "a3"}) data.add(key, new JsonArray());
        for (JsonObject vehicle : vehicles) {
            JsonObject route = routes.get(vehicle.get("route").getAsString());
            JsonArray stops = route.getAsJsonArray("zns");
            int at = currentStop(vehicle, stops.size());
            for (int i = 0; i < stops.size(); i++) {
                if (!stopIds.contains(stops.get(i).getAsJsonObject().get("id").getAsString())) continue;
                JsonObject arrival = new JsonObject();
                arrival.addProperty("t", ((i - at + stops.size()) % stops.size()) * MINUTES_PER_STOP);
                arrival.addProperty("dId", vehicle.get("id").getAsInt());
                arrival.addProperty("rId", route.get("id").getAsInt());
                String inf = route.get("inf").getAsString();
                data.getAsJsonArray(inf.contains("{1}") ? "a1" : inf.contains("{2}") ? "a2" : "a3").add(arrival);
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("hash", System.currentTimeMillis());
        body.add("data", data);
        return body;
    }

    /** Where the asked routes' vehicles are: at the stop each has reached. */
    JsonObject locations(List<String> routeIds) {
        JsonArray data = new JsonArray();
        for (String routeId : routeIds) {
            JsonObject route = routes.get(routeId);
            if (route == null) continue;
            JsonArray stops = route.getAsJsonArray("zns");
            JsonArray devices = new JsonArray();
            for (JsonObject vehicle : vehicles) {
                if (!routeId.equals(vehicle.get("route").getAsString())) continue;
                JsonObject place = stops.get(currentStop(vehicle, stops.size())).getAsJsonObject().getAsJsonObject("ctr");
                JsonObject loc = new JsonObject();
                loc.addProperty("lat", place.get("lat").getAsString());
                loc.addProperty("lng", place.get("lng").getAsString());
                JsonObject device = new JsonObject();
                device.addProperty("id", vehicle.get("id").getAsString());
                device.addProperty("gNb", vehicle.get("gNb").getAsString());
                device.add("loc", loc);
                devices.add(device);
            }
            JsonObject item = new JsonObject();
            item.addProperty("rId", routeId);
            item.add("dvs", devices);
            data.add(item);
        }
        JsonObject body = new JsonObject();
        body.addProperty("hash", String.valueOf(System.currentTimeMillis()));
        body.add("data", data);
        return body;
    }

    private static int currentStop(JsonObject vehicle, int stopCount) {
        int moved = LocalTime.now().toSecondOfDay() / 60 / MINUTES_PER_STOP;
        return (vehicle.get("stop").getAsInt() + moved) % stopCount;
    }

    private static String read(String file) throws IOException {
        return new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String url = new TransportApiServer("src/main/assets/DbStructure.json", "stubs/transportapi/vehicles.json").start(port);
        System.out.println("Transport API stand-in at " + url + " (run the app with -Dtransportzt.api.url=" + url + ")");
    }
}
