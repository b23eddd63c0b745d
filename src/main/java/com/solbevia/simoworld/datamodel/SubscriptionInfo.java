package com.solbevia.simoworld.datamodel;

/**
 * One <subscription> of the server's subscription answer. Status "OK" means the user is entitled
 * to paid titles; any other status is the text shown to the user.
 */
public class SubscriptionInfo {

	/**
	 * Each field holds raw element text, or null when its element is absent.
	 */
	private String status;
	private String subscriberType;
	private String transactionId;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getSubscriberType() {
		return subscriberType;
	}

	public void setSubscriberType(String subscriberType) {
		this.subscriberType = subscriberType;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}
}
