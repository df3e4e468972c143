package com.bridelor.mycareplan.classes;

/**
 * One entry of the treatment summary table: the item's label and its saved value
 */
public class TreatmentSummary {
	private String summaryType;
	private String description;

	public TreatmentSummary(String summaryType, String description) {
		this.summaryType = summaryType;
		this.description = description;
	}

	public String getSummaryType() {
		return summaryType;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
