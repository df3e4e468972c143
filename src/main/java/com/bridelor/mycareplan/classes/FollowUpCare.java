/*
 * Holds one follow-up care entry as four text values. They are set once in the constructor and
 * read back through getters, and no setter exists, so an entry does not change after it is built.
 */
package com.bridelor.mycareplan.classes;

/**
 * One follow-up care entry
 */
public class FollowUpCare {
	private String type;
	private String frequency;
	private String contact;
	private String otherDetail;

	public FollowUpCare(String type, String frequency, String contact, String otherDetail) {
		this.type = type;
		this.frequency = frequency;
		this.contact = contact;
		this.otherDetail = otherDetail;
	}

	public String getType() {
		return type;
	}

	public String getFrequency() {
		return frequency;
	}

	public String getContact() {
		return contact;
	}

	public String getOtherDetail() {
		return otherDetail;
	}
}
