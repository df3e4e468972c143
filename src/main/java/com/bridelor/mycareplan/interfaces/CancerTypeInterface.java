package com.bridelor.mycareplan.interfaces;

/**
 * Interface to get values of Cancer type from fragments.
 */
public interface CancerTypeInterface {
	/**
	 * 
	 * @param TypeOfCancerIndex index which is used to get value of Cancer Name and value
	 */
	void getHelthAssessmentString(String TypeOfCancerIndex);

}
