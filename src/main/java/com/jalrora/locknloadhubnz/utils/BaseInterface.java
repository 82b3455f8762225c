/*
 * Shared constants for menu identifiers, a preference key and field name strings; a class that
 * implements it, as AppSession does, can use them unqualified.
 */
package com.jalrora.locknloadhubnz.utils;

public interface BaseInterface {

	
	public static final String ADD = "add";
	
	/**
	 * Menu ids run consecutively from 10001 to 10007 and are all distinct.
	 */
	public static final int MENU_TIME_SHEET = 10001;
	public static final int MENU_HEALTH_SAFETY = 10002;
	public static final int MENU_RECORD_OF_WORK = 10003;
	public static final int MENU_PROFILE = 10004;
	public static final int MENU_ADD_JOB = 10005;
	public static final int MENU_STAFF_TRAINING = 10006;
	public static final int MENU_CONTACT_US = 10007;

	/**
	 * AppSession uses this as the preference key for the checklist permission, stored tenth by
	 * storeLoginPermissions.
	 */
	public static final String SAFETY_INSPECTION_CHECK_LIST = "inspection_checklist";
	
	public static final String PN_ID = "id";
	public static final String PN_NAME = "name";
	
	public static final String PN_TYPE = "type";
	public static final String PN_VALUE = "value";
	public static final String PN_REMOVE_SIGN_ID = "remove_sign_id";
	
	public static final String PN_SUBCONTRACTOR_ID = "subcontractor_id";
	public static final String PN_SUBCONTRACTOR_NAME = "subcontractor_name";
	public static final String PN_SUBCONTRACTOR_SIGN = "subcontractor_sign";
	public static final String PN_SUBCONTRACTOR_DATA = "subcontractor_data";
	public static final String PN_SUBCONTRACTOR_DATE = "subcontractor_date";
	
	
}
