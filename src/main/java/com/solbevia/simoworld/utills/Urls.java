package com.solbevia.simoworld.utills;

/**
 * Server URLs that callers append their query to. They are built on the same server setting
 * (the system property simo.server) and API root as SimoServerInterface's URLs.
 */
public class Urls {

	private static final String API_URL = System.getProperty("simo.server",
			"http://www.videoportal.example") + "/subscribers/index.php?route=api";

	// Followed by "&username=…&password=…" or "&username=…&fb=true".
	public static final String getSubscriptionInfonew = API_URL + "/subscriptioninfo";

	// Followed directly by "member_type=…&user_id=…&…".
	public static final String playerInfoUrl = API_URL + "/playerInfo&";

	// Followed directly by the encoded device id, then "&assetid=…&…".
	public static final String updateRental = API_URL + "/updaterental&device_id=";

	// The device SimoServerInterface reports (its DEVICE_TYPE).
	public static final String DEVICE_TYPE = "Nook";
}
