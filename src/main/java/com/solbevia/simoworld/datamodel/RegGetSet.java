package com.solbevia.simoworld.datamodel;

/**
 * One registration (or status) answer of the server, as read by RegisterHandler and
 * ResponseStatusHandler.
 */
public class RegGetSet {

	/**
	 * Holds the raw text of <status>, untrimmed, or null if the element is absent.
	 */
	private String status;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
