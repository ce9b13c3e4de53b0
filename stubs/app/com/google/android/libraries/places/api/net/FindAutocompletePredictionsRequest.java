/*
 * Stand-in for Google Places (com.google.android.libraries.places, whose served releases lack
 * Places.initialize): an autocomplete query. Only the members the app calls, plus the getters the
 * stand-in client reads.
 */
package com.google.android.libraries.places.api.net;

import androidx.annotation.Nullable;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;

import java.util.ArrayList;
import java.util.List;

public final class FindAutocompletePredictionsRequest {

    private final String query;
    private final List<String> typesFilter;

    private FindAutocompletePredictionsRequest(Builder builder) {
        this.query = builder.query;
        this.typesFilter = builder.typesFilter;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Nullable
    public String getQuery() {
        return query;
    }

    public List<String> getTypesFilter() {
        return typesFilter;
    }

    public static final class Builder {
        private String query;
        private List<String> typesFilter = new ArrayList<>();

        private Builder() {
        }

        public Builder setQuery(@Nullable String query) {
            this.query = query;
            return this;
        }

        public Builder setTypesFilter(List<String> typesFilter) {
            this.typesFilter = typesFilter;
            return this;
        }

        /**
         * Accepted and not kept: the stand-in has no sessions to group requests into.
         */
        public Builder setSessionToken(@Nullable AutocompleteSessionToken sessionToken) {
            return this;
        }

        public FindAutocompletePredictionsRequest build() {
            return new FindAutocompletePredictionsRequest(this);
        }
    }
}
