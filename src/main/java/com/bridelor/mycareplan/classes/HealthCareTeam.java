package com.bridelor.mycareplan.classes;

/**
 * A member of the healthcare team, picked from the phone's contacts.
 * Two members are the same when they come from the same contact.
 */
public class HealthCareTeam {
	private int id;
	private String name;
	private String number;
	private String email;

	public HealthCareTeam() {
	}

	public HealthCareTeam(int id, String name, String number, String email) {
		this.id = id;
		this.name = name;
		this.number = number;
		this.email = email;
	}

	public int getID() {
		return id;
	}

	public void setID(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof HealthCareTeam && ((HealthCareTeam) other).id == id;
	}

	@Override
	public int hashCode() {
		return id;
	}
}
