package com.solbevia.simoworld.datamodel;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP GET used for the reports sent to the server; callers run it off the main thread.
 */
public class HttpRequest {

	/** Sends a GET to the url and returns the response body; any failure is thrown. */
	public String sendGet(String url) throws Exception {
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		con.setRequestMethod("GET");

		// An error status makes getInputStream throw, so callers see server errors as exceptions.
		BufferedReader in = new BufferedReader(new InputStreamReader(
				con.getInputStream(), "UTF-8"));
		StringBuilder response = new StringBuilder();
		String line;
		while ((line = in.readLine()) != null) {
			// readLine drops line breaks, so a multi-line body comes back joined on one line.
			response.append(line);
		}
		in.close();
		return response.toString();
	}
}
