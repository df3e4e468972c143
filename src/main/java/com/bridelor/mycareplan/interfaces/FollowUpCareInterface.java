package com.bridelor.mycareplan.interfaces;

/**
 * This interface used to get Imaging ,Other test and   Radiation therapy  from fragments
 */
public interface FollowUpCareInterface {
 
  /**
   * Implementers receive the string; the method name is shared by several interfaces.
   */
  void getHelthAssessmentString(String helthAssessmentString);

}
