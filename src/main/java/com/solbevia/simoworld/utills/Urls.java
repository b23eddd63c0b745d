package com.solbevia.simoworld.utills;

import com.solbevia.simoworld.datamodel.SimoServerInterface;

/**
 * Server URLs that callers append their query to, on SimoServerInterface's server setting and API
 * root.
 */
public class Urls {

	private static final String API_URL = SimoServerInterface.URL_PLAYER_INFO.substring(0,
			SimoServerInterface.URL_PLAYER_INFO.lastIndexOf('/'));

	// Followed by "&username=…&password=…" or "&username=…&fb=true".
	public static final String getSubscriptionInfonew = API_URL + "/subscriptioninfo";

	// Followed directly by "member_type=…&user_id=…&…".
	public static final String playerInfoUrl = SimoServerInterface.URL_PLAYER_INFO + "&";

	// Followed directly by the encoded device id, then "&assetid=…&…".
	public static final String updateRental = API_URL + "/updaterental&device_id=";

	public static final String DEVICE_TYPE = SimoServerInterface.DEVICE_TYPE;
}
