package com.bridelor.mycareplan.interfaces;

/**
 * Interface to get Pathologic Stages values from fragments
 *
 */
public interface PathologicStageInterface {
	
	/**
	 * The value is named as an index but is passed as a String.
	 */
	void getHelthAssessmentString(String pathologicStageIndex);

}
