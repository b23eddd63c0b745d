package com.solbevia.simoworld.twittershare;

/**
 * Twitter settings. The app's Twitter key and secret are not in the tree; these are placeholders
 * to be replaced with the registered app's values.
 */
public class Const {
	/**
	 * None of these fields are final, so any code can reassign them at run time.
	 */
	public static String PREFERENCE_NAME = "twitter_oauth";
	public static String CONSUMER_KEY = "SIMOWORLD_CONSUMER_KEY";
	public static String CONSUMER_SECRET = "SIMOWORLD_CONSUMER_SECRET";
}
