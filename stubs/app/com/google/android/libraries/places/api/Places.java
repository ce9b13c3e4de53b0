/*
 * Stand-in for Google Places (com.google.android.libraries.places; the releases a registry serves
 * lack Places.initialize): a small working replacement. createClient returns a client that answers
 * autocomplete queries and place details from the small place list below (airports, hotels and
 * stations in six cities) instead of Google's servers. Results come back as completed
 * com.google.android.gms.tasks Tasks. Only the members the app calls.
 */
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class Places {

    /**
     * At most this many predictions answer one query.
     */
    private static final int MAX_PREDICTIONS = 5;

    /**
     * The place list: id, display name, formatted address, latitude, longitude, types.
     */
    private static final Object[][] PLACES = {
            {"stub-arn", "Stockholm Arlanda Airport", "190 45 Stockholm-Arlanda, Sweden", 59.6498, 17.9238, "establishment airport"},
            {"stub-sto-central", "Stockholm Central Station", "Centralplan 15, 111 20 Stockholm, Sweden", 59.3303, 18.0586, "establishment train_station"},
            {"stub-sto-grand", "Grand Hotel Stockholm", "Sodra Blasieholmshamnen 8, 103 27 Stockholm, Sweden", 59.3294, 18.0755, "establishment lodging"},
            {"stub-lhr", "London Heathrow Airport", "Longford, Hounslow TW6, London, United Kingdom", 51.4700, -0.4543, "establishment airport"},
            {"stub-lon-kingscross", "London King's Cross", "Euston Road, London N1 9AL, United Kingdom", 51.5308, -0.1238, "establishment train_station"},
            {"stub-lon-savoy", "The Savoy", "Strand, London WC2R 0EZ, United Kingdom", 51.5104, -0.1204, "establishment lodging"},
            {"stub-cdg", "Paris Charles de Gaulle Airport", "95700 Roissy-en-France, Paris, France", 49.0097, 2.5479, "establishment airport"},
            {"stub-par-nord", "Paris Gare du Nord", "18 Rue de Dunkerque, 75010 Paris, France", 48.8809, 2.3553, "establishment train_station"},
            {"stub-par-meurice", "Hotel Le Meurice", "228 Rue de Rivoli, 75001 Paris, France", 48.8651, 2.3281, "establishment lodging"},
            {"stub-ber", "Berlin Brandenburg Airport", "Willy-Brandt-Platz, 12529 Schoenefeld, Berlin, Germany", 52.3667, 13.5033, "establishment airport"},
            {"stub-ber-hbf", "Berlin Hauptbahnhof", "Europaplatz 1, 10557 Berlin, Germany", 52.5251, 13.3694, "establishment train_station"},
            {"stub-ber-adlon", "Hotel Adlon Kempinski", "Unter den Linden 77, 10117 Berlin, Germany", 52.5162, 13.3803, "establishment lodging"},
            {"stub-jfk", "John F. Kennedy International Airport", "Queens, New York, NY 11430, United States", 40.6413, -73.7781, "establishment airport"},
            {"stub-nyc-grandcentral", "Grand Central Terminal", "89 E 42nd St, New York, NY 10017, United States", 40.7527, -73.9772, "establishment train_station"},
            {"stub-nyc-plaza", "The Plaza Hotel", "768 5th Ave, New York, NY 10019, United States", 40.7646, -73.9743, "establishment lodging"},
            {"stub-bkk", "Suvarnabhumi Airport", "Bang Phli, Samut Prakan 10540, Bangkok, Thailand", 13.6900, 100.7501, "establishment airport"},
            {"stub-bkk-hualamphong", "Hua Lamphong Railway Station", "Rong Mueang, Pathum Wan, Bangkok 10330, Thailand", 13.7374, 100.5171, "establishment train_station"},
            {"stub-bkk-oriental", "Mandarin Oriental Bangkok", "48 Oriental Avenue, Bang Rak, Bangkok 10500, Thailand", 13.7238, 100.5145, "establishment lodging"},
    };

    private static String apiKey;

    private Places() {
    }

    /**
     * Must run before createClient. The key is only kept to mark Places as initialized.
     */
    public static void initialize(Context context, String key) {
        if (key == null || key.isEmpty()) {
            throw new IllegalArgumentException("Places must be initialized with a non-empty API key");
        }
        apiKey = key;
    }

    public static PlacesClient createClient(Context context) {
        if (apiKey == null) {
            throw new IllegalStateException("Places must be initialized first");
        }
        return new ListPlacesClient();
    }

    /**
     * Answers from PLACES. A query matches a place when every word of it occurs, ignoring case, in
     * the place's name or address, and the place has one of the filtered types (any type when the
     * filter is empty).
     */
    private static final class ListPlacesClient implements PlacesClient {

        @Override
        public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
            List<AutocompletePrediction> predictions = new ArrayList<>();
            String query = request.getQuery() == null ? "" : request.getQuery().trim().toLowerCase(Locale.ROOT);
            if (!query.isEmpty()) {
                String[] words = query.split("\\s+");
                for (Object[] row : PLACES) {
                    if (predictions.size() < MAX_PREDICTIONS && matches(row, words, request.getTypesFilter())) {
                        predictions.add(new AutocompletePrediction((String) row[0]));
                    }
                }
            }
            return Tasks.forResult(new FindAutocompletePredictionsResponse(Collections.unmodifiableList(predictions)));
        }

        @Override
        public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
            // Unlike the real client, this one reads places from the fixed list rather than
            // fetching them from Google's servers, and its Task is complete when returned.
            for (Object[] row : PLACES) {
                if (row[0].equals(request.getPlaceId())) {
                    List<Place.Field> fields = request.getPlaceFields();
                    Place place = new Place(
                            fields.contains(Place.Field.DISPLAY_NAME) ? (String) row[1] : null,
                            fields.contains(Place.Field.FORMATTED_ADDRESS) ? (String) row[2] : null,
                            fields.contains(Place.Field.LOCATION) ? new LatLng((Double) row[3], (Double) row[4]) : null);
                    return Tasks.forResult(new FetchPlaceResponse(place));
                }
            }
            return Tasks.forException(new IllegalArgumentException("Unknown place id: " + request.getPlaceId()));
        }

        private static boolean matches(Object[] row, String[] words, List<String> typesFilter) {
            if (typesFilter != null && !typesFilter.isEmpty()
                    && Collections.disjoint(typesFilter, Arrays.asList(((String) row[5]).split(" ")))) {
                return false;
            }
            String text = (row[1] + " " + row[2]).toLowerCase(Locale.ROOT);
            for (String word : words) {
                if (!text.contains(word)) {
                    return false;
                }
            }
            return true;
        }
    }
}
