// Stand-in for the SDK's server: reads seed.json and shapes its entries into the item forms the
// SDK parses (regions, incidents, reference lists, region files, settings parts).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

final class Seed {
    static final String[] FLAGS = {"BASIC", "CONTENT_NODES", "RECENT_INCIDENTS", "EMBASSIES",
            "ASSISTANCE_INFORMATION", "THREAT_ASSESSMENTS", "IMAGES", "STRUCTURE_NODES"};

    final JsonObject root;
    /** Epoch seconds that the relative times (hoursAgo) count from; set at each reset. */
    long now;

    Seed(Path file) throws IOException {
        root = JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    JsonArray list(String name) {
        return root.getAsJsonArray(name);
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static String translated(JsonObject o, String name, String lang) {
        JsonObject names = o.getAsJsonObject(name);
        if (names.has(lang)) {
            return names.get(lang).getAsString();
        }
        return names.get("en").getAsString();
    }

    static String date(long epochSeconds, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(epochSeconds * 1000L));
    }

    long hoursAgo(JsonObject o) {
        return now - (o.has("hoursAgo") ? o.get("hoursAgo").getAsLong() : 0L) * 3600L;
    }

    // ---- regions --------------------------------------------------------------------------

    JsonObject region(String regionId) {
        for (JsonElement e : list("regions")) {
            if (str(e.getAsJsonObject(), "regionId").equals(regionId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject regionByMd5(String md5) {
        for (JsonElement e : list("regions")) {
            if (str(e.getAsJsonObject(), "md5").equals(md5)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject regionByIso(String iso) {
        for (JsonElement e : list("regions")) {
            if (str(e.getAsJsonObject(), "isoCode2").equalsIgnoreCase(iso)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The region whose centre lies within its radius of the point, nearest first, or null. */
    JsonObject regionAt(double lat, double lon) {
        JsonObject best = null;
        double bestDistance = Double.MAX_VALUE;
        for (JsonElement e : list("regions")) {
            JsonObject r = e.getAsJsonObject();
            double d = distanceKm(lat, lon, r.get("lat").getAsDouble(), r.get("long").getAsDouble());
            if (d <= r.get("radiusKm").getAsDouble() && d < bestDistance) {
                best = r;
                bestDistance = d;
            }
        }
        return best;
    }

    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    JsonArray regions(String lang) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list("regions")) {
            JsonObject r = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("regionId", str(r, "regionId"));
            o.addProperty("isoCode2", str(r, "isoCode2"));
            o.addProperty("description", translated(r, "names", "en"));
            o.addProperty("translatedDescription", translated(r, "names", lang));
            o.addProperty("md5", str(r, "md5"));
            out.add(o);
        }
        return out;
    }

    JsonArray nationalities(String lang) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list("regions")) {
            JsonObject r = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("description", translated(r, "names", "en"));
            o.addProperty("translatedDescription", translated(r, "names", lang));
            JsonArray prefix = new JsonArray();
            prefix.add(str(r, "phonePrefix"));
            o.add("phonePrefix", prefix);
            o.addProperty("isoCode2", str(r, "isoCode2"));
            o.addProperty("regionId", str(r, "regionId"));
            out.add(o);
        }
        return out;
    }

    JsonObject flags() {
        JsonObject out = new JsonObject();
        for (JsonElement e : list("regions")) {
            JsonObject r = e.getAsJsonObject();
            out.addProperty(str(r, "regionId"), Images.dataUri(Images.parseColor(str(r, "color"), str(r, "regionId"))));
        }
        return out;
    }

    JsonArray currencies(String lang) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list("currencies")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("currencyid", str(c, "currencyid"));
            o.addProperty("description", translated(c, "names", lang));
            JsonObject time = new JsonObject();
            time.addProperty("date", date(now - 3600, "yyyy-MM-dd HH:mm:ss"));
            time.addProperty("timezone", "+0000");
            o.add("lastupdatetime", time);
            o.addProperty("baseregionid", str(c, "baseregionid"));
            o.addProperty("rate", str(c, "rate"));
            out.add(o);
        }
        return out;
    }

    // ---- reference objects with icons ------------------------------------------------------

    /** Copies the entries of a seed list, replacing "color" by a generated data-URI icon. */
    private JsonArray withIcons(String name, String iconKey) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list(name)) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            String color = str(o, "color");
            o.remove("color");
            if (iconKey != null) {
                o.addProperty(iconKey, Images.dataUri(Images.parseColor(color, o.toString())));
            }
            out.add(o);
        }
        return out;
    }

    JsonObject threatTypes() {
        JsonObject o = new JsonObject();
        o.add("threattypes", withIcons("threatTypes", "threattypeicon"));
        o.add("threattypemappings", new JsonArray());
        return o;
    }

    JsonObject contentProducers() {
        JsonObject o = new JsonObject();
        o.add("contentproducers", withIcons("contentProducers", "icon"));
        return o;
    }

    JsonObject riskLevels() {
        JsonObject o = new JsonObject();
        o.add("risklevels", list("riskLevels").deepCopy());
        return o;
    }

    JsonObject riskCategories() {
        JsonObject o = new JsonObject();
        o.add("riskcategories", withIcons("riskCategories", "icon"));
        return o;
    }

    JsonObject riskDefinitions() {
        JsonObject o = new JsonObject();
        o.addProperty("methodologylink", str(root, "methodologyLink"));
        for (JsonElement c : list("riskCategories")) {
            JsonObject category = c.getAsJsonObject();
            JsonArray levels = new JsonArray();
            for (JsonElement l : list("riskLevels")) {
                JsonObject level = l.getAsJsonObject();
                JsonObject d = new JsonObject();
                d.addProperty("riskleveluuid", str(level, "riskleveluuid"));
                d.addProperty("description", str(level, "risklevelname") + " risk of "
                        + str(category, "riskcategoryname").toLowerCase(Locale.US) + ".");
                levels.add(d);
            }
            o.add(str(category, "riskcategoryuuid"), levels);
        }
        return o;
    }

    JsonArray agreements() {
        JsonArray out = new JsonArray();
        for (JsonElement e : list("agreements")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            for (String k : new String[]{"agreementkey", "agreementtypeid", "file"}) {
                o.addProperty(k, str(a, k));
            }
            o.addProperty("version", a.get("version").getAsInt());
            o.addProperty("acceptedagreementkey", "");
            o.addProperty("updated", date(now - 86400, "yyyy-MM-dd HH:mm:ss"));
            out.add(o);
        }
        return out;
    }

    JsonObject agreementByFile(String file) {
        for (JsonElement e : list("agreements")) {
            if (str(e.getAsJsonObject(), "file").equals(file)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- incidents ------------------------------------------------------------------------

    /** Every seed incident in the SDK's form; "regionId" is kept for filtering. */
    JsonArray incidents() {
        JsonArray out = new JsonArray();
        for (JsonElement e : list("incidents")) {
            out.add(incident(e.getAsJsonObject()));
        }
        return out;
    }

    JsonObject incident(JsonObject i) {
        JsonObject region = region(str(i, "regionId"));
        String regionName = translated(region, "names", "en");
        long time = hoursAgo(i);
        JsonObject o = new JsonObject();
        o.addProperty("id", str(i, "id"));
        o.addProperty("key", str(i, "key"));
        o.addProperty("regionId", str(i, "regionId"));
        o.addProperty("lastPublicationTime", date(time, "yyyy-MM-dd HH:mm:ss"));
        o.addProperty("epochTime", time);
        o.addProperty("severity", str(i, "severity"));
        for (String k : new String[]{"description", "text", "advice"}) {
            o.addProperty(k, str(i, k));
            o.addProperty(k + "native", str(i, k));
        }
        JsonArray locations = new JsonArray();
        JsonObject location = new JsonObject();
        location.addProperty("latitude", i.get("lat").getAsString());
        location.addProperty("longitude", i.get("long").getAsString());
        location.addProperty("radiusinkm", i.get("radiusKm").getAsString());
        location.addProperty("description", str(i, "place"));
        locations.add(location);
        o.add("locations", locations);
        o.add("regions", descriptions(str(i, "place")));
        o.add("countries", descriptions(regionName));
        JsonArray types = new JsonArray();
        JsonObject type = new JsonObject();
        type.addProperty("id", str(i, "threatType"));
        types.add(type);
        o.add("eventthreattypes", types);
        o.addProperty("contentproduceruuid", str(i, "producer"));
        o.add("relatedalerts", i.has("related") ? i.getAsJsonArray("related").deepCopy() : new JsonArray());
        o.addProperty("status", "active");
        return o;
    }

    private static JsonArray descriptions(String description) {
        JsonArray a = new JsonArray();
        JsonObject o = new JsonObject();
        o.addProperty("description", description);
        a.add(o);
        return a;
    }

    // ---- region files (apiSDKGetRegionsV2) ------------------------------------------------

    JsonObject regionFile(JsonObject r, String flag, String lang) {
        JsonObject out = new JsonObject();
        String regionId = str(r, "regionId");
        switch (flag) {
            case "BASIC": {
                JsonObject card = new JsonObject();
                card.addProperty("description", translated(r, "names", lang));
                card.addProperty("isocode2", str(r, "isoCode2"));
                card.addProperty("regionid", regionId);
                card.add("repimages", r.getAsJsonArray("repimages").deepCopy());
                card.add("currencies", r.getAsJsonArray("currencies").deepCopy());
                out.add("regioncard", card);
                break;
            }
            case "CONTENT_NODES": {
                JsonArray nodes = new JsonArray();
                for (JsonElement e : r.getAsJsonArray("content")) {
                    JsonObject c = e.getAsJsonObject();
                    JsonObject node = new JsonObject();
                    node.addProperty("headingid", str(c, "headingid"));
                    node.addProperty("title", str(c, "title"));
                    node.addProperty("payloadtype", "text/html");
                    JsonObject child = new JsonObject();
                    child.addProperty("headingid", str(c, "headingid") + "-_");
                    child.addProperty("title", "_");
                    child.addProperty("payloadtype", "text/html");
                    JsonObject data = new JsonObject();
                    data.addProperty("basictext", str(c, "text"));
                    child.add("data", data);
                    JsonArray children = new JsonArray();
                    children.add(child);
                    node.add("children", children);
                    nodes.add(node);
                }
                out.add("regioncard", nodes);
                break;
            }
            case "RECENT_INCIDENTS": {
                JsonArray incidents = new JsonArray();
                for (JsonElement e : incidents()) {
                    if (str(e.getAsJsonObject(), "regionId").equals(regionId)) {
                        incidents.add(e);
                    }
                }
                out.add("receiverMessages", incidents);
                break;
            }
            case "EMBASSIES": {
                JsonArray embassies = new JsonArray();
                for (JsonElement e : r.getAsJsonArray("embassies")) {
                    JsonObject m = e.getAsJsonObject();
                    JsonObject home = region(str(m, "home"));
                    JsonObject o = new JsonObject();
                    JsonArray ids = new JsonArray();
                    ids.add(str(m, "home"));
                    JsonArray names = new JsonArray();
                    names.add(translated(home, "names", lang));
                    o.add("homeregionids", ids);
                    o.add("homeregionnames", names);
                    o.addProperty("regionembassykey", str(m, "key"));
                    o.addProperty("name", str(m, "name"));
                    o.addProperty("city", str(m, "city"));
                    o.addProperty("latitude", m.get("lat").getAsString());
                    o.addProperty("longitude", m.get("long").getAsString());
                    o.addProperty("phonenumber", str(m, "phone"));
                    embassies.add(o);
                }
                out.add("embassies", embassies);
                break;
            }
            case "ASSISTANCE_INFORMATION":
                out.add("emergencynumbers", r.getAsJsonObject("emergency").deepCopy());
                break;
            case "THREAT_ASSESSMENTS": {
                String level = str(r, "riskLevel");
                JsonObject assessment = new JsonObject();
                assessment.addProperty("contentproduceruuid", "cp-1");
                assessment.addProperty("riskleveluuid", level);
                assessment.addProperty("description", "Overall risk in " + translated(r, "names", "en") + ".");
                assessment.addProperty("trend", 0);
                assessment.addProperty("trendprojection", 0);
                JsonArray parts = new JsonArray();
                for (JsonElement c : list("riskCategories")) {
                    JsonObject category = c.getAsJsonObject();
                    JsonObject part = new JsonObject();
                    part.addProperty("riskleveluuid", level);
                    part.addProperty("riskcategoryuuid", str(category, "riskcategoryuuid"));
                    part.addProperty("riskassessmentbasic", str(category, "riskcategoryname") + " risk in "
                            + translated(r, "names", "en") + ".");
                    part.addProperty("trend", 0);
                    part.addProperty("trendprojection", 0);
                    parts.add(part);
                }
                assessment.add("risk_assessment", parts);
                JsonArray list = new JsonArray();
                list.add(assessment);
                out.add("riskassessment", list);
                break;
            }
            case "IMAGES":
                out.add("repimages", r.getAsJsonArray("repimages").deepCopy());
                break;
            case "STRUCTURE_NODES": {
                JsonArray nodes = new JsonArray();
                boolean first = true;
                for (JsonElement e : r.getAsJsonArray("content")) {
                    JsonObject c = e.getAsJsonObject();
                    JsonObject node = new JsonObject();
                    node.addProperty("headingid", str(c, "headingid"));
                    node.addProperty("title", str(c, "title"));
                    node.addProperty("payloadtype", "text/html");
                    node.addProperty("payloadcontrollertype", "application/controller,sytalin/basic");
                    node.addProperty("headingimage", str(r, "isoCode2").toLowerCase(Locale.US) + "_" + str(c, "headingid"));
                    JsonObject design = new JsonObject();
                    design.addProperty("isoverview", first);
                    node.add("designfeatures", design);
                    nodes.add(node);
                    first = false;
                }
                String[][] tabs = {{"local-news", "Local news"}, {"events", "Alerts"}, {"risk-safety", "Safety"}};
                for (String[] tab : tabs) {
                    JsonObject node = new JsonObject();
                    node.addProperty("headingid", tab[0]);
                    node.addProperty("title", tab[1]);
                    node.addProperty("payloadtype", "header");
                    node.addProperty("payloadcontrollertype", "application/controller,sytalin/" + tab[0]);
                    nodes.add(node);
                }
                out.add("structure", nodes);
                break;
            }
            default:
                return null;
        }
        return out;
    }

    JsonArray localNews(String regionId) {
        JsonArray out = new JsonArray();
        JsonObject r = region(regionId);
        if (r == null) {
            return out;
        }
        int n = 0;
        for (JsonElement e : r.getAsJsonArray("localNews")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("title", str(item, "title"));
            o.addProperty("description", str(item, "description"));
            o.addProperty("link", "https://g1.service.example/news/" + regionId + "/" + (++n));
            o.addProperty("utcEpoch", hoursAgo(item));
            out.add(o);
        }
        return out;
    }
}
