/*
 * Pairs a disorder label with a flag for whether it applies, defaulting the flag to false when
 * only the label is given, in the same shape as HealthAssessment.
 */
package com.bridelor.mycareplan.classes;

public class Wellness{
	private String disorder;
	private Boolean isDisorder;

	public Wellness(String disorder){
		this.disorder = disorder;
		this.isDisorder = false;
	}
	
	public Wellness(String disorder, Boolean isDisorder){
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
