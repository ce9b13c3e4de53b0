/*
 * Loads two layers of polygons, countries and subregions, once in the constructor, and answers
 * lookups from memory. getIsoCodeAtLatLong asks findCode for the smallest containing polygon in
 * each layer, then drops a subregion that belongs to another country. Parsing goes through
 * readLines, which readMap and readAreas share, and every id in a shape file must already be in
 * that layer's map.
 */
package com.sytalin.sdk;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tells the ISO 3166-1 country code and ISO 3166-2 subregion code at a position, from shapes
 * shipped as assets (countries.geo, countries.map, subregions.geo, subregions.map).
 *
 * All four files are UTF-8 text, one entry per line. Empty lines and lines starting with '#' are
 * skipped; fields are separated by spaces or tabs.
 *
 * A .geo file holds one polygon per line:
 *   {@code <id> <lat>,<lon> <lat>,<lon> <lat>,<lon> ...}
 * with at least three corners in decimal degrees (WGS84), in order around the outline; the last
 * corner joins the first. Several lines may share an id when an area has several parts. Polygons
 * must not cross the 180th meridian.
 *
 * A .map file gives the code of each id:
 *   {@code <id> <code>}
 * ISO 3166-1 alpha-2 codes ("SE") in countries.map, ISO 3166-2 codes ("US-CA") in
 * subregions.map.
 *
 * Shapes may be rough and overlap: of all polygons holding the position, the one with the smallest
 * area wins. A subregion is reported only when its code belongs to the country found (it starts
 * with the country code and '-'). A position outside every polygon gives empty codes.
 */
class ReverseGeoCoder {

    /** The codes at a position; an empty string when unknown, never null. */
    static class IsoCodes {
        final String iso3166_1;
        final String iso3166_2;

        IsoCodes(String iso3166_1, String iso3166_2) {
            this.iso3166_1 = iso3166_1;
            this.iso3166_2 = iso3166_2;
        }
    }

    /**
     * One polygon with its resolved code; lats[k] and lons[k] form corner k, and size is its area
     * in square degrees, used only to rank overlapping matches.
     */
    private static class Area {
        final String code;
        final double[] lats;
        final double[] lons;
        final double size;

        Area(String code, double[] lats, double[] lons) {
            this.code = code;
            this.lats = lats;
            this.lons = lons;
            double sum = 0;
            // Shoelace sum over each edge from corner j to corner i; the absolute value makes the
            // winding direction irrelevant. A square with corners (0,0), (0,2), (2,2), (2,0) sums
            // to 0 + 0 + 4 + 4 = 8, giving size 4.
            for (int i = 0, j = lats.length - 1; i < lats.length; j = i++) {
                sum += lons[j] * lats[i] - lons[i] * lats[j];
            }
            this.size = Math.abs(sum) / 2;
        }

        /** Even-odd ray casting in degrees, fine for areas of country size. */
        boolean contains(double lat, double lon) {
            boolean inside = false;
            for (int i = 0, j = lats.length - 1; i < lats.length; j = i++) {
                // An edge counts only if it straddles the point's latitude, which also keeps the
                // division from dividing by zero, and only if its crossing lies east of the point.
                // For (1,1) in that square only the edge at longitude 2 is east, so inside flips
                // once to true.
                if ((lats[i] > lat) != (lats[j] > lat)
                        && lon < (lons[j] - lons[i]) * (lat - lats[i]) / (lats[j] - lats[i]) + lons[i]) {
                    inside = !inside;
                }
            }
            return inside;
        }
    }

    private final List<Area> countries;
    private final List<Area> subregions;

    /**
     * Reads and closes the streams. A null stream counts as an empty file.
     * @throws IOException when a stream cannot be read or a line is malformed
     */
    ReverseGeoCoder(InputStream countriesGeo, InputStream countriesMap,
                    InputStream subregionsGeo, InputStream subregionsMap) throws IOException {
        // The map must be read before the shapes, since readAreas rejects any polygon whose id the
        // map lacks.
        this.countries = readAreas(countriesGeo, readMap(countriesMap));
        this.subregions = readAreas(subregionsGeo, readMap(subregionsMap));
    }

    IsoCodes getIsoCodeAtLatLong(double lat, double lon) {
        String country = findCode(countries, lat, lon);
        String subregion = findCode(subregions, lat, lon);
        // Example: country US with subregion US-CA keeps it; US with CA-BC, or no country at all,
        // gives an empty subregion.
        if (country.isEmpty() || !subregion.startsWith(country + "-")) {
            subregion = "";
        }
        return new IsoCodes(country, subregion);
    }

    private static String findCode(List<Area> areas, double lat, double lon) {
        Area best = null;
        for (Area area : areas) {
            // The cheaper size test runs first, so contains is tried only on areas smaller than
            // the best so far; on equal sizes the earlier polygon stays.
            if ((best == null || area.size < best.size) && area.contains(lat, lon)) {
                best = area;
            }
        }
        return best == null ? "" : best.code;
    }

    private static List<String[]> readLines(InputStream stream) throws IOException {
        List<String[]> lines = new ArrayList<>();
        if (stream == null) {
            return lines;
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                // Trimming comes before the checks, so whitespace-only lines and lines with '#'
                // after leading spaces are skipped too, and the first field is never empty.
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                lines.add(line.split("\\s+"));
            }
        } finally {
            reader.close();
        }
        return lines;
    }

    private static Map<String, String> readMap(InputStream stream) throws IOException {
        Map<String, String> map = new HashMap<>();
        for (String[] fields : readLines(stream)) {
            // A map line needs exactly an id and a code; a repeated id keeps the last code read.
            if (fields.length != 2) {
                throw new IOException("Malformed map line: " + fields[0]);
            }
            map.put(fields[0], fields[1]);
        }
        return map;
    }

    private static List<Area> readAreas(InputStream stream, Map<String, String> codes) throws IOException {
        List<Area> areas = new ArrayList<>();
        for (String[] fields : readLines(stream)) {
            String code = codes.get(fields[0]);
            // Four fields are an id plus the three corners a polygon needs.
            if (code == null || fields.length < 4) {
                throw new IOException("Malformed or unmapped polygon: " + fields[0]);
            }
            double[] lats = new double[fields.length - 1];
            double[] lons = new double[fields.length - 1];
            try {
                for (int i = 1; i < fields.length; i++) {
                    String[] latLon = fields[i].split(",");
                    lats[i - 1] = Double.parseDouble(latLon[0]);
                    lons[i - 1] = Double.parseDouble(latLon[1]);
                }
            } catch (RuntimeException e) {
                throw new IOException("Malformed corner in polygon: " + fields[0]);
            }
            areas.add(new Area(code, lats, lons));
        }
        return areas;
    }
}
