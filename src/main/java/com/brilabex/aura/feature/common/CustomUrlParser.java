/*
 * Turns an incoming Android Intent into a pipe-separated command string in the app's own URL
 * scheme, or runs a side effect and returns null. process() is the entry point: it handles the
 * intent extras first, then shared text, then passes the intent's data URI to _processUri.
 * _processUri picks a helper by scheme for geo, Google Maps, Google navigation, contacts and the
 * app's own links. The helpers share parsePosition, decodeURL and alignWithNewDomains, and every
 * coordinate result puts longitude before latitude.
 */
package com.brilabex.aura.feature.common;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.brilabex.aura.BrilabexApplication;
import com.brilabex.aura.BrilabexMain;
import com.brilabex.aura.feature.system.DropBoxLogin;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomUrlParser {

	private static final String URL_SCHEME_BRILABEX = "com.brilabex.aura";
	private static final String URL_SCHEME_ADDRESS = URL_SCHEME_BRILABEX + "://address|";
	private static final String URL_SCHEME_CONTACT = URL_SCHEME_BRILABEX + "://contact|";
	private static final String URL_SCHEME_COORDINATE = URL_SCHEME_BRILABEX + "://coordinate|";
	private static final String URL_SCHEME_SEARCH = URL_SCHEME_BRILABEX + "://search|";
	private static final String URL_SCHEME_SEARCH_GMAP = URL_SCHEME_BRILABEX + "://searchGmap|";

	private static final String EXTRA_ACCESS_TOKEN = "ACCESS_TOKEN";
	private static final String EXTRA_ACCESS_SECRET = "ACCESS_SECRET";
	private static final String EXTRA_UID = "UID";
	private static final String EXTRA_OPEN_URL = "OPEN_URL";
	private static final String EXTRA_MY_BRILABEX = "MY_BRILABEX";
	private static final String EXTRA_ONLINE_TEASER = "ONLINE_TEASER";
	private static final String EXTRA_MY_BRILABEX_DETAIL = "MY_BRILABEX_DETAIL";

	/**
	 * alignWithNewDomains rewrites both host names to URL_SCHEME_BRILABEX, so web links are
	 * matched like links in the app's own scheme.
	 */
	public static final String URL_SCHEME_BRILABEX_NEW = "go.brilabex.com";
	public static final String URL_SCHEME_BRILABEX_TEST = "go-testing.brilabex.com";

	private final Intent mIntent;
	private final Context mContext;
	private final String mPackageName;

	/**
	 * The intent is kept, not copied, and process() may call setData on it.
	 */
	CustomUrlParser(Intent intent, Context context) {
		mIntent = intent;
		mPackageName = context.getPackageName();
		mContext = context;
	}

	/**
	 * Holds coordinates as the trimmed strings that parsePosition has already checked to be
	 * numeric.
	 */
	private class SimplePosition {
		String lon;
		String lat;

		public SimplePosition(String lon, String lat) {
			this.lon = lon;
			this.lat = lat;
		}
	}

	/**
	 * Accepts only exactly two comma-separated numbers, read as "lat,lon": "48.1, 17.1" gives lat
	 * "48.1" and lon "17.1", while "Berlin" (one token) and "1,2,3" (three tokens) give null, as
	 * does any token that is not a number.
	 */
	private SimplePosition parsePosition(String address) {
		/* try to split as a lat,lon combination, else leave it as an address */
		String[] tokens = address.split(",");
		if (tokens.length == 2) {
			try {
				String lat = tokens[0].trim();
				String lon = tokens[1].trim();

				Double.parseDouble(lat);
				Double.parseDouble(lon);

				return new SimplePosition(lon, lat);
			} catch (NumberFormatException ex) {
				return null;
			}
		}

		return null;
	}

	/**
	 * Reads "daddr" first: with daddr "48.1,17.1" and dirflg "w" the result is
	 * "coordinate|17.1|48.1|walk", and a non-numeric daddr becomes a search. Only when daddr is
	 * absent does it fall back to "hnear", then "q", from the intent data.
	 */
	private String _processGoogleMapsAddress(Uri uri) {
		String addr = uri.getQueryParameter("daddr");
		String mode = uri.getQueryParameter("dirflg");
		Uri intentUri = mIntent.getData();

		if (addr != null) {
			// Cut out "+to:"
			if (addr.contains("+to:"))
				addr = addr.substring(0, addr.indexOf("+to:"));

			// try to split as a lat,lon combination, else leave it as an
			// address
			SimplePosition targetPosition = parsePosition(addr);

			if (targetPosition != null) {
				String travelMode = "drive";

				// Try to recognize walking mode for ped navigation
				if (mode != null && mode.equals("w")) {
					travelMode = "walk";
				}

				return URL_SCHEME_COORDINATE + targetPosition.lon + "|" + targetPosition.lat + "|" + travelMode;
			}
			return URL_SCHEME_SEARCH + addr;
		}

		if (intentUri != null) {
			// Fall back to the "hnear" or "q" parameter of the intent data
			addr = intentUri.getQueryParameter("hnear");
			// When a colon comes before the first comma, everything up to and including that comma
			// is dropped; if there is no comma, indexOf returns -1 and the value is kept.
			if (addr != null && addr.contains(":") && (addr.indexOf(':') < addr.indexOf(',')))
				addr = addr.substring(addr.indexOf(',') + 1);

			if (addr == null || addr.equals(""))
				addr = mIntent.getData().getQueryParameter("q");

			if (addr != null && !addr.equals("")) {
				addr = addr.replace("+", " ").replace(",", " ");

				// Plus signs and commas become spaces so they cannot be taken as separators, and
				// the four blank fields pad the address command before its final "show" field.
				return URL_SCHEME_ADDRESS + addr + "| | | | |show";
			}
		}

		return null;
	}

	private boolean _processBrilabex(Uri uri) {
		final String uriStr = uri.toString();
		if (uriStr.equals(URL_SCHEME_BRILABEX + "://"))
			return false;

		String[] params = uriStr.substring(URL_SCHEME_BRILABEX.length() + "://".length()).split("\\|");

		if (params.length > 0) {
			final String operation = params[0];
			switch (operation) {
				case "locationLog":
					if (params.length >= 3) {
						BrilabexMain.getFeature()
								.getGpsFeature()
								.playLocationProviderLog(params[1], Integer.valueOf(params[2]));
						return true;
					} else if (params.length == 2) {
						BrilabexMain.getFeature().getGpsFeature().playLocationProviderLog(params[1], 1);
						return true;
					}
					break;
				case "ecoDrivingTest":
					Intent intent = new Intent("com.brilabex.intent.action.ECO_DRIVING");
					intent.putExtra("driveRange", 20);
					mContext.sendBroadcast(intent);
					return true;
			}
		}
		return false;
	}

	/**
	 * Splits "a=1&b=2" into a map after URL-decoding each key and value. A token without exactly
	 * one "=", such as "flag" or "a=b=c", is skipped, and a repeated key keeps its last value.
	 */
	private Map<String, String> getUriParams(String params) {
		Map<String, String> map = new HashMap<>();
		String[] tokens = params.split("\\&");
		for (String key : tokens) {
			String[] pair = key.split("=");

			// If some params are missing we continue
			if (pair.length != 2)
				continue;

			map.put(decodeURL(pair[0]), decodeURL(pair[1]));
		}

		return map;
	}

	/**
	 * A "q=" query wins. "geo:0,0?q=48.1,17.1(Home)" is cut before the parenthesis and gives
	 * "coordinate|17.1|48.1|show", while a non-numeric q becomes a search that keeps its label.
	 */
	private String _processGeo(Uri uri, String stdGeo) {
		String qStr = uri.getQuery();
		if (!TextUtils.isEmpty(qStr) && qStr.startsWith("q=")) {
			int nQuestionMarkPos = qStr.indexOf('?');
			if (nQuestionMarkPos > 0)
				qStr = qStr.substring(0, nQuestionMarkPos);

			qStr = qStr.substring("q=".length());
			// The position is parsed from the part before an optional "(label)"
			String positionStr = qStr;
			int nRoundBracketStartPos = qStr.indexOf('(');
			if (nRoundBracketStartPos > 0) {
				positionStr = qStr.substring(0, nRoundBracketStartPos);
			}

			SimplePosition position = parsePosition(positionStr);
			if (position != null) {
				stdGeo = URL_SCHEME_COORDINATE + position.lon + "|" + position.lat + "|" + "show";
			} else {
				stdGeo = URL_SCHEME_SEARCH + qStr;
			}
		} else if (stdGeo != null) {
			// Without q, the scheme prefix is matched case-insensitively and stripped, and any
			// query is cut: "geo:48.1,17.1" gives "coordinate|17.1|48.1|show". Fewer than two
			// tokens leaves the stripped text as the result.
			String lowerCase = stdGeo.toLowerCase();
			if (lowerCase.startsWith("geo://")) {
				stdGeo = stdGeo.substring("geo://".length());
			} else if (lowerCase.startsWith("geo:")) {
				stdGeo = stdGeo.substring("geo:".length());
			} else if (lowerCase.startsWith("geo_test://")) {
				stdGeo = stdGeo.substring("geo_test://".length());
			} else if (lowerCase.startsWith("geo_test:")) {
				stdGeo = stdGeo.substring("geo_test:".length());
			}

			int nQueryPos = stdGeo.indexOf('?');
			if (nQueryPos >= 0)
				stdGeo = stdGeo.substring(0, nQueryPos);

			// Expected format: lat, lon
			String[] tokens = stdGeo.split(",");
			if (tokens.length >= 2) {
				stdGeo = URL_SCHEME_COORDINATE + tokens[1].trim() + "|" + tokens[0].trim() + "|show";
			}
		}

		if (stdGeo != null) {
			// Line breaks become spaces so the command stays on one line.
			stdGeo = stdGeo.replaceAll("\\r|\\n", " ");
		}
		return stdGeo;
	}

	/**
	 * Segment 1 follows "maps" in "/maps/search/Berlin", which gives "search|Berlin". A "search"
	 * or "dir" path with no query returns null and does not fall back to the address handling.
	 */
	private String _processGoogleMaps(Uri uri) {
		List<String> segments = uri.getPathSegments();
		if (segments != null && segments.size() >= 2) {
			String type = segments.get(1);
			if (type.equals("search")) {
				String query;

				query = uri.getQueryParameter("query");

				// If query is null we assume pattern /maps/search/{query}
				if (query == null && segments.size() >= 3) {
					query = segments.get(2);
				}

				if (query != null) {
					return URL_SCHEME_SEARCH + query;
				}
				return null;
			} else if (type.equals("dir")) {
				String address = uri.getQueryParameter("destination");
				if (address != null) {
					return URL_SCHEME_SEARCH + address;
				}
				return null;
			}
		}

		return _processGoogleMapsAddress(uri);
	}

	/**
	 * "google.navigation:ll=48.1,17.1&mode=w" gives "coordinate|17.1|48.1|walk". An ll that is not
	 * a valid pair falls through to q, and "q=Berlin" gives "search|Berlin". The mode is compared
	 * ignoring case.
	 */
	private String _processGoogleNavigation(Uri uri) {
		String responseStr;
		String urlStr = uri.toString();

		String search = null;

		// Parse simple navigation command google.navigation:q=Berlin
		String urlSearch = null;
		if (urlStr.startsWith("google.navigation:"))
			urlSearch = "google.navigation:";
		else if (urlStr.startsWith("google.navigation_test:"))
			urlSearch = "google.navigation_test:";

		search = urlSearch;
		if (search != null) {

			// Cut out navigation part
			urlStr = urlStr.substring(search.length());

			Map<String, String> map = getUriParams(urlStr);

			String travelMode = "drive";

			// Try to recognize walking mode for ped navigation
			if (map.containsKey("mode") && map.get("mode").compareToIgnoreCase("w") == 0) {
				travelMode = "walk";
			}

			// First let's try to check longitude latitude
			if (map.containsKey("ll")) {
				// Parse lon and lat parameters
				SimplePosition position = parsePosition(map.get("ll"));
				if (position != null) {
					responseStr = URL_SCHEME_COORDINATE + position.lon + "|" + position.lat + "|" + travelMode;
					return responseStr;
				}
			}

			// Then let's try to track query string
			if (map.containsKey("q")) {
				String query = map.get("q");

				SimplePosition position = parsePosition(query);
				if (position != null) {
					return URL_SCHEME_COORDINATE + position.lon + "|" + position.lat + "|" + travelMode;
				}

				return URL_SCHEME_SEARCH + query;
			}
		}

		return null;
	}

	/**
	 * Scheme and authority are normalized first, so test and new web hosts match the app scheme
	 * below.
	 */
	private String _processUri(Uri uri) {
		String uriStr;
		String scheme = uri.getScheme();

		if (scheme == null)
			return null;

		scheme = alignWithNewDomains(scheme);

		String authority = uri.getAuthority();
		if (authority != null) {
			authority = alignWithNewDomains(authority);
		}

		if (scheme.equals(URL_SCHEME_BRILABEX) || scheme.equals(mPackageName)) {
			// For app-scheme links only the authority is kept in the string; the full URI is still
			// handed to _processBrilabex.
			uriStr = URL_SCHEME_BRILABEX + "://" + authority;
			if (_processBrilabex(uri))
				return null;
		} else {
			uriStr = mIntent.getDataString();

		}
		// The string is decoded before the host is realigned, so encoded pipes such as %7C become
		// field separators.
		uriStr = alignWithNewDomains(decodeURL(uriStr));

		if (scheme.equals(ContentResolver.SCHEME_CONTENT)) {
			return uriStr.replaceFirst("content://com.android.contacts/data/", URL_SCHEME_CONTACT);
		} else if (scheme.equals("http") || scheme.equals("https")) {
			if (authority != null && (authority.equals(URL_SCHEME_BRILABEX) || authority.equals(mPackageName))) {
				return uriStr.replaceFirst(scheme + "://" + authority + "/", URL_SCHEME_BRILABEX + "://");
			} else if (authority != null && (authority.startsWith("maps.google") || authority.startsWith("www.google"))){
				String result = _processGoogleMaps(uri);
				if (result != null) {
					return result;
				}
			} else {
				return null;
			}
		} else if (scheme.equals("geo") || scheme.equals("geo_test")) {
			return _processGeo(uri, uriStr);
		} else if (scheme.equals("google.navigation") || scheme.equals("google.navigation_test")) {
			return _processGoogleNavigation(uri);
		}

		return uriStr;
	}

	/**
	 * Removes every "truck/" and replaces both host names with the app scheme, anywhere in the
	 * string.
	 */
	private String alignWithNewDomains(String url) {
		String result = url.replace("truck/", "");
		result = result.replace(URL_SCHEME_BRILABEX_TEST, URL_SCHEME_BRILABEX);
		result = result.replace(URL_SCHEME_BRILABEX_NEW, URL_SCHEME_BRILABEX);
		return result;
	}

	/**
	 * Null or empty input is returned as is. If decoding fails, the exception is logged and the
	 * input is returned undecoded. URLDecoder also turns "+" into a space.
	 */
	private String decodeURL(String urlStr) {
		if (!TextUtils.isEmpty(urlStr)) {
			try {
				urlStr = URLDecoder.decode(urlStr, "UTF-8");
			} catch (Exception e) {
				BrilabexApplication.logException(e);
			}
		}

		return urlStr;
	}

	/**
	 * Order matters. Token extras return at once. Store-page and open-URL extras only run side
	 * effects, and parsing continues. Data is read only when the intent has an action.
	 */
	public String process() {
		if (mIntent == null)
			return null;

		if (mIntent.hasExtra(EXTRA_ACCESS_TOKEN)) {
			// We have to handle access token, this is a feedback from DropBox
			// Api
			String access_token = mIntent.getStringExtra(EXTRA_ACCESS_TOKEN);
			String access_secret = mIntent.getStringExtra(EXTRA_ACCESS_SECRET);
			String uid = mIntent.getStringExtra(EXTRA_UID);

			// Rebuilds the DropBox callback as a "db-" plus app-key URL carrying the token, secret
			// and uid as query fields.
			return "db-" + DropBoxLogin.mStrAppKey + "://?oauth_token_secret=" + access_secret + "&" + "oauth_token="
					+ access_token + "&" + "uid=" + uid;
		}

		if (mIntent.hasExtra(EXTRA_MY_BRILABEX) ) {
			String myStoreUrl = mIntent.getStringExtra(EXTRA_MY_BRILABEX);
			BrilabexMain.getInstance().OpenMyBrilabex(myStoreUrl, 0);
		}

		// A promotional push notification gets "||push" appended to the data before _processUri
		// reads it later in this method.
		if (mIntent.getDataString() != null && mIntent.getDataString().endsWith("://mysygic")) {
			String provider = mIntent.getStringExtra("notification.event_type");
			String url = mIntent.getDataString();

			if (provider != null && provider.equals("Promo_notification"))
				url = url + "||push";

			mIntent.setData(Uri.parse(url));
		}

		if (mIntent.hasExtra(EXTRA_MY_BRILABEX_DETAIL)) {
			String myStoreUrl = mIntent.getStringExtra(EXTRA_MY_BRILABEX_DETAIL);
			BrilabexMain.getInstance().OpenMyBrilabex(myStoreUrl, 1);
		}

		if (mIntent.hasExtra(EXTRA_OPEN_URL)) {
			String urlStr = mIntent.getStringExtra(EXTRA_OPEN_URL);
			BrilabexMain.getFeature().getSystemFeature().browserOpenUri(urlStr, null);
		}

		final String action = mIntent.getAction();
		final String type = mIntent.getType();

		if (action != null) {
			// Shared plain text becomes a search. Google Maps links, including short ones, use the
			// searchGmap prefix instead.
			if (Intent.ACTION_SEND.equals(action) && "text/plain".equals(type)) {
				String sharedText = mIntent.getStringExtra(Intent.EXTRA_TEXT);
				if (!TextUtils.isEmpty(sharedText)) {
					// Detect Google Maps links, including shortened ones
					if (sharedText.contains("maps.app.goo.gl") || sharedText.contains("goo.gl/maps") || sharedText.contains("maps.google.com")) {
						sharedText = URL_SCHEME_SEARCH_GMAP + sharedText;
					} else {
						sharedText = URL_SCHEME_SEARCH + sharedText;
					}
					return sharedText;
				}
			}

			if ((mIntent != null) && (mIntent.getData() != null)) {

				// Handle the URI passed in the intent data
				Uri intentUri = mIntent.getData();

				return _processUri(intentUri);
			}
		}

		return null;
	}
}
