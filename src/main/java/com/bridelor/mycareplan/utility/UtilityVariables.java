package com.bridelor.mycareplan.utility;

/*
Names, keys and HTML parts shared by the screens. The labels equal, ignoring
case, the labels of the data file mycareplan.txt and the names the screens
save their values under.
 */
public class UtilityVariables {

	// Sections of the data file, also the screens' titles
	public static final String ASSESMENT_TEXT = "Health assessment";
	public static final String TREATMENT_SUMMARY_TEXT = "Treatment summary";
	public static final String FOLLOUPCARE_TEXT = "Follow-up care";

	// Treatment summary items
	public static final String CANCER_TYPE_TEXT = "Cancer type";
	public static final String LOCATION_TEXT = "Location";
	public static final String PATHOLOGIC_STAGE_TEXT = "Pathologic stage";
	public static final String TNM_STAGING_TEXT = "TNM staging";
	public static final String HISTOLOGY_TEXT = "Histology";
	public static final String SURGERY_TEXT = "Surgery";
	public static final String REGIMEN_TEXT = "Regimen";
	public static final String CLINICAL_TEXT = "Clinical trial";
	public static final String TREATMENT_TEXT = "Treatment goal";
	public static final String RESPONSE_TEXT = "Response";
	public static final String SERIOUS_TOXICITIES_TEXT = "Serious toxicities";
	public static final String RADIATION_TEXT = "Radiation therapy";

	// Follow-up care items
	public static final String ONCOLOGY_VISIT_TEXT = "Oncology visit";
	public static final String PHYSICAL_EXAM_TEXT = "Physical exam";
	public static final String BONE_DENSITY_TEXT = "Bone density";
	public static final String IMAGING_TEXT = "Imaging";
	public static final String MAMMOGRAM_TEXT = "Mammogram";
	public static final String PAP_SMEAR_TEXT = "Pap smear";
	public static final String PSA_RECTAL_TEXT = "PSA and rectal exam";
	public static final String COLONOSCOPY_TEXT = "Colonoscopy";
	public static final String OTHER_TESTS_TEXT = "Other tests";
	public static final String WELLNESS_TEST = "Wellness";

	// DataType words of the data file
	public static final String SINGLE_TEXT = "Single";
	public static final String MULTIPLE_TEXT = "Multiple";
	public static final String SWITCH_TEXT = "Switch";

	// Intent keys
	public static final String KEY_POSITION = "position";
	public static final String KEY_CURRENT_ITEM_TEXT = "current_item_text";
	public static final String SUMMARYTYPE = "summary_type";
	public static final String KEY_HEADER_TEXT = "header_text";

	// HTML parts of the preview and the PDF
	public static final String HEADER_TEXT = "<html><body><p>Date: ";
	public static String HEADER_DATE_TEXT = "";
	public static final String AFTER_HEADER_DATE_TEXT = "</p>";
	public static final String TABLE_TEXT = "<p><span style=\"font-weight:bold\">";
	public static String TABLE_NAME_HEADER_TEXT = "";
	public static final String CLOSING_SPAN_TEXT = "</span></p>";
	public static final String AFTER_TABLE_NAME_HEADER_TEXT = "<table border=\"1\" width=\"100%\">";
	public static final String BEFORE_FIRST_ROW_FIRST_COLOUMN_TEXT = "<tr><td>";
	public static final String AFTER_FIRST_ROW_FIRST_COLOUMN_TEXT = "</td><td>";
	public static final String AFTER_FIRST_ROW_SECOND_COLOUMN_TEXT = "</td></tr>";
	public static final String CLOSING_TABLE_TEXT = "</table>";
	public static final String BEFORE_LAST_TEXT = "<p></p>";
	public static final String LAST_TEXT = "</body></html>";
}
