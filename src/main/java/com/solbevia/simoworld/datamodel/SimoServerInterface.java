/*
 * Wraps the video portal's HTTP API. Static methods build query URLs under one base address, fetch
 * the reply, and turn the XML into small data holders. Every fetch runs through getResponseList or
 * one of three variants, which build one object per element with the chosen tag by calling that
 * class's Element constructor through reflection. The genre, language, channel, type and
 * home-screen list fetchers store their results in Cache under fixed keys, while the sort queries
 * read a local database Cursor instead of the network. The shot, suggestion and episode variants
 * also fill static lists on SimoShotsAndCocktail and SimoVideo; each such fetch first replaces
 * those lists, so they hold only the groups of the latest fetch, indexed like its result list.
 */
package com.solbevia.simoworld.datamodel;

import static com.solbevia.simoworld.SplashActivity.TAG;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.util.Log;

import com.solbevia.simoworld.HomeScreenActivity;
import com.solbevia.simoworld.dbdata.StoredDataUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class SimoServerInterface {

	// The server base is a setting: the system property simo.server.
	private static final String WEB_URL = System.getProperty("simo.server", "http://www.videoportal.example");

	/**
	 * Each endpoint is WEB_URL + "/" + API_ROOT + "/name", so the route name lands inside the
	 * route query value and every later parameter is appended with "&"; for example, the genre URL
	 * ends in index.php?route=api/genre.
	 */
	private static final String API_ROOT = "subscribers/index.php?route=api";

	/**
	 * The response helpers compare the method argument against METHOD_GET with equals; any other
	 * string, not only POST, sends the request through executeHttpPost.
	 */
	public static final String METHOD_GET = "GET";
	public static final String METHOD_POST = "POST";

	// Device Values ----
	public static String KINDLE = "Kindle";
	public static String NOOK = "Nook";
	public static String DEVICE_TYPE = NOOK;
	/**
	 * Computed once, during class initialisation, from the initial DEVICE_TYPE, so it starts as
	 * the Nook ID. Assigning DEVICE_TYPE later leaves trackingID as it was.
	 */
	public static String trackingID = DEVICE_TYPE == NOOK ? "YOUR_NOOK_TRACKING_ID"
			: "YOUR_KINDLE_TRACKING_ID";

	public final static String DEVICE_NAME = "android";

	public static final String IMAGE_PATH = "Simo";

	// URL's ------
	private static final String URL_REGISTER_USER = WEB_URL + "/" + API_ROOT
			+ "/registerUser";
	private static final String URL_VALIDATE_USER = WEB_URL + "/" + API_ROOT
			+ "/validateuser";
	private static final String URL_RECENTLY_ADDED = WEB_URL + "/" + API_ROOT
			+ "/recent";
	private static final String URL_RETRIEVE_GENRE = WEB_URL + "/" + API_ROOT
			+ "/genre";
	private static final String URL_RETRIEVE_LANGUAGE = WEB_URL + "/"
			+ API_ROOT + "/language";
	private static final String URL_RETRIEVE_CHANNEL = WEB_URL + "/"
			+ API_ROOT + "/channel";

	private static final String URL_RETRIEVE_TYPE = WEB_URL + "/" + API_ROOT
			+ "/type";

	public static final String URL_RETRIEVE_MOVIEDETAIL = WEB_URL + "/"
			+ API_ROOT + "/moviedetail";
	public static final String URL_RETRIEVE_VIDEO = WEB_URL + "/" + API_ROOT
			+ "/movies";

	public static final String URL_PLAYER_INFO = WEB_URL + "/" + API_ROOT
			+ "/playerInfo";
	// Tag Data.

	public static final String URL_CREATE_COCKTAILS = WEB_URL + "/" + API_ROOT
			+ "/cocktail/insert";
	public static final String URL_CREATE_SHOTS = WEB_URL + "/" + API_ROOT
			+ "/shot/insert";
	public static final String URL_RETRIEVE_SHOTSCOCKTAILS = WEB_URL + "/"
			+ API_ROOT + "/shotcocktail";

	public static final String URL_RETRIEVE_RECENT_SHOT = WEB_URL + "/"
			+ API_ROOT + "/recentshot";
	public static final String URL_DELETE_SHOTSCOCKTAILS = WEB_URL + "/"
			+ API_ROOT + "/deleteshotcocktail";
	public static final String URL_RETRIEVE_TAGINFO = WEB_URL + "/" + API_ROOT
			+ "/gettaginfo";

	// Trends & Whats Hot:
	private static final String URL_RETRIEVE_TRENDS = WEB_URL + "/" + API_ROOT
			+ "/trending";
	private static final String URL_RETRIEVE_PICS = WEB_URL + "/" + API_ROOT
			+ "/picks";
	private static final String URL_RETRIEVE_WHATSHOT = WEB_URL + "/"
			+ API_ROOT + "/whatshot";

	private static final String URL_RETRIEVE_SPOTLIGHT = WEB_URL + "/"
			+ API_ROOT + "/spotlight";

	/**
	 * Sends the user name and password as URL-encoded GET query parameters and turns the first
	 * registeruser element of the reply into a SimoUser. Returns null when no object could be
	 * built, so callers must null-check. Like the other synchronized statics here, it locks on the
	 * class, so only one of those methods runs at a time.
	 */
	public synchronized static SimoUser registerUser(String username,
			String password) {

		String url = URL_REGISTER_USER + "&username=" + encodeParam(username)
				+ "&password=" + encodeParam(password);
		// maskPassword swaps the password value for *** before logging, so the log keeps the user
		// name but not the password.
		Log.i(TAG, "registerUser() Url=" + maskPassword(url));

		SimoUser mSimoUser = (SimoUser) getResponse(METHOD_GET, url,
				"registeruser", SimoUser.class, null);

		return mSimoUser;

	}

	/**
	 * Registers without a password and adds fb=true to the query. The reply is read from the same
	 * registeruser element as in registerUser.
	 */
	public synchronized static SimoUser registerFacebookUser(String username) {
		String url = URL_REGISTER_USER + "&username=" + encodeParam(username)
				+ "&fb=true";
		Log.i(TAG, "registerUser() Url=" + url);

		SimoUser mSimoUser = (SimoUser) getResponse(METHOD_GET, url,
				"registeruser", SimoUser.class, null);

		return mSimoUser;

	}

	/**
	 * Same request shape as registerUser, but sent to the validateuser route. The SimoUser is
	 * built from the reply's first response element, so status, reason and the other fields come
	 * from the children of that element.
	 */
	public synchronized static SimoUser validateUser(String username,
			String password) {

		String url = URL_VALIDATE_USER + "&username=" + encodeParam(username)
				+ "&password=" + encodeParam(password);

		Log.i(TAG, "validateUser() Url=" + maskPassword(url));

		SimoUser mSimoValidUser = (SimoUser) getResponse(METHOD_GET, url,
				"response", SimoUser.class, null);

		return mSimoValidUser;

	}

	/**
	 * When useCache is true and the Cache holds the key, this returns the stored list without a
	 * network call. Otherwise it fetches, stores the new list under the key (even when useCache is
	 * false) and returns it. A failed fetch gives an empty list, which is stored as well, so
	 * cached calls keep returning it until a call with useCache false refetches.
	 */
	public static List<SimoGenre> getSimoGenre(boolean useCache) {
		String cacheKey = "getSimoGenre";
		if (!useCache || !Cache.getInstance(null).contains(cacheKey)) {

			List<SimoGenre> genreList = new ArrayList<SimoGenre>();
			String url = URL_RETRIEVE_GENRE;

			Log.d(TAG, "getSimoGenreList()  URL :" + url);
			// Each genre element becomes a SimoGenre. The "genres" list tag is passed but
			// getResponseList does not read it, so genre elements at any depth of the reply are
			// collected.
			for (Iterator itr = getResponseList(METHOD_GET, url, "genres",
					"genre", SimoGenre.class, null).iterator(); itr.hasNext();) {

				genreList.add((SimoGenre) itr.next());

			}

			Cache.getInstance(null).put(cacheKey, genreList);
			return genreList;

		} else {
			// The unchecked cast relies on the value under this key being the genre list stored by
			// the branch above.
			return (List<SimoGenre>) Cache.getInstance(null).get(cacheKey);
		}

	}

	/**
	 * Same cache-or-fetch steps as getSimoGenre, with its own key and language elements parsed
	 * into SimoLanguage.
	 */
	public static List<SimoLanguage> getSimoLanguage(boolean useCache) {
		String cacheKey = "getSimoLanguage";
		if (!useCache || !Cache.getInstance(null).contains(cacheKey)) {
			List<SimoLanguage> languageList = new ArrayList<SimoLanguage>();
			String url = URL_RETRIEVE_LANGUAGE;

			Log.d(TAG, "getSimoLanguageList()  URL :" + url);
			for (Iterator itr = getResponseList(METHOD_GET, url, "languages",
					"language", SimoLanguage.class, null).iterator(); itr
					.hasNext();) {

				languageList.add((SimoLanguage) itr.next());

			}
			Cache.getInstance(null).put(cacheKey, languageList);
			return languageList;
		} else {
			return (List<SimoLanguage>) Cache.getInstance(null).get(cacheKey);
		}
	}

	/**
	 * Same cache-or-fetch steps as getSimoGenre, with its own key and channel elements parsed into
	 * SimoChannels.
	 */
	public static List<SimoChannels> getSimoChannels(boolean useCache) {
		String cacheKey = "getSimoChannels";
		if (!useCache || !Cache.getInstance(null).contains(cacheKey)) {
			List<SimoChannels> channelList = new ArrayList<SimoChannels>();
			String url = URL_RETRIEVE_CHANNEL;

			Log.d(TAG, "getSimoChannelList()  URL :" + url);
			for (Iterator itr = getResponseList(METHOD_GET, url, "channels",
					"channel", SimoChannels.class, null).iterator(); itr.hasNext();) {

				channelList.add((SimoChannels) itr.next());

			}

			Cache.getInstance(null).put(cacheKey, channelList);
			return channelList;

		} else {
			return (List<SimoChannels>) Cache.getInstance(null).get(cacheKey);
		}
	}

	/**
	 * Same cache-or-fetch steps, but returns an ArrayList of SimoType built from type elements.
	 * Fetch failures come back as an empty list, not as the declared exceptions, because
	 * getResponseList catches them.
	 */
	public static ArrayList<SimoType> getSimoType(boolean useCache)
			throws NullPointerException, IOException, NoSuchMethodException {

		String cacheKey = "getSimoType";
		if (!useCache || !Cache.getInstance(null).contains(cacheKey)) {

			ArrayList<SimoType> typeList = new ArrayList<SimoType>();
			String url = URL_RETRIEVE_TYPE;

			Log.d(TAG, "getSimoTypeList()  URL :" + url);
			for (Iterator itr = getResponseList(METHOD_GET, url, "types",
					"type", SimoType.class, null).iterator(); itr.hasNext();) {

				typeList.add((SimoType) itr.next());

			}

			Cache.getInstance(null).put(cacheKey, typeList);
			return typeList;

		} else {
			return (ArrayList<SimoType>) Cache.getInstance(null).get(cacheKey);
		}

	}

	/**
	 * Fetches the movies route and returns the first user element as a SimoVideo, or null when
	 * none could be built.
	 */
	public synchronized static SimoVideo getSimoVideo() {
		String url = URL_RETRIEVE_VIDEO;

		Log.i(TAG, "getSimoVideo() Url=" + url);

		SimoVideo mSimoVideo = (SimoVideo) getResponse(METHOD_GET, url, "user",
				SimoVideo.class, null);

		return mSimoVideo;

	}

	/**
	 * Cache-or-fetch over the trending route: each trend element becomes a SimoVideo. The list is
	 * stored under its key whether or not useCache was set.
	 */
	public static ArrayList<SimoVideo> getSimoTrendList(boolean useCache)
			throws NullPointerException, IOException, NoSuchMethodException {
		String cacheKey = "getSimoTrendList";
		if (!useCache || !Cache.getInstance(null).contains(cacheKey)) {

			ArrayList<SimoVideo> trendList = new ArrayList<SimoVideo>();
			String url = URL_RETRIEVE_TRENDS;

			Log.d(TAG, "getSimoTrendList()  URL :" + url);

			for (Iterator itr = getResponseList(METHOD_GET, url, "trends",
					"trend", SimoVideo.class, null).iterator(); itr.hasNext();) {
				SimoVideo trend = (SimoVideo) itr.next();
				System.out.println("Data Value :: ***** : " + trend);
				trendList.add(trend);

			}

			// Prints each movie ID to standard output; the list itself is not changed.
			for (int i = 0; i < trendList.size(); i++) {

				System.out.println("ID's " + trendList.get(i).movie_id);

			}

			Cache.getInstance(null).put(cacheKey, trendList);
			return trendList;
		} else {
			return (ArrayList<SimoVideo>) Cache.getInstance(null).get(cacheKey);
		}

	}

	/**
	 * Cache-or-fetch over the picks route, with pick elements parsed as SimoVideo.
	 */
	public static ArrayList<SimoVideo> getSimoPicsList(boolean useCache)
			throws NullPointerException, IOException, NoSuchMethodException {
		String cacheKey = "getSimoPicsList";
		if (!useCache || !Cache.getInstance(null).contains(cacheKey)) {

			ArrayList<SimoVideo> picsList = new ArrayList<SimoVideo>();
			String url = URL_RETRIEVE_PICS;

			Log.d(TAG, "getSimoPicsList()  URL :" + url);
			for (Iterator itr = getResponseList(METHOD_GET, url, "picks",
					"pick", SimoVideo.class, null).iterator(); itr.hasNext();) {

				picsList.add((SimoVideo) itr.next());

			}

			Cache.getInstance(null).put(cacheKey, picsList);
			return picsList;
		} else {
			return (ArrayList<SimoVideo>) Cache.getInstance(null).get(cacheKey);
		}

	}

	/**
	 * Retrieves a page of videos for a type, optionally filtered by language
	 * and genre.
	 */

	public static List<SimoVideo> getSimoVideoByType(boolean useCache,
			String type_Url, String language, String genre, int typeid,
			int startvalue) {
		// Page size, sent as limit on every request. startvalue is the offset, so startvalue 30
		// asks for 15 items from offset 30.
		int limit = 15;
		List<SimoVideo> simoVideoItemList = new ArrayList<SimoVideo>();

		String url = type_Url;

		// Filters are added only when non-empty, and each check rebuilds the URL from type_Url.
		// With both filters set, the third check wins: language "en" and genre "5" give
		// type_Url&language=en&genre=5. Both values are appended as given, without URL encoding.
		// Neither may be null; an empty string means no filter.
		if (!language.equals("")) {
			url = type_Url + "&language=" + language;
		}
		if (!genre.equals("")) {
			url = type_Url + "&genre=" + genre;
		}

		if (!language.equals("") && !genre.equals("")) {
			url = type_Url + "&language=" + language + "&genre=" + genre;
		}

		String gridViewUrl;
		// For the first page (startvalue 0 or below), only limit is sent; start appears only for
		// later pages.
		if (startvalue > 0) {
			gridViewUrl = url + "&limit=" + limit + "&start=" + startvalue;
		} else {
			gridViewUrl = url + "&limit=" + limit;
		}

		Log.d(TAG, "getSimoVideoByType URL :" + gridViewUrl);
		Log.d(TAG, "getSimoVideoByType TYPE ID : :" + typeid);

		Iterator itr;

		// The TV show type uses the episode-aware parser, which gathers episode children into
		// SimoVideo's static episode list. Every other type uses the suggestion-aware parser. Both
		// return one SimoVideo per movie element in reply order.
		if (typeid == HomeScreenActivity.KEY_TVSHOWS_TYPE_ID) {
			for (itr = getTvShowsResponseList(METHOD_GET, gridViewUrl, "movies",
					"movie", SimoVideo.class, null).iterator(); itr.hasNext();) {
				simoVideoItemList.add((SimoVideo) itr.next());

			}
			return simoVideoItemList;
		} else {
			for (itr = getVideoResponseList(METHOD_GET, gridViewUrl, "movies",
					"movie", SimoVideo.class, null).iterator(); itr.hasNext();) {
				simoVideoItemList.add((SimoVideo) itr.next());

			}

			return simoVideoItemList;
		}

	}

	/**
	 * Reads locally stored rows from StoredDataUtils rather than the server and turns each row
	 * into a SimoSort through its Cursor constructor. The cursor is closed before returning;
	 * useCache is not read.
	 */
	public synchronized static List<SimoSort> getSimoVideoByAtoZsort(
			boolean useCache, Context context, String type_id) {

		List<SimoSort> simoVideoItemList = new ArrayList<SimoSort>();
		Log.d(TAG, "getSimoSortedVide");

		Cursor cursor = StoredDataUtils.getAtZMovieInfoDetails(context, type_id);

		// isRecordExist moves the cursor to its first row, so the do-while starts on row one and
		// ends when moveToNext returns false. An empty cursor gives an empty list.
		if (isRecordExist(cursor)) {
			do {
				simoVideoItemList.add(new SimoSort(cursor));
			} while (cursor.moveToNext());

		}
		cursor.close();
		return simoVideoItemList;
	}

	/**
	 * Same cursor-to-list steps as getSimoVideoByAtoZsort, over the rows from
	 * getRatingsMovieInfoDetails.
	 */
	public synchronized static List<SimoSort> getSimoVideoByRatingssort(
			boolean useCache, Context context, String type_id) {

		List<SimoSort> simoVideoItemList = new ArrayList<SimoSort>();
		Log.d(TAG, "getSimoSortedVide");

		Cursor cursor = StoredDataUtils.getRatingsMovieInfoDetails(context,
				type_id);

		if (isRecordExist(cursor)) {
			do {
				simoVideoItemList.add(new SimoSort(cursor));
			} while (cursor.moveToNext());

		}
		cursor.close();
		return simoVideoItemList;
	}

	/**
	 * Same cursor-to-list steps as getSimoVideoByAtoZsort, over the rows from
	 * getAllMovieInfoDetails.
	 */
	public synchronized static List<SimoSort> getSimoVideoByAllsort(
			boolean useCache, Context context, String type_id) {

		List<SimoSort> simoVideoItemList = new ArrayList<SimoSort>();
		Log.d(TAG, "getSimoSortedVide");

		Cursor cursor = StoredDataUtils.getAllMovieInfoDetails(context, type_id);

		if (isRecordExist(cursor)) {
			do {
				simoVideoItemList.add(new SimoSort(cursor));
			} while (cursor.moveToNext());

		}
		cursor.close();
		return simoVideoItemList;
	}

	/**
	 * Same cursor-to-list steps as getSimoVideoByAtoZsort, over the rows from
	 * getDateMovieInfoDetails.
	 */
	public synchronized static List<SimoSort> getSimoVideoByDatesort(
			boolean useCache, Context context, String type_id) {

		List<SimoSort> simoVideoItemList = new ArrayList<SimoSort>();
		Log.d(TAG, "getSimoVideoByDatesort");

		Cursor cursor = StoredDataUtils
				.getDateMovieInfoDetails(context, type_id);

		if (isRecordExist(cursor)) {
			do {
				simoVideoItemList.add(new SimoSort(cursor));
			} while (cursor.moveToNext());

		}
		cursor.close();
		return simoVideoItemList;
	}

	/**
	 * Same cursor-to-list steps as getSimoVideoByAtoZsort, over the rows from
	 * getPopularMovieInfoDetails.
	 */
	public synchronized static List<SimoSort> getSimoVideoByPopularsort(
			boolean useCache, Context context, String type_id) {

		List<SimoSort> simoVideoItemList = new ArrayList<SimoSort>();
		Log.d(TAG, "getSimoVideoByPopularsort");

		Cursor cursor = StoredDataUtils.getPopularMovieInfoDetails(context,
				type_id);

		if (isRecordExist(cursor)) {
			do {
				simoVideoItemList.add(new SimoSort(cursor));
			} while (cursor.moveToNext());

		}
		cursor.close();
		return simoVideoItemList;
	}

	/**
	 * Fetches details for one movie, choosing the parser by typeid exactly as getSimoVideoByType
	 * does. movieid is appended without encoding. The list is empty when the request or the parse
	 * fails. Either parser also replaces SimoVideo's static suggestion and episode lists.
	 */
	public synchronized static List<SimoVideo> getSimoVideoByMovieId(
			boolean useCache, String movieid, int typeid) {

		List<SimoVideo> simoVideoItemList = new ArrayList<SimoVideo>();

		String url = URL_RETRIEVE_MOVIEDETAIL + "&movieid=" + movieid;
		Iterator itr;
		Log.d(TAG, "getSimoVideoByMovieId URL :" + url);

		if (typeid == HomeScreenActivity.KEY_TVSHOWS_TYPE_ID) {
			for (itr = getTvShowsResponseList(METHOD_GET, url, "movies",
					"movie", SimoVideo.class, null).iterator(); itr.hasNext();) {
				simoVideoItemList.add((SimoVideo) itr.next());

			}
			return simoVideoItemList;
		} else {

			for (itr = getVideoResponseList(METHOD_GET, url, "movies", "movie",
					SimoVideo.class, null).iterator(); itr.hasNext();) {
				simoVideoItemList.add((SimoVideo) itr.next());

			}

			return simoVideoItemList;
		}

	}

	public synchronized static List<SimoVideo> getSimoRecentlyAdded(
			boolean useCache, int typeid) {

		// The key includes typeid, so each type keeps its own cached list; for example, typeid 3
		// is stored as getSimoRecentlyAdded_3.
		String cacheKey = "getSimoRecentlyAdded_" + typeid;

		if (!useCache || !Cache.getInstance(null).contains(cacheKey)) {
			List<SimoVideo> simoVideoItemList = new ArrayList<SimoVideo>();

			// Asks for five items of the given type, parsed from recent elements by the
			// suggestion-aware parser. On a fetch, that parser also replaces SimoVideo's static
			// lists; a cache hit leaves them untouched.
			String url = URL_RECENTLY_ADDED + "&tid=" + typeid + "&limit=5";
			for (Iterator itr = getVideoResponseList(METHOD_GET, url,
					"recents", "recent", SimoVideo.class, null).iterator(); itr
					.hasNext();) {
				simoVideoItemList.add((SimoVideo) itr.next());

			}

			Cache.getInstance(null).put(cacheKey, simoVideoItemList);
			return simoVideoItemList;
		} else {
			return (List<SimoVideo>) Cache.getInstance(null).get(cacheKey);
		}
	}

	/**
	 * Cache-or-fetch over the whatshot route, with hot elements parsed as SimoVideo.
	 */
	public static ArrayList<SimoVideo> getWhatsHotList(boolean useCache)
			throws NullPointerException, IOException, NoSuchMethodException {
		String cacheKey = "getWhatsHotList";
		if (!useCache || !Cache.getInstance(null).contains(cacheKey)) {

			ArrayList<SimoVideo> hotList = new ArrayList<SimoVideo>();
			String url = URL_RETRIEVE_WHATSHOT;

			Log.d(TAG, "getWhatsHotList()  URL :" + url);
			for (Iterator itr = getResponseList(METHOD_GET, url, "whatshot",
					"hot", SimoVideo.class, null).iterator(); itr.hasNext();) {

				hotList.add((SimoVideo) itr.next());

			}

			Cache.getInstance(null).put(cacheKey, hotList);
			return hotList;
		} else {
			return (ArrayList<SimoVideo>) Cache.getInstance(null).get(cacheKey);
		}

	}

	/**
	 * Cache-or-fetch over the spotlight route, with spotlight elements parsed as SimoVideo.
	 */
	public static ArrayList<SimoVideo> getSpotLightList(boolean useCache)
			throws NullPointerException, IOException, NoSuchMethodException {
		String cacheKey = "getSpotLightList";
		if (!useCache || !Cache.getInstance(null).contains(cacheKey)) {

			ArrayList<SimoVideo> spotlightList = new ArrayList<SimoVideo>();
			String url = URL_RETRIEVE_SPOTLIGHT;

			Log.d(TAG, "getSpotLightList()  URL :" + url);
			for (Iterator itr = getResponseList(METHOD_GET, url, "spotlights",
					"spotlight", SimoVideo.class, null).iterator(); itr
					.hasNext();) {

				spotlightList.add((SimoVideo) itr.next());

			}

			Cache.getInstance(null).put(cacheKey, spotlightList);
			return spotlightList;
		} else {
			return (ArrayList<SimoVideo>) Cache.getInstance(null).get(cacheKey);
		}

	}

	/**
	 * Only the shot name and the email are URL-encoded; movieid, starttime and endtime go in as
	 * given. UTF-8 is a charset every Java platform must support, so the catch branch is not
	 * expected to run. Returns the first shortinsert element as a SimoUser, whose shotid field is
	 * read from a shotId child.
	 */
	public synchronized static SimoUser createShots(String shotname,
			String movieid, String starttime, String endtime, String email) {
		String url = null;
		try {
			String encodedString = URLEncoder.encode(shotname, "UTF-8");

			url = URL_CREATE_SHOTS + "&shot_name=" + encodedString
					+ "&movie_id=" + movieid + "&start_time=" + starttime
					+ "&end_time=" + endtime + "&username=" + encodeParam(email)
					+ "&privacy_type=PUBLIC";
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d(TAG, "createShots URL :" + url);
		SimoUser mSimoUser = (SimoUser) getResponse(METHOD_GET, url,
				"shortinsert", SimoUser.class, null);

		return mSimoUser;

	}

	/**
	 * shots is appended directly after privacy_type=PUBLIC with no separator, so it must already
	 * be formatted as further "&name=value" parameters. The reply is read from shortinsert, as in
	 * createShots.
	 */
	public synchronized static SimoUser createCocktails(String cocktailname,
			String email, String shots) {
		String url = null;
		try {
			String encodedString = URLEncoder.encode(cocktailname, "UTF-8");
			url = URL_CREATE_COCKTAILS + "&cocktail_name=" + encodedString
					+ "&username=" + encodeParam(email) + "&privacy_type=PUBLIC"
					+ shots;
			Log.d(TAG, "createCocktails URL :" + url);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		SimoUser mSimoUser = (SimoUser) getResponse(METHOD_GET, url,
				"shortinsert", SimoUser.class, null);

		return mSimoUser;

	}

	/**
	 * Sends type as tag_type, unencoded. Each tag element becomes a SimoShotsAndCocktail, and the
	 * shot parser rebuilds the static shotsOfCocktails list with one SimoShots group per tag, in
	 * the same order. So getMovieIdList(i) and the other static getters describe item i of the
	 * returned list.
	 */
	public synchronized static List<SimoShotsAndCocktail> getUserShotsOrCocktail(
			Boolean useCache, String type, String email) {
		List<SimoShotsAndCocktail> shotsList = new ArrayList<SimoShotsAndCocktail>();
		String url = URL_RETRIEVE_SHOTSCOCKTAILS + "&tag_type=" + type
				+ "&privacy_type=PUBLIC" + "&username=" + encodeParam(email);

		Log.d(TAG, "RETRIEVE USER SHOTS or COCKTAILS :" + url);

		for (Iterator itr = getShotsCocktailResponseList(METHOD_GET, url,
				"tags", "tag", SimoShotsAndCocktail.class, null).iterator(); itr
				.hasNext();) {
			shotsList.add((SimoShotsAndCocktail) itr.next());
		}

		return shotsList;

	}

	/**
	 * Like getUserShotsOrCocktail but for one tag ID. It sends the type under the name "type"
	 * rather than "tag_type", and it rebuilds the static shot groups the same way.
	 */
	public synchronized static List<SimoShotsAndCocktail> getTagInfoShotsOrCocktail(
			Boolean useCache, String type, String email, String tagid) {

		List<SimoShotsAndCocktail> shotsList = new ArrayList<SimoShotsAndCocktail>();
		String url = URL_RETRIEVE_TAGINFO + "&type=" + type
				+ "&tag_id=" + tagid + "&privacy_type=PUBLIC" + "&username="
				+ encodeParam(email);

		Log.d(TAG, "RETRIEVE USER SHOTS or COCKTAILS :" + url);

		for (Iterator itr = getShotsCocktailResponseList(METHOD_GET, url,
				"tags", "tag", SimoShotsAndCocktail.class, null).iterator(); itr
				.hasNext();) {

			shotsList.add((SimoShotsAndCocktail) itr.next());
		}

		return shotsList;

	}

	/**
	 * Sends no user or privacy parameters; the reply is otherwise parsed like the other tag lists,
	 * replacing the static shot groups. It is not synchronized, unlike the other tag methods.
	 */
	public static ArrayList<SimoShotsAndCocktail> getRecentShots(Boolean useCache)
			throws NullPointerException, IOException, NoSuchMethodException {
		ArrayList<SimoShotsAndCocktail> shotsList = new ArrayList<SimoShotsAndCocktail>();
		String url = URL_RETRIEVE_RECENT_SHOT;

		Log.d(TAG, "RETRIEVE RECENTLY ADDED SHOTS :" + url);
		for (Iterator itr = getShotsCocktailResponseList(METHOD_GET, url,
				"tags", "tag", SimoShotsAndCocktail.class, null).iterator(); itr
				.hasNext();) {

			shotsList.add((SimoShotsAndCocktail) itr.next());

		}

		return shotsList;
	}

	/**
	 * Sends no tag_type, unlike getUserShotsOrCocktail; otherwise it builds the same tag list and
	 * static shot groups.
	 */
	public synchronized static List<SimoShotsAndCocktail> retrieveShotsCocktails(
			String email) {
		List<SimoShotsAndCocktail> shotscocktailList = new ArrayList<SimoShotsAndCocktail>();

		String url = URL_RETRIEVE_SHOTSCOCKTAILS + "&privacy_type=PUBLIC"
				+ "&username=" + encodeParam(email);

		Log.d(TAG, "RETRIEVE USER SHOTS & COCKTAILS :" + url);

		for (Iterator itr = getShotsCocktailResponseList(METHOD_GET, url,
				"tags", "tag", SimoShotsAndCocktail.class, null).iterator(); itr
				.hasNext();) {
			shotscocktailList.add((SimoShotsAndCocktail) itr.next());
		}

		return shotscocktailList;

	}

	/**
	 * The reply's first shots element becomes a SimoUser whose status, success or error fields
	 * report the outcome; null when nothing could be parsed.
	 */
	public synchronized static SimoUser deleteShots(String email, String shotid) {

		String url = URL_DELETE_SHOTSCOCKTAILS + "&tag_type=shots&shot_id="
				+ shotid + "&username=" + encodeParam(email);

		Log.d(TAG, "DELETE USER SHOTS :" + url);

		SimoUser simouser = (SimoUser) getResponse(METHOD_GET, url, "shots",
				SimoUser.class, null);
		return simouser;

	}

	/**
	 * Same as deleteShots, but with tag_type cocktails and a cocktail_id parameter; the result is
	 * read from the first cocktails element.
	 */
	public synchronized static SimoUser deleteCocktails(String email,
			String cocktailid) {

		String url = URL_DELETE_SHOTSCOCKTAILS
				+ "&tag_type=cocktails&cocktail_id=" + cocktailid
				+ "&username=" + encodeParam(email);

		Log.d(TAG, "DELETE USER COCKTAILS :" + url);

		SimoUser simouser = (SimoUser) getResponse(METHOD_GET, url, "cocktails",
				SimoUser.class, null);
		return simouser;

	}

	/**
	 * Result holder for account and tag-change calls. The Element constructor fills each field
	 * from the first descendant with the matching tag, leaving null for any that is absent or has
	 * no child node. The no-argument constructor leaves all fields null.
	 */
	public static class SimoUser {

		public String status;
		public String reason;
		public String message;
		public String shotid;
		public String cocktail;
		public String success;
		public String error;
		public String status_facebook;

		/**
		 * Tag names differ from field names in places: shotid reads shotId, and cocktail reads
		 * cocktail.
		 */
		private static final String STATUS = "status";
		private static final String REASON = "reason";
		private static final String MESSAGE = "message";
		private static final String SHOT_ID = "shotId";
		private static final String COCKTAIL_ID = "cocktail";
		private static final String SUCCESS = "success";
		private static final String ERROR = "error";
		private static final String STATUS_FACEBOOK = "status_facebook";

		public SimoUser() {

		}

		public SimoUser(final Element itemElement) {

			status = extractValueOf(itemElement, STATUS);
			reason = extractValueOf(itemElement, REASON);
			message = extractValueOf(itemElement, MESSAGE);
			shotid = extractValueOf(itemElement, SHOT_ID);
			cocktail = extractValueOf(itemElement, COCKTAIL_ID);
			success = extractValueOf(itemElement, SUCCESS);
			error = extractValueOf(itemElement, ERROR);
			status_facebook = extractValueOf(itemElement, STATUS_FACEBOOK);

		}

	}

	/**
	 * One genre from a genres reply, with both values taken from the genreid and genrename
	 * children.
	 */
	public static class SimoGenre {

		public String genre_id;
		public String genre_name;

		private static final String GENRE_ID = "genreid";
		private static final String GENRE_NAME = "genrename";

		public SimoGenre() {

		}

		public SimoGenre(final Element itemElement) {

			genre_id = extractValueOf(itemElement, GENRE_ID);
			genre_name = extractValueOf(itemElement, GENRE_NAME);

		}

	}

	/**
	 * One language from a languages reply, read from the languageid and languagename children.
	 */
	public static class SimoLanguage {

		public String language_id;
		public String language_name;

		private static final String LANGUAGE_ID = "languageid";
		private static final String LANGUAGE_NAME = "languagename";

		public SimoLanguage() {

		}

		public SimoLanguage(final Element itemElement) {

			language_id = extractValueOf(itemElement, LANGUAGE_ID);
			language_name = extractValueOf(itemElement, LANGUAGE_NAME);

		}

	}

	/**
	 * One channel from a channels reply, read from the channeleid and channelname children.
	 */
	public static class SimoChannels {

		public String channel_id;
		public String channel_name;

		private static final String CHANNEL_ID = "channeleid";
		private static final String CHANNEL_NAME = "channelname";

		public SimoChannels() {

		}

		public SimoChannels(final Element itemElement) {

			channel_id = extractValueOf(itemElement, CHANNEL_ID);
			channel_name = extractValueOf(itemElement, CHANNEL_NAME);

		}

	}

	/**
	 * Serializable entry of the types list. TYPE_NAME and RECENT_MOV_NAME are both "name", and
	 * extractValueOf takes the first name descendant, so type_name and recent_mov_name hold the
	 * same value.
	 */
	public static class SimoType implements Serializable {

		public String type_name;
		public String url;
		public String recent_mov_id;
		public String recent_mov_name;
		public String recent_mov_desc;
		public String recent_mov_thumb;
		public String recent_mov_url;

		private static final String TYPE_NAME = "name";
		private static final String TYPE_URL = "url";
		private static final String RECENT_MOV_ID = "movie_id";
		private static final String RECENT_MOV_NAME = "name";
		private static final String RECENT_MOV_DESC = "description";
		private static final String RECENT_MOV_THUMB = "thumb";
		private static final String RECENT_MOV_URL = "movieURL";
		private static final String RECENT_MP4MOV_URL = "mp4URL";

		public SimoType() {

		}

		public SimoType(final Element itemElement) {
			type_name = extractValueOf(itemElement, TYPE_NAME);
			url = extractValueOf(itemElement, TYPE_URL);
			recent_mov_id = extractValueOf(itemElement, RECENT_MOV_ID);
			recent_mov_name = extractValueOf(itemElement, RECENT_MOV_NAME);
			recent_mov_desc = extractValueOf(itemElement, RECENT_MOV_DESC);
			recent_mov_thumb = extractValueOf(itemElement, RECENT_MOV_THUMB);
			// Above Honeycomb, movieURL is read; on Honeycomb and older devices, mp4URL supplies
			// recent_mov_url instead.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
				recent_mov_url = extractValueOf(itemElement, RECENT_MOV_URL);
			} else {
				recent_mov_url = extractValueOf(itemElement, RECENT_MP4MOV_URL);
			}
		}

	}

	/**
	 * One shot or cocktail tag from a tags reply. The instance fields come from the tag element,
	 * while the shot groups are static, shared by all instances, and indexed by the tag's position
	 * in the last parsed list.
	 */
	public static class SimoShotsAndCocktail implements Serializable {

		public String shotId;
		public String tagName;
		public String moviePath;
		public String startTime;
		public String endTime;
		public String movieName;
		public String movieID;
		public String thumb;
		public String userName;
		public String tagType;
		public String privacyType;
		public String dateAdded;
		public String description;

		// The shots of each cocktail.
		public static ArrayList<SimoShots> shotsOfCocktails;

		private static final String SHOT_ID = "id";
		private static final String COCKTAIL_ID = "cocktail_id";
		private static final String TAG_NAME = "tag_name";
		private static final String MOVIE_PATH = "movie_path";
		private static final String START_TIME = "start_time";
		private static final String END_TIME = "end_time";
		private static final String MOVIE_NAME = "movie_name";
		private static final String MOVIE_ID = "movie_id";
		private static final String THUMB = "thumb";
		private static final String USER_NAME = "user_name";
		private static final String TAG_TYPE = "tag_type";
		private static final String PRIVACY_TYPE = "privacy_type";
		private static final String DATE_ADDED = "dateadded";
		private static final String DESCRIPTION = "description";

		public SimoShotsAndCocktail() {
			shotsOfCocktails = new ArrayList<SimoShots>();
		}

		/**
		 * Sets only the instance fields and leaves the static shot list alone, so building a tag
		 * from XML never clears earlier groups.
		 */
		public SimoShotsAndCocktail(final Element itemElement) {

			shotId = extractValueOf(itemElement, SHOT_ID);
			tagName = extractValueOf(itemElement, TAG_NAME);
			moviePath = extractValueOf(itemElement, MOVIE_PATH);
			startTime = extractValueOf(itemElement, START_TIME);
			endTime = extractValueOf(itemElement, END_TIME);
			movieName = extractValueOf(itemElement, MOVIE_NAME);
			movieID = extractValueOf(itemElement, MOVIE_ID);
			thumb = extractValueOf(itemElement, THUMB);
			userName = extractValueOf(itemElement, USER_NAME);
			tagType = extractValueOf(itemElement, TAG_TYPE);
			privacyType = extractValueOf(itemElement, PRIVACY_TYPE);
			dateAdded = extractValueOf(itemElement, DATE_ADDED);
			description = extractValueOf(itemElement, DESCRIPTION);

		}

		/**
		 * An instance method, but it appends to the shared static list, so the group belongs to
		 * every instance alike.
		 */
		public void addSimoShots(SimoShots simoshot) {
			shotsOfCocktails.add(simoshot);
		}

		/**
		 * Returns the movie IDs of shot group pos. pos must be below the number of groups added
		 * since the last reset, or the list's get throws IndexOutOfBoundsException.
		 */
		public static ArrayList<String> getMovieIdList(int pos) {
			return shotsOfCocktails.get(pos).getMovieIdList();
		}

		/**
		 * Same lookup as getMovieIdList, returning the tag names of shot group pos.
		 */
		public static ArrayList<String> getTagNameList(int pos) {
			return shotsOfCocktails.get(pos).getTagNameList();

		}

		/**
		 * Same lookup as getMovieIdList, returning the thumbnails of shot group pos.
		 */
		public static ArrayList<String> getMovieThumbList(int pos) {
			return shotsOfCocktails.get(pos).getMovieThumbList();

		}

		public static ArrayList<String> getMovieNameList(int pos) {
			return shotsOfCocktails.get(pos).getMovieNameList();

		}

		public static ArrayList<String> getStartTimeList(int pos) {
			return shotsOfCocktails.get(pos).getStartTimeList();

		}

		/**
		 * End times of group pos, index-aligned with getStartTimeList for the same group.
		 */
		public static ArrayList<String> getEndTimeList(int pos) {
			return shotsOfCocktails.get(pos).getEndTimeList();

		}

		/**
		 * Movie paths of group pos, taken from each shot's movie_path child.
		 */
		public static ArrayList<String> getMovieURLList(int pos) {
			return shotsOfCocktails.get(pos).getMovieURLList();

		}

	}

	/**
	 * Parallel lists, one entry per shot child of a tag. Index j in every list describes the same
	 * shot, because the parser adds to all seven lists together for each shot element. Entries can
	 * be null when a child tag is missing.
	 */
	public static class SimoShots {

		ArrayList<String> movienameList;
		ArrayList<String> movieIdList;
		ArrayList<String> tagnameList;
		ArrayList<String> movieThumbList;
		ArrayList<String> startTimeList;
		ArrayList<String> endtimeList;
		ArrayList<String> movieUrlList;

		public SimoShots() {
			movienameList = new ArrayList<String>();
			movieIdList = new ArrayList<String>();
			tagnameList = new ArrayList<String>();
			movieThumbList = new ArrayList<String>();
			startTimeList = new ArrayList<String>();
			endtimeList = new ArrayList<String>();
			movieUrlList = new ArrayList<String>();
		}

		public void addMovieName(String moviename) {
			movienameList.add(moviename);
		}

		public ArrayList<String> getMovieNameList() {
			return movienameList;
		}

		public void addMovieId(String movieid) {
			movieIdList.add(movieid);
		}

		public ArrayList<String> getMovieIdList() {
			return movieIdList;
		}

		public void addTagName(String tagname) {
			tagnameList.add(tagname);
		}

		public ArrayList<String> getTagNameList() {
			return tagnameList;
		}

		public void addMovieThumb(String moviethumb) {
			movieThumbList.add(moviethumb);
		}

		public ArrayList<String> getMovieThumbList() {
			return movieThumbList;
		}

		public void addStarttime(String starttime) {
			startTimeList.add(starttime);

		}

		public ArrayList<String> getStartTimeList() {
			return startTimeList;

		}

		public void addEndTime(String endTime) {
			endtimeList.add(endTime);

		}

		public ArrayList<String> getEndTimeList() {
			return endtimeList;

		}

		/* Url */
		public void addMovieURL(String path) {
			movieUrlList.add(path);

		}

		public ArrayList<String> getMovieURLList() {
			return movieUrlList;
		}

		/**
		 * Counts shots by the movie ID list; since the parser adds to every list in step, this
		 * equals each list's length.
		 */
		public int getSize() {
			return movieIdList.size();
		}

	}

	/**
	 * One movie or show entry. Instance fields come from the item element, while suggestions and
	 * episodes live in static lists shared by all instances, one group per item of the last parsed
	 * list.
	 */
	public static class SimoVideo implements Serializable {

		/**
		 * Both static lists are replaced by the no-argument constructor, which the video and TV
		 * show parsers each call once per fetch. A fetch of either kind therefore empties both
		 * lists.
		 */
		public static ArrayList<TvShowEpisode> simoepisode;
		public static ArrayList<SimoSuggestion> simosuggestion;
		public String asset_id;
		public String movie_name;
		public String movie_id;
		public String movie_type_id;
		public String movie_type_name;
		public String movie_url;
		public String trailer_url;
		public String movie_thumb;
		public String movie_poster;
		public String movie_poster_info;
		public String movie_description;
		public String movie_tags;
		public String movie_publisher;
		public String movie_producer;
		public String movie_type;
		public String movie_language;
		public String movie_rent;
		public String movie_rating;
		public String movie_popularity;
		public String movie_dateadded;
		public String movie_genre;
		public String movie_cast;
		public String movie_director;
		public String music_director;
		public String movie_posterpath;
		public String movie_releasedate;

		private static final String ASSET_ID = "asset_id";
		private static final String MOVIE_NAME = "name";
		private static final String MOVIE_ID = "movie_id";
		private static final String MOVIE_TYPE_ID = "type_id";
		private static final String MOVIE_TYPE_NAME = "type_name";
		private static final String MOVIE_MP4URL = "mp4URL";
		private static final String MOVIE_URL = "movieURL";
		private static final String TRAILER_URL = "trailerURL";
		private static final String MOVIE_THUMB = "thumb";
		private static final String MOVIE_POSTER = "poster";
		private static final String MOVIE_POSTER_INFO = "poster_info";
		private static final String MOVIE_DESCRIPTION = "description";
		private static final String MOVIE_TAGS = "tags";
		private static final String MOVIE_PUBLISHER = "movie_publisher";
		private static final String MOVIE_PRODUCER = "movie_producer";
		private static final String MOVIE_TYPE = "type";
		private static final String MOVIE_LANGUAGE = "language";
		private static final String MOVIE_RENT = "rent";
		private static final String MOVIE_RATING = "movie_rating";
		private static final String MOVIE_POPULARITY = "popularity";
		private static final String MOVIE_ADDED_DATE = "dateadded";
		private static final String MOVIE_GENRE = "genre";
		private static final String MOVIE_CAST = "cast";
		private static final String MOVIE_DIRECTOR = "director";
		private static final String MUSIC_DIRECTOR = "musicdirector";
		private static final String MOVIE_POSTER_PATH = "posterpath";
		private static final String MOVIE_RELEASE_DATE = "release_date";

		public SimoVideo() {

			simosuggestion = new ArrayList<SimoSuggestion>();
			simoepisode = new ArrayList<TvShowEpisode>();
		}

		/**
		 * Each field takes the first descendant with its tag. When an item holds nested
		 * suggestions or episodes with their own name or movie_id, the item's own child must come
		 * first in document order to be the one read.
		 */
		public SimoVideo(final Element itemElement) {

			asset_id = extractValueOf(itemElement, ASSET_ID);
			movie_name = extractValueOf(itemElement, MOVIE_NAME);
			movie_id = extractValueOf(itemElement, MOVIE_ID);
			movie_type_id = extractValueOf(itemElement, MOVIE_TYPE_ID);
			movie_type_name = extractValueOf(itemElement, MOVIE_TYPE_NAME);
			// Same API-level split as SimoType: on API 11, Honeycomb itself, mp4URL supplies
			// movie_url, and on 12 and above, movieURL does.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
				movie_url = extractValueOf(itemElement, MOVIE_URL);
			} else {
				movie_url = extractValueOf(itemElement, MOVIE_MP4URL);
			}
			trailer_url = extractValueOf(itemElement, TRAILER_URL);
			movie_thumb = extractValueOf(itemElement, MOVIE_THUMB);
			movie_poster = extractValueOf(itemElement, MOVIE_POSTER);
			movie_poster_info = extractValueOf(itemElement, MOVIE_POSTER_INFO);
			movie_description = extractValueOf(itemElement, MOVIE_DESCRIPTION);
			movie_tags = extractValueOf(itemElement, MOVIE_TAGS);
			movie_publisher = extractValueOf(itemElement, MOVIE_PUBLISHER);
			movie_producer = extractValueOf(itemElement, MOVIE_PRODUCER);
			movie_type = extractValueOf(itemElement, MOVIE_TYPE);
			movie_language = extractValueOf(itemElement, MOVIE_LANGUAGE);
			movie_rent = extractValueOf(itemElement, MOVIE_RENT);
			movie_rating = extractValueOf(itemElement, MOVIE_RATING);
			movie_popularity = extractValueOf(itemElement, MOVIE_POPULARITY);
			movie_dateadded = extractValueOf(itemElement, MOVIE_ADDED_DATE);
			movie_genre = extractValueOf(itemElement, MOVIE_GENRE);
			movie_cast = extractValueOf(itemElement, MOVIE_CAST);
			movie_director = extractValueOf(itemElement, MOVIE_DIRECTOR);
			music_director = extractValueOf(itemElement, MUSIC_DIRECTOR);
			movie_posterpath = extractValueOf(itemElement, MOVIE_POSTER_PATH);
			movie_releasedate = extractValueOf(itemElement,
					MOVIE_RELEASE_DATE);
		}

		public void addSimoSuggestion(SimoSuggestion simosug) {
			simosuggestion.add(simosug);
		}

		/**
		 * pos indexes the suggestion group of item pos in the last suggestion-aware fetch,
		 * matching the order of the videos it returned.
		 */
		public static ArrayList<String> getMovieIdList(int pos) {
			return simosuggestion.get(pos).getMovieIdList();
		}

		public static ArrayList<String> getMovieThumbList(int pos) {
			return simosuggestion.get(pos).getMovieThumbList();
		}

		public static ArrayList<String> getMovieNameList(int pos) {
			return simosuggestion.get(pos).getMovieNameList();
		}

		public void addTvShowEpisodes(TvShowEpisode episode) {
			simoepisode.add(episode);
		}

		/**
		 * Episode names of group position, filled by the TV show parser; the list is empty after a
		 * suggestion-aware fetch because that parser resets it.
		 */
		public static ArrayList<String> getEpisodeNameList(int position) {
			return simoepisode.get(position).getEpisodeNameList();
		}

		public static ArrayList<String> getEpisodeUrlList(int position) {
			return simoepisode.get(position).getEpisodeUrlList();
		}

		public static ArrayList<String> getEpisodeIdList(int position) {
			return simoepisode.get(position).getEpisodeIdList();
		}

		/**
		 * Number of suggestion groups from the last suggestion-aware fetch, one per parsed item.
		 * Episodes are not counted.
		 */
		public static int size() {
			return simosuggestion.size();
		}

	}

	/**
	 * Row holder for locally stored movies. Only five fields are set by the Cursor constructor;
	 * the rest stay null.
	 */
	public static class SimoSort {

		public static ArrayList<TvShowEpisode> simoepisode;
		public static ArrayList<SimoSuggestion> simosuggestion;
		public String asset_id;
		public String movie_cast;
		public String movie_dateadded;
		public String movie_description;
		public String movie_director;
		public String movie_genre;
		public String movie_language;
		public String movie_popularity;
		public String movie_poster;
		public String movie_poster_info;
		public String movie_posterpath;
		public String movie_publisher;
		public String movie_rating;
		public String movie_rent;
		public String movie_tags;
		public String movie_type;
		public String music_director;
		public String movie_name;
		public String movie_id;
		public String movie_type_id;
		public String movie_url;
		public String movie_thumb;

		public SimoSort() {

		}

		/**
		 * The cursor must already be on a row and must contain the columns name, movie_id,
		 * type_id, movieURL and movie_thumb; getColumnIndex returns -1 for a column it lacks.
		 */
		public SimoSort(final Cursor cursor) {

			movie_name = cursor
					.getString(cursor.getColumnIndex("name"));
			movie_id = cursor.getString(cursor
					.getColumnIndex("movie_id"));
			movie_type_id = cursor.getString(cursor
					.getColumnIndex("type_id"));
			movie_url = cursor.getString(cursor
					.getColumnIndex("movieURL"));
			movie_thumb = cursor.getString(cursor
					.getColumnIndex("movie_thumb"));

		}

	}

	/**
	 * Parallel lists of suggested movies for one video item, where index j in each list is the
	 * same suggestion. The parser fills only the lists, not the three single-value fields.
	 */
	public static class SimoSuggestion {

		public String movie_name;
		public String movie_id;
		public String movie_thumb;

		ArrayList<String> movienameList;
		ArrayList<String> movieIdList;
		ArrayList<String> movieThumbList;

		public SimoSuggestion() {
			movienameList = new ArrayList<String>();
			movieIdList = new ArrayList<String>();
			movieThumbList = new ArrayList<String>();
		}

		public void addMovieName(String moviename) {
			movienameList.add(moviename);
		}

		public ArrayList<String> getMovieNameList() {
			return movienameList;
		}

		public void addMovieId(String movieid) {
			movieIdList.add(movieid);
		}

		public ArrayList<String> getMovieIdList() {
			return movieIdList;
		}

		public void addMovieThumb(String moviethumb) {
			movieThumbList.add(moviethumb);
		}

		public ArrayList<String> getMovieThumbList() {
			return movieThumbList;
		}

		public int getSize() {
			return movieIdList.size();
		}

	}

	/**
	 * Element-parsed holder like SimoVideo, but it reads the title from moviename. The trend and
	 * pick fetchers here build SimoVideo instead.
	 */
	public static class TrendsAndPicsInfo {
		public String movie_id;
		public String type_id;
		public String movie_name;
		public String movie_thumb;
		public String movie_desc;
		public String movie_url;
		public String movie_poster;
		public String movie_posterpath;

		private static final String MOVIE_ID = "movie_id";
		private static final String MOVIE_NAME = "moviename";
		private static final String MOVIE_DESC = "description";
		private static final String MOVIE_THUMB = "thumb";
		private static final String MOVIE_URL = "movieURL";
		private static final String MOVIE_POSTER = "poster";
		private static final String MOVIE_POSTER_PATH = "posterpath";
		private static final String MOVIE_TYPE_ID = "type_id";
		private static final String MOVIE_MP4URL = "mp4URL";

		public TrendsAndPicsInfo() {

		}

		public TrendsAndPicsInfo(final Element itemElement) {

			movie_id = extractValueOf(itemElement, MOVIE_ID);
			type_id = extractValueOf(itemElement, MOVIE_TYPE_ID);
			movie_name = extractValueOf(itemElement, MOVIE_NAME);
			movie_thumb = extractValueOf(itemElement, MOVIE_THUMB);
			movie_desc = extractValueOf(itemElement, MOVIE_DESC);
			// Same Honeycomb split as in SimoVideo, choosing between movieURL and mp4URL.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
				movie_url = extractValueOf(itemElement, MOVIE_URL);
			} else {
				movie_url = extractValueOf(itemElement, MOVIE_MP4URL);
			}
			movie_poster = extractValueOf(itemElement, MOVIE_POSTER);
			movie_posterpath = extractValueOf(itemElement, MOVIE_POSTER_PATH);

		}

	}

	/**
	 * Parallel name, URL and ID lists for the episodes of one show, index-aligned because the TV
	 * show parser adds to all three for each episode element.
	 */
	public static class TvShowEpisode {

		ArrayList<String> episodenameList;
		ArrayList<String> episodeUrlList;
		ArrayList<String> episodeIDList;

		public TvShowEpisode() {

			episodenameList = new ArrayList<String>();
			episodeUrlList = new ArrayList<String>();
			episodeIDList = new ArrayList<String>();
		}

		public void addEpisodeName(String moviename) {
			episodenameList.add(moviename);
		}

		public ArrayList<String> getEpisodeNameList() {
			return episodenameList;
		}

		public void addEpisodeUrl(String url) {
			episodeUrlList.add(url);
		}

		public ArrayList<String> getEpisodeUrlList() {
			return episodeUrlList;
		}

		public void addEpisodeId(String id) {
			episodeIDList.add(id);
		}

		public ArrayList<String> getEpisodeIdList() {
			return episodeIDList;
		}

	}

	/**
	 * Single-object form of getResponseList. It passes an empty list tag and returns the first
	 * object built from a rootTag element, or null when none were built. For example, a
	 * validateuser reply with one response element yields that element's SimoUser.
	 */
	@SuppressWarnings("unchecked")
	private static Object getResponse(String method, String url,
			String rootTag, Class cls, List<NameValuePair> nameValuePairs) {
		Log.v("", "Response : " + maskPassword(url));
		ArrayList<Object> result = getResponseList(method, url, "", rootTag,
				cls, nameValuePairs);
		Log.v("", "Response : ");
		Log.v("", "Response : " + result);

		return (result.size() > 0) ? result.get(0) : null;
	}

	// Encodes a value for use as a query parameter
	private static String encodeParam(String value) {
		// null is passed through unchanged; concatenated into a URL, it becomes the text "null".
		if (value == null) {
			return null;
		}
		try {
			// Uses form encoding, so spaces become + and reserved characters are escaped: "a b&c"
			// becomes "a+b%26c" and cannot split the query.
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	// Hides the password query parameter so it does not end up in logs
	private static String maskPassword(String url) {
		// The pattern stops at the next &, so only the password value is hidden:
		// "...&password=s3cret&x=1" becomes "...&password=***&x=1".
		return url == null ? null : url.replaceAll("password=[^&]*",
				"password=***");
	}

	// Parser factory that refuses DOCTYPE declarations where the parser
	// supports it, so no external entities get resolved
	private static DocumentBuilderFactory newDocumentBuilderFactory() {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		try {
			dbf.setFeature(
					"http://apache.org/xml/features/disallow-doctype-decl",
					true);
		} catch (ParserConfigurationException e) {
			// feature not supported by this parser
		}
		// Set after the try, so it applies even when the parser rejected the DOCTYPE feature.
		dbf.setExpandEntityReferences(false);
		return dbf;
	}

	/**
	 * Returns the text of the first descendant with the tag, with every backslash removed: Tom\'s
	 * becomes Tom's. Returns null when the tag is absent. When the element has no child node,
	 * getFirstChild gives null; the NullPointerException is caught and printed, and null is
	 * returned. Only the first child node is read, so text split by a comment or a child element
	 * yields just its first part.
	 */
	private static String extractValueOf(final Element itemElement,
			final String tag) {
		NodeList itemNodes = itemElement.getElementsByTagName(tag);
		if (itemNodes.getLength() > 0) {
			Node itemNode = itemNodes.item(0);
			if (itemNode.getNodeType() == Node.ELEMENT_NODE) {
				Element itemElementTemp = null;
				try {
					itemElementTemp = (Element) itemNode;
					String str = itemElementTemp.getFirstChild().getNodeValue();
					return str.replaceAll("\\\\", "");
				} catch (NullPointerException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}
		return null;
	}

	/**
	 * Core fetch-and-parse step. It runs GET or POST, parses the reply as XML, and for every
	 * rootTag element builds one cls instance through its public Element constructor; listTag is
	 * not read. A missing reply or XML that fails to parse gives an empty list. An exception
	 * inside the loop ends it but keeps the objects built so far.
	 */
	@SuppressWarnings("unchecked")
	private static ArrayList<Object> getResponseList(String method, String url,
			String listTag, String rootTag, Class cls,
			List<NameValuePair> nameValuePairs) {
		ArrayList<Object> result = new ArrayList<Object>();

		String response = null;
		try {
			Log.v("", "response: " + response);
			if (method.equals(METHOD_GET)) {
				response = executeHttpGet(url);

			} else {
				response = executeHttpPost(url, nameValuePairs);

			}
			Log.v("", "response: " + response);
			if (response != null) {
				// The HTTP helpers join reply lines without separators, so the parser sees one
				// line, and text that spanned lines is run together.
				InputStream is = new ByteArrayInputStream(
						response.getBytes("UTF-8"));

				Document doc = null;
				DocumentBuilderFactory dbf = newDocumentBuilderFactory();
				try {
					DocumentBuilder db = dbf.newDocumentBuilder();
					doc = db.parse(is);
				} catch (ParserConfigurationException e) {
					Log.e(TAG, "ParserConfigurationException:" + e.getMessage());
				} catch (SAXException e) {
					Log.e(TAG, "SAXException:" + e.getMessage());

					Log.e(TAG, "URL:" + maskPassword(url));
				}
				if (doc != null) {
					// normalize merges adjacent text nodes, so extractValueOf's getFirstChild sees
					// a whole text value rather than a fragment.
					doc.getDocumentElement().normalize();

					// getElementsByTagName searches the whole document in document order, so
					// rootTag elements nested at any depth are included.
					NodeList itemNodes = doc.getElementsByTagName(rootTag);

					for (int i = 0; i < itemNodes.getLength(); i++) {
						Node itemNode = itemNodes.item(i);
						if (itemNode.getNodeType() == Node.ELEMENT_NODE) {

							Element itemElement = (Element) itemNode;
							// cls must have a public constructor taking exactly an Element;
							// otherwise getConstructor throws NoSuchMethodException, the general
							// catch ends the loop and the list is returned as built so far.
							Class[] partypes = new Class[1];
							partypes[0] = Element.class;
							Constructor ct = cls.getConstructor(partypes);
							Object[] arglist = new Object[1];
							arglist[0] = itemElement;
							Object retobj = ct.newInstance(arglist);
							result.add(retobj);
						}
					}
				}
			}

		} catch (NullPointerException e) {
			Log.e(TAG, "Error:" + e.getMessage());
			e.printStackTrace();
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Same parse as getResponseList, plus a SimoShots group for each tag element, built from its
	 * shot descendants and appended to the static shotsOfCocktails list, so group i belongs to
	 * result item i. Request failures are logged by the general catch, and the list built so far
	 * is returned.
	 */
	@SuppressWarnings("unchecked")
	private static ArrayList<Object> getShotsCocktailResponseList(String method,
			String url, String listTag, String rootTag, Class cls,
			List<NameValuePair> nameValuePairs) {
		ArrayList<Object> result = new ArrayList<Object>();

		// The no-argument constructor replaces the static shot list, clearing groups from any
		// earlier fetch before this one fills it.
		SimoShotsAndCocktail simoshotscocktail = new SimoShotsAndCocktail();

		String response;
		try {
			if (method.equals(METHOD_GET)) {
				response = executeHttpGet(url);

			} else {
				response = executeHttpPost(url, nameValuePairs);

			}

			if (response != null) {
				InputStream is = new ByteArrayInputStream(
						response.getBytes("UTF-8"));

				Document doc = null;
				DocumentBuilderFactory dbf = newDocumentBuilderFactory();
				try {
					DocumentBuilder db = dbf.newDocumentBuilder();
					doc = db.parse(is);
				} catch (ParserConfigurationException e) {
					Log.e(TAG, "ParserConfigurationException:" + e.getMessage());
				} catch (SAXException e) {
					Log.e(TAG, "SAXException:" + e.getMessage());

					Log.e(TAG, "URL:" + url);
				}
				if (doc != null) {
					doc.getDocumentElement().normalize();

					NodeList itemNodes = doc.getElementsByTagName(rootTag);
					for (int i = 0; i < itemNodes.getLength(); i++) {
						Node itemNode = itemNodes.item(i);
						if (itemNode.getNodeType() == Node.ELEMENT_NODE) {

							Element itemElement = (Element) itemNode;
							Class[] partypes = new Class[1];
							partypes[0] = Element.class;
							Constructor ct = cls.getConstructor(partypes);

							Object[] arglist = new Object[1];
							arglist[0] = itemElement;
							Object retobj = ct.newInstance(arglist);
							result.add(retobj);

							NodeList subitemNodes = itemElement
									.getElementsByTagName("shot");
							// A fresh group for each tag. A tag with no shot children still adds
							// an empty group, which keeps group indexes aligned with result.
							SimoShots simoshots = new SimoShots();
							for (int j = 0; j < subitemNodes.getLength(); j++) {
								Node subitemNode = subitemNodes.item(j);
								if (subitemNode.getNodeType() == Node.ELEMENT_NODE) {
									Element subitemElement = (Element) subitemNode;

									// Shot children are read with the tag's own names: movie_name,
									// movie_id, tag_name, thumb, start_time, end_time and
									// movie_path.
									String moviename = extractValueOf(
											subitemElement,
											SimoShotsAndCocktail.MOVIE_NAME);
									String movieid = extractValueOf(
											subitemElement,
											SimoShotsAndCocktail.MOVIE_ID);
									String tagname = extractValueOf(
											subitemElement,
											SimoShotsAndCocktail.TAG_NAME);
									String moviethumb = extractValueOf(
											subitemElement,
											SimoShotsAndCocktail.THUMB);
									String startpos = extractValueOf(
											subitemElement,
											SimoShotsAndCocktail.START_TIME);
									String endpos = extractValueOf(
											subitemElement,
											SimoShotsAndCocktail.END_TIME);
									String moviepath = extractValueOf(
											subitemElement,
											SimoShotsAndCocktail.MOVIE_PATH);

									// All seven adds run for every shot, null values included, so
									// the parallel lists keep the same length.
									simoshots.addMovieName(moviename);
									simoshots.addMovieId(movieid);
									simoshots.addTagName(tagname);
									simoshots.addMovieThumb(moviethumb);
									simoshots.addStarttime(startpos);
									simoshots.addEndTime(endpos);
									simoshots.addMovieURL(moviepath);

								}

							}
							simoshotscocktail.addSimoShots(simoshots);

						}
					}
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "Error:" + e.getMessage());
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Same parse as getResponseList, plus one SimoSuggestion group per item, built from its
	 * suggestion descendants and appended to SimoVideo's static list in the same order as result.
	 */
	@SuppressWarnings("unchecked")
	private static ArrayList<Object> getVideoResponseList(String method,
			String url, String listTag, String rootTag, Class cls,
			List<NameValuePair> nameValuePairs) {
		ArrayList<Object> result = new ArrayList<Object>();
		// Constructing SimoVideo here replaces both static lists, dropping suggestions and
		// episodes from earlier fetches.
		SimoVideo simoVideo = new SimoVideo();

		try {
			String response;
			if (method.equals(METHOD_GET)) {
				response = executeHttpGet(url);

			} else {
				response = executeHttpPost(url, nameValuePairs);

			}
			if (response != null) {
				InputStream is = new ByteArrayInputStream(
						response.getBytes("UTF-8"));

				Document doc = null;
				DocumentBuilderFactory dbf = newDocumentBuilderFactory();
				try {
					DocumentBuilder db = dbf.newDocumentBuilder();
					doc = db.parse(is);
				} catch (ParserConfigurationException e) {
					Log.e(TAG, "ParserConfigurationException:" + e.getMessage());
				} catch (SAXException e) {
					Log.e(TAG, "SAXException:" + e.getMessage());

					Log.e(TAG, "URL:" + url);
				}
				if (doc != null) {
					doc.getDocumentElement().normalize();

					NodeList itemNodes = doc.getElementsByTagName(rootTag);

					System.out.println("ITEM NODE LENGTH :"
							+ itemNodes.getLength());

					for (int i = 0; i < itemNodes.getLength(); i++) {
						Node itemNode = itemNodes.item(i);
						if (itemNode.getNodeType() == Node.ELEMENT_NODE) {

							Element itemElement = (Element) itemNode;
							Class[] partypes = new Class[1];
							partypes[0] = Element.class;
							Constructor ct = cls.getConstructor(partypes);

							Object[] arglist = new Object[1];
							arglist[0] = itemElement;
							Object retobj = ct.newInstance(arglist);
							result.add(retobj);
							NodeList subitemNodes = itemElement
									.getElementsByTagName("suggestion");
							// One group per item, even when it has no suggestions, so
							// SimoVideo.getMovieIdList(i) lines up with item i.
							SimoSuggestion simosuggest = new SimoSuggestion();
							for (int j = 0; j < subitemNodes.getLength(); j++) {
								Node subitemNode = subitemNodes.item(j);
								if (subitemNode.getNodeType() == Node.ELEMENT_NODE) {
									Element subitemElement = (Element) subitemNode;

									// Suggestions are read with SimoVideo's tags name, movie_id
									// and thumb, the same tags as the item itself.
									String moviename = extractValueOf(
											subitemElement,
											SimoVideo.MOVIE_NAME);
									String movieid = extractValueOf(
											subitemElement,
											SimoVideo.MOVIE_ID);
									String moviethumb = extractValueOf(
											subitemElement,
											SimoVideo.MOVIE_THUMB);

									simosuggest.addMovieName(moviename);
									simosuggest.addMovieId(movieid);
									simosuggest.addMovieThumb(moviethumb);
								}
							}
							simoVideo.addSimoSuggestion(simosuggest);

						}
					}

				}
			}

		} catch (NullPointerException e) {
			Log.e(TAG, "Error:" + e.getMessage());
			e.printStackTrace();
		} catch (Exception e) {

		}
		return result;
	}

	/**
	 * Same parse as getResponseList, plus one TvShowEpisode group per item, built from its episode
	 * descendants. Creating SimoVideo first resets both static lists, so the suggestion list is
	 * empty afterwards.
	 */
	@SuppressWarnings("unchecked")
	private static ArrayList<Object> getTvShowsResponseList(String method,
			String url, String listTag, String rootTag, Class cls,
			List<NameValuePair> nameValuePairs) {
		ArrayList<Object> result = new ArrayList<Object>();

		SimoVideo simoVideo = new SimoVideo();

		try {
			String response;
			if (method.equals(METHOD_GET)) {
				response = executeHttpGet(url);

			} else {
				response = executeHttpPost(url, nameValuePairs);

			}
			if (response != null) {
				InputStream is = new ByteArrayInputStream(
						response.getBytes("UTF-8"));

				Document doc = null;
				DocumentBuilderFactory dbf = newDocumentBuilderFactory();
				try {
					DocumentBuilder db = dbf.newDocumentBuilder();
					doc = db.parse(is);
				} catch (ParserConfigurationException e) {
					Log.e(TAG, "ParserConfigurationException:" + e.getMessage());
				} catch (SAXException e) {
					Log.e(TAG, "SAXException:" + e.getMessage());

					Log.e(TAG, "URL:" + url);
				}
				if (doc != null) {
					doc.getDocumentElement().normalize();

					NodeList itemNodes = doc.getElementsByTagName(rootTag);
					for (int i = 0; i < itemNodes.getLength(); i++) {
						Node itemNode = itemNodes.item(i);
						if (itemNode.getNodeType() == Node.ELEMENT_NODE) {

							Element itemElement = (Element) itemNode;
							Class[] partypes = new Class[1];
							partypes[0] = Element.class;
							Constructor ct = cls.getConstructor(partypes);

							Object[] arglist = new Object[1];
							arglist[0] = itemElement;
							Object retobj = ct.newInstance(arglist);
							result.add(retobj);

							NodeList subitemNodes = itemElement
									.getElementsByTagName("episode");
							TvShowEpisode tvshowepisode = new TvShowEpisode();
							for (int j = 0; j < subitemNodes.getLength(); j++) {
								Node subitemNode = subitemNodes.item(j);
								if (subitemNode.getNodeType() == Node.ELEMENT_NODE) {
									Element subitemElement = (Element) subitemNode;

									String episodename = extractValueOf(
											subitemElement,
											SimoVideo.MOVIE_NAME);
									String episodeurl;
									// Same API-level split as movie URLs, except that above
									// Honeycomb the episode URL comes from episodeURL, while older
									// devices read mp4URL.
									if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
										episodeurl = extractValueOf(
												subitemElement, "episodeURL");
									} else {
										episodeurl = extractValueOf(
												subitemElement,
												SimoVideo.MOVIE_MP4URL);
									}
									// The episode ID comes from an episode_id child rather than
									// movie_id, so it does not collide with the show's own
									// movie_id.
									String episodeid = extractValueOf(
											subitemElement, "episode_id");

									tvshowepisode.addEpisodeName(episodename);
									tvshowepisode.addEpisodeUrl(episodeurl);
									tvshowepisode.addEpisodeId(episodeid);
								}
							}
							// Added even when the show has no episodes, so episode group i matches
							// result item i.
							simoVideo.addTvShowEpisodes(tvshowepisode);
						}

					}
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "Error:" + e.getMessage());
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Sends a GET with a new DefaultHttpClient each call and reads the body with the platform
	 * default charset. Lines are joined with their terminators dropped, so a body of "a", newline,
	 * "b" comes back as "ab". Request errors are printed and not rethrown.
	 */
	public static String executeHttpGet(String uri) throws Exception {
		System.out.println("URL : " + maskPassword(uri));
		BufferedReader r = null;
		StringBuilder sb = null;
		try {
			HttpGet req;
			req = new HttpGet(uri);
			// The request's string form contains the URI, so it is masked like the URL above.
			System.out.println("req : " + maskPassword(String.valueOf(req)));
			HttpClient client = new DefaultHttpClient();

			HttpResponse response = client.execute(req);
			r = new BufferedReader(new InputStreamReader(response.getEntity()
					.getContent()));
			sb = new StringBuilder();
			String s = null;
			System.out.println("s=" + s);
			while ((s = r.readLine()) != null) {
				sb.append(s);
			}
			System.out.println("s=" + s);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sb.toString();
	}

	public static String executeGet(String url) throws Exception {

		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(url);
			HttpResponse response = httpclient.execute(httppost);
			final HttpEntity entity = response.getEntity();
			entity.getContent();

		} catch (Exception e) {
			Log.e("log_tag", "Error in http connection " + e.toString());

		}

		return url;
	}

	/**
	 * Posts nameValuePairs as a form-encoded body and returns the reply lines joined without
	 * terminators. Protocol and I/O errors are logged and rethrown; getResponseList's general
	 * catch then swallows them and returns an empty list.
	 */
	public static String executeHttpPost(String url,
			List<NameValuePair> nameValuePairs) throws Exception {
		BufferedReader in = null;

		HttpClient client = new DefaultHttpClient();
		HttpPost request = new HttpPost(url);

		try {
			request.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			HttpResponse response = client.execute(request);

			in = new BufferedReader(new InputStreamReader(response.getEntity()
					.getContent()));
			StringBuilder sb = new StringBuilder();
			String line = "";

			while ((line = in.readLine()) != null) {
				sb.append(line);
			}
			return sb.toString();
		} catch (ClientProtocolException e) {
			Log.e(TAG, e.getMessage());
			throw e;
		} catch (IOException e) {
			Log.e(TAG, e.getMessage());
			throw e;
		}
	}

	/**
	 * Moves the cursor to its first row as a side effect, which the sort methods' do-while loops
	 * rely on; false means the cursor has no rows.
	 */
	public static boolean isRecordExist(Cursor cursor) {

		boolean status;

		if (cursor.moveToFirst()) {
			status = true;
		} else {
			status = false;
		}

		return status;

	}

}
