/*
 * Holds one assessment entry: a disorder label and a flag for whether it applies, which the
 * wellness list toggles through setIsDisorder.
 */
package com.bridelor.mycareplan.classes;

/**
 * HealthAssessment class used to store the values present in assessment list
 */
public class HealthAssessment {
	private String disorder;
	private Boolean isDisorder;

	public HealthAssessment(String disorder){
		this.disorder = disorder;
		// An entry built from a label alone starts unselected.
		this.isDisorder = false;
	}

	public HealthAssessment(String disorder, Boolean isDisorder){
		this.disorder = disorder;
		this.isDisorder = isDisorder;
	}

	public String getDisorder() {
		return disorder;
	}

	public void setDisorder(String disorder) {
		this.disorder = disorder;
	}

	public Boolean getIsDisorder() {
		return isDisorder;
	}

	public void setIsDisorder(Boolean isDisorder) {
		this.isDisorder = isDisorder;
	}
}
