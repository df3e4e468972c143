/*
 * Holds user-facing strings for follow-up care text, all public static and not final, so any code
 * can reassign them. COMMON_DESC_OF_WHEN_HOW_TEXT ends in a space and each EXTRA text is a
 * sentence ending, so joining them gives, for example, "Ask your oncologist to recommend a
 * schedule for mammograms."
 */
package com.bridelor.mycareplan.utility;

/*
Common strings which are used in one or more places

 */
public class CommonMessage {
      
	public static String							COMMON_DESC_OF_WHEN_HOW_TEXT="Ask your oncologist to recommend a schedule for ";
	
	public static String                            ONCOLOGY_VISIT_EXTRA_TEXT="follow-up visits.";
	
	public static String                            PHYSICAL_EXAM_EXTRA_TEXT="regular, physical exams.";
	
	public static String                            BONE_DENSITY_EXTRA_TEXT="bone density scans.";
	
	public static String                            IMAGING_EXTRA_TEXT="any follow-up imaging.";
    
	
	public static String							MAMMOGRAM_EXTRA_TEXT="mammograms.";
	
	public static String							PAP_SMEAR_EXTRA_TEXT="regular pap smears and pelvic exams.";
	
    public static String							PSA_RECTAL_EXTRA_TEXT="PSA and rectal exams.";
	
	public static String							COLONOSCOPY_EXTRA_TEXT="colonoscopies.";
    
	
	public static  String 			                 OTHER_TESTS_EXTRA_TEXT="these test(s).";
	
	
	/**
	 * Each FIRST text is a short title, paired with its DESC text as the full sentence.
	 */
	public static  String                            IMAGING_FIRST_TEXT="Recommended studies";
	
	public static  String                            IMAGING_DESC_TEXT="Ask your oncologist what imaging tests are recommended for you, e.g. x-ray, CT scan,... ";
	
	
	public static  String                            OTHER_TESTS_FIRST_TEXT="Tests";
	
	public static  String                            OTHER_TESTS_DESC_TEXT="Ask your oncologist what, if any, other tests you might need.";
	
}
