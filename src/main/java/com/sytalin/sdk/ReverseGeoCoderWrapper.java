/*
 * Translates a latitude and longitude into ISO 3166-1 and ISO 3166-2 codes through one
 * ReverseGeoCoder shared by all callers. The geocoder is built on the first query from four
 * bundled asset files. If construction throws IOException the field stays null, that query returns
 * null, and the next call tries again.
 */
package com.sytalin.sdk;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public class ReverseGeoCoderWrapper {

	private static ReverseGeoCoder geoCoder;

	/**
	 * Returns null instead of throwing when the asset cannot be opened. Because the return sits in
	 * finally, it also discards any other exception from the try block.
	 */
	private static InputStream openAsset(Context context, String name) {
		InputStream open = null;
		try {
			open = context.getAssets().open(name);
		} catch (IOException e1) {
			Log.e("ReverseGeoCoderWrapper", "Failed to get InputStream from file: " + name);
		} finally {
			return open;
		}
	}

	private static void initGeoCoder(Context context) {
		if (geoCoder == null) {
			InputStream countriesGeo = openAsset(context, "countries.geo");
			InputStream subregionsGeo = openAsset(context, "subregions.geo");
			InputStream countriesMap = openAsset(context, "countries.map");
			InputStream subregionsMap = openAsset(context, "subregions.map");
			// Missing streams are only logged; the constructor still receives all four, null or
			// not.
			if (countriesGeo == null || subregionsGeo == null || countriesMap == null || subregionsMap == null) {
				 Log.e("ReverseGeoCoderWrapper", "Failed to get one InputStream");
			}
			try {
				geoCoder = new ReverseGeoCoder(countriesGeo, countriesMap, subregionsGeo, subregionsMap);
			} catch (IOException e) {
				Log.e("ReverseGeoCoderWrapper", "Failed to init ReverseGeoCoder");
			}
		}
	}

	public static ISO3166 getISO3166AtLocation(Context context, double lat, double lon) {
		initGeoCoder(context);
		if (geoCoder != null) {
			ReverseGeoCoder.IsoCodes isoCodes = geoCoder.getIsoCodeAtLatLong(lat, lon);
			return new ISO3166(isoCodes.iso3166_1, isoCodes.iso3166_2);
		}
		return null;
	}
	
	public static class ISO3166 {
		
		private String iso3166_1;
		private String iso3166_2;
		
		ISO3166(String iso3166_1, String iso3166_2) {
			this.iso3166_1 = iso3166_1;
			this.iso3166_2 = iso3166_2;
		}
		
		public String getIso3166_1() {
			return iso3166_1;
		}

		public String getIso3166_2() {
			return iso3166_2;
		}
		
		@Override
		public String toString() {
			String stringRet = "ISO3166 ["
					+ "Iso3166_1=" + iso3166_1 + ", "
					+ "Iso3166_2=" + iso3166_2 + "]";
			return stringRet;
		}
	}
}
