/*
 * Declares the user-facing text for the Azure Data Factory import bridge as keyed literals in one
 * collection. It covers the bridge description, the name, description and default for each bridge
 * parameter, and the status, warning and error messages. Messages carry numbered placeholders such
 * as {0} that callers fill in by position.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Text Literals for Bridge Microsoft Azure Data Factory Import Bridge
*/
public class MicrosoftAzureDataFactoryImportLiterals extends TextLiteralCollection {

	/**
	 * Private so that the instance held in COLLECTION is the only one; the string passed up names
	 * the collection the keys below belong to.
	 */
	private MicrosoftAzureDataFactoryImportLiterals () {
		super ("MicrosoftAzureDataFactoryImport");
	}
	
	/**
	 * Must stay above the literals: static fields initialize in textual order, and each
	 * COLLECTION.new TextLiteral call throws NullPointerException if this instance does not exist
	 * yet.
	 */
	private static TextLiteralCollection COLLECTION = new MicrosoftAzureDataFactoryImportLiterals ();
	
	/* User Literals */
	public static final TextLiteral BRIDGE_SPEC_MICROSOFTAZUREDATAFACTORY_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral ("bridge_spec_microsoftazuredatafactory_import_description",
			"Reads Azure Data Factory using REST API.\n\n"
			+ "${BridgeLib.bridge_spec_common_requirements_header}\n"
			+ "n/a\n"
			+ " \n"
			+ "${BridgeLib.bridge_spec_common_faq_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_limitations_header}\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_support_header} \"\"");
	
	/**
	 * Each parameter gets three literals whose keys share a prefix and end in _name, _desc and
	 * _default: the display name, the help text and the initial value.
	 */
	public static final TextLiteral BP_CLIENT_ID_NAME = COLLECTION.new TextLiteral ("bp_client_id_name", "Application (client) ID");
	public static final TextLiteral BP_CLIENT_ID_DESC = COLLECTION.new TextLiteral ("bp_client_id_desc", "Application (client) ID as registered in Azure Active Directory - App registrations.");
	public static final TextLiteral BP_CLIENT_ID_DEFAULT = COLLECTION.new TextLiteral ("bp_client_id_default", "");
	
	public static final TextLiteral BP_CLIENT_SECRET_NAME = COLLECTION.new TextLiteral ("bp_client_secret_name", "Client secret");
	public static final TextLiteral BP_CLIENT_SECRET_DESC = COLLECTION.new TextLiteral ("bp_client_secret_desc", " \"A secret string that the application uses to prove its identity when requesting a token. Also can be referred to as application password.\"");
	public static final TextLiteral BP_CLIENT_SECRET_DEFAULT = COLLECTION.new TextLiteral ("bp_client_secret_default", "");
	
	public static final TextLiteral BP_TENANT_ID_NAME = COLLECTION.new TextLiteral ("bp_tenant_id_name", "Directory (tenant) ID");
	public static final TextLiteral BP_TENANT_ID_DESC = COLLECTION.new TextLiteral ("bp_tenant_id_desc", "Directory ID");
	public static final TextLiteral BP_TENANT_ID_DEFAULT = COLLECTION.new TextLiteral ("bp_tenant_id_default", "");
	
	public static final TextLiteral BP_SUBSCRIPTION_ID_NAME = COLLECTION.new TextLiteral ("bp_subscription_id_name", "Subscription ID");
	public static final TextLiteral BP_SUBSCRIPTION_ID_DESC = COLLECTION.new TextLiteral ("bp_subscription_id_desc", "Subscription ID");
	public static final TextLiteral BP_SUBSCRIPTION_ID_DEFAULT = COLLECTION.new TextLiteral ("bp_subscription_id_default", "");
	
	public static final TextLiteral BP_RESOURCE_GROUPS_FILTER_NAME = COLLECTION.new TextLiteral ("bp_resource_groups_filter_name", "Resource Groups");
	/**
	 * The help text gives the list form: names separated by semicolons, as in resource1;resource2.
	 */
	public static final TextLiteral BP_RESOURCE_GROUPS_FILTER_DESC = COLLECTION.new TextLiteral ("bp_resource_groups_filter_desc", "List of resource group to browse in order to select 'Items to import' \n" +
		"When empty, ${BridgeLib.import_bridge_name} will import all available factories, e.g.\nresource1;resource2");
	public static final TextLiteral BP_RESOURCE_GROUPS_FILTER_DEFAULT = COLLECTION.new TextLiteral ("bp_resource_groups_filter_default", "");
	
	public static final TextLiteral BP_IMPORT_ITEMS_NAME = COLLECTION.new TextLiteral ("bp_import_items_name", "Items to import");
	/**
	 * The help text points to BP_RESOURCE_GROUPS_FILTER as the fallback when this parameter is
	 * empty.
	 */
	public static final TextLiteral BP_IMPORT_ITEMS_DESC = COLLECTION.new TextLiteral ("bp_import_items_desc", "Items to import. It could be any mix of Data Factory, Trigger, Pipeline or DataFlow\n" +
		"When empty, ${BridgeLib.import_bridge_name} will use 'Resource Groups' parameter to import all their data factories");
	public static final TextLiteral BP_IMPORT_ITEMS_DEFAULT = COLLECTION.new TextLiteral ("bp_import_items_default", "");
	
