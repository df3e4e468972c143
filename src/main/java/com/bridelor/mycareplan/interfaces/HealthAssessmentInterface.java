package com.bridelor.mycareplan.interfaces;

/**
 * Interface to get value of Helth Assessment from Helth Assessment Items
 */
public interface HealthAssessmentInterface {
  
  /**
   * Implementers receive the string; the method name is shared by several interfaces.
   */
  void getHelthAssessmentString(String helthAssessmentString);

}