	public static final TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral ("bp_miscellaneous_name", "Miscellaneous");
	/**
	 * The doubled backslashes are Java escapes, so the example path reads C:\test\restoreDir with
	 * single backslashes.
	 */
	public static final TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral ("bp_miscellaneous_desc", "${BridgeLib.bp_misc_common_etl_import_options}"
		+ "\n\nOTHER OPTIONS\n" 
		+ "-restore <backup directory path>\n" 
		+ "Specify the backup directory to be restored, e.g.\n" 
		+ "-restore  C:\\test\\restoreDir");
	public static final TextLiteral BP_MISCELLANEOUS_DEFAULT = COLLECTION.new TextLiteral ("bp_miscellaneous_default", "");
	
	
	/* Internal Literals */
	public static final TextLiteral MSG_DBG = COLLECTION.new TextLiteral ("msg_dbg", "{0}");
	
	/**
	 * Two arguments: {0} appears as the code and {1} in quotes as the reason.
	 */
	public static final TextLiteral ERROR_COULD_NOT_LOGIN = COLLECTION.new TextLiteral ("error_could_not_login", "Could not login. Code {0}. Reason '{1}'");
	public static final TextLiteral WARNING_FAILED_TO_DUMP = COLLECTION.new TextLiteral ("warning_failed_to_dump", "Failed to dump into {0}. Error {1}");
	
	
	/**
	 * Four arguments in order: the first two appear together in quotes, {2} after Code and {3}
	 * after Reason.
	 */
	public static final TextLiteral ERROR_SERVICE_REQUEST_FAILED = COLLECTION.new TextLiteral ("error_service_request_failed", "Service request failed '{0} {1} '. Code {2}. Reason {3}.");
	/**
	 * Takes the same first two arguments as the service request error, then {2} for the value that
	 * could not be read and {3} for the exception, each set off by the embedded line breaks.
	 */
	public static final TextLiteral ERROR_READING_RESPONSE_VALUE = COLLECTION.new TextLiteral ("error_reading_response_value", "Service request failed '{0} {1}\n'. Failed read value\n{2}.\n\nException {3}.");
	
	public static final TextLiteral WARNING_INVALID_ITEM_ID = COLLECTION.new TextLiteral ("warning_invalid_item_id", "Item id '{0}' is invalid. Skipped.");
	
	public static final TextLiteral FATAL_BRIDGE_ERROR = COLLECTION.new TextLiteral ("fatal_bridge_error", "Fatal bridge error '{0}'");
	
	/**
	 * Status messages take the name of the item being imported as {0}; the activity form adds a
	 * second value in parentheses.
	 */
	public static final TextLiteral STATUS_IMPORTING_PIPELINE = COLLECTION.new TextLiteral ("status_importing_pipeline", "Importing pipeline '{0}'");
	
	public static final TextLiteral STATUS_IMPORTING_PIPELINE_ACTIVITY = COLLECTION.new TextLiteral ("status_importing_pipeline_activity", "Importing activity '{0}' ({1})");
	
	public static final TextLiteral STATUS_IMPORTING_DATAFLOW = COLLECTION.new TextLiteral ("status_importing_dataflow", "Importing dataflow '{0}'");
	
	
	public static final TextLiteral WARNING_SCRIPT_FUNCTION = COLLECTION.new TextLiteral ("warning_script_function", "Can not parse script function '{0}'");
	
	/**
	 * The entity form takes a kind as {0} and a quoted name as {1}; the activity form takes a name
	 * and a detail; the template form takes one quoted value.
	 */
	public static final TextLiteral ERROR_ENTITY_IMPORT = COLLECTION.new TextLiteral ("error_entity_import", "Failed to import {0} '{1}'");
	public static final TextLiteral ERROR_PIPELINE_ACTIVITY_IMPORT = COLLECTION.new TextLiteral ("error_pipeline_activity_import", "Failed to import activity '{0}'. {1}");
	public static final TextLiteral ERROR_ARM_TEMPLATE_IMPORT = COLLECTION.new TextLiteral ("error_arm_template_import", "Failed to read ARM template '{0}'.");
	
	
	
	/**
	 * One argument, the unsupported type; the text warns that lineage may be wrong.
	 */
	public static final TextLiteral WARNING_TRANSFORMATION_TYPE_NOT_SUPPORTED = COLLECTION.new TextLiteral ("warning_transformation_type_not_supported", "Transformation type '{0}' is not supported. Lineage might be incorrect.");


	public static final TextLiteral STATUS_IMPORTING_TRIGGER = COLLECTION.new TextLiteral ("status_importing_trigger", "Importing trigger '{0}'");
	
	
}
