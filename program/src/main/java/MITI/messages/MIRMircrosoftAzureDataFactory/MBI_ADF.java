/*
 * Declares, as static constants, the bridge options and the coded messages for a data factory
 * import, plus a fixed prefix string returned by prefix(). Each option pairs a display label and
 * an option type with a name, description and default taken from
 * MicrosoftAzureDataFactoryImportLiterals. Each message pairs an identifier string with text from
 * that same class and a message level. The class holds no instance state: all members are static,
 * and the constants are built once when the class is first initialized.
 */
package MITI.messages.MIRMircrosoftAzureDataFactory;

import MITI.literals.MicrosoftAzureDataFactoryImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

public class MBI_ADF {
	/**
	 * The shown code reads this only through prefix(); the message identifiers below carry their
	 * own MBI_ADF_ strings and do not use it.
	 */
	private static final String PREFIX = "MicrosoftAzureDataFactoryImport" ;

	/**
	 * Returns the same constant on every call; nothing here can assign it, so the value cannot
	 * change at runtime.
	 */
	public static String prefix() {
		return PREFIX ;
	}

	/*
	 * ***********************************************
	 * Information content messages
	 * ***********************************************
	 */

	// bridge params
	public static final BridgeOptionLiteral BP_CLIENT_ID = new BridgeOptionLiteral("Application (client) ID",
			BridgeOptionLiteral.BridgeOptionType.STRING, MicrosoftAzureDataFactoryImportLiterals.BP_CLIENT_ID_NAME,
			MicrosoftAzureDataFactoryImportLiterals.BP_CLIENT_ID_DESC,
			MicrosoftAzureDataFactoryImportLiterals.BP_CLIENT_ID_DEFAULT) ;
	/**
	 * The only option typed PASSWORD rather than STRING or REPOSITORY_SUBSET; its default also
	 * comes from the literals class, like every other option.
	 */
	public static final BridgeOptionLiteral BP_CLIENT_SECRET = new BridgeOptionLiteral("Client secret",
			BridgeOptionLiteral.BridgeOptionType.PASSWORD, MicrosoftAzureDataFactoryImportLiterals.BP_CLIENT_SECRET_NAME,
			MicrosoftAzureDataFactoryImportLiterals.BP_CLIENT_SECRET_DESC,
			MicrosoftAzureDataFactoryImportLiterals.BP_CLIENT_SECRET_DEFAULT) ;
	/**
	 * The constructor arguments keep one order for every option here: display label, option type,
	 * then name, description and default constants.
	 */
	public static final BridgeOptionLiteral BP_TENANT_ID = new BridgeOptionLiteral("Directory (tenant) ID",
			BridgeOptionLiteral.BridgeOptionType.STRING, MicrosoftAzureDataFactoryImportLiterals.BP_TENANT_ID_NAME,
			MicrosoftAzureDataFactoryImportLiterals.BP_TENANT_ID_DESC,
			MicrosoftAzureDataFactoryImportLiterals.BP_TENANT_ID_DEFAULT) ;
	public static final BridgeOptionLiteral BP_SUBSCRIPTION_ID = new BridgeOptionLiteral("Subscription ID",
			BridgeOptionLiteral.BridgeOptionType.STRING, MicrosoftAzureDataFactoryImportLiterals.BP_SUBSCRIPTION_ID_NAME,
			MicrosoftAzureDataFactoryImportLiterals.BP_SUBSCRIPTION_ID_DESC,
			MicrosoftAzureDataFactoryImportLiterals.BP_SUBSCRIPTION_ID_DEFAULT) ;
	/**
	 * The arguments are split across lines only for layout; the order and sources match the other
	 * options.
	 */
	public static final BridgeOptionLiteral BP_RESOURCE_GROUPS_FILTER = new BridgeOptionLiteral(
			"Resource Groups",
			BridgeOptionLiteral.BridgeOptionType.STRING,
			MicrosoftAzureDataFactoryImportLiterals.BP_RESOURCE_GROUPS_FILTER_NAME,
			MicrosoftAzureDataFactoryImportLiterals.BP_RESOURCE_GROUPS_FILTER_DESC,
			MicrosoftAzureDataFactoryImportLiterals.BP_RESOURCE_GROUPS_FILTER_DEFAULT) ;
	/**
	 * The only option typed REPOSITORY_SUBSET; the rest are STRING apart from the client secret.
	 */
	public static final BridgeOptionLiteral BP_IMPORT_ITEMS = new BridgeOptionLiteral("Items to import",
			BridgeOptionLiteral.BridgeOptionType.REPOSITORY_SUBSET, MicrosoftAzureDataFactoryImportLiterals.BP_IMPORT_ITEMS_NAME,
			MicrosoftAzureDataFactoryImportLiterals.BP_IMPORT_ITEMS_DESC,
			MicrosoftAzureDataFactoryImportLiterals.BP_IMPORT_ITEMS_DEFAULT) ;
	/**
	 * Last bridge option; a new option follows the same five-argument pattern and draws its name,
	 * description and default from the literals class.
	 */
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral("Miscellaneous",
			BridgeOptionLiteral.BridgeOptionType.STRING, MicrosoftAzureDataFactoryImportLiterals.BP_MISCELLANEOUS_NAME,
			MicrosoftAzureDataFactoryImportLiterals.BP_MISCELLANEOUS_DESC,
			MicrosoftAzureDataFactoryImportLiterals.BP_MISCELLANEOUS_DEFAULT) ;

	// other messages
	public static final MessageLiteral ERROR_COULD_NOT_LOGIN = new MessageLiteral(
			"MBI_ADF_E0001",
			MicrosoftAzureDataFactoryImportLiterals.ERROR_COULD_NOT_LOGIN,
			MessageLiteral.MessageLevel.ERROR) ;

	/**
	 * Each message takes its arguments in this order: identifier string, text constant from the
	 * literals class, then a MessageLiteral.MessageLevel value.
	 */
	public static final MessageLiteral WARNING_FAILED_TO_DUMP = new MessageLiteral(
			"MBI_ADF_W0002",
			MicrosoftAzureDataFactoryImportLiterals.WARNING_FAILED_TO_DUMP,
			MessageLiteral.MessageLevel.WARNING) ;

	/**
	 * The shown identifiers are all distinct strings, so a message added here needs an identifier
	 * not already used in this class.
	 */
	public static final MessageLiteral ERROR_SERVICE_REQUEST_FAILED = new MessageLiteral(
			"MBI_ADF_E0003",
			MicrosoftAzureDataFactoryImportLiterals.ERROR_SERVICE_REQUEST_FAILED,
			MessageLiteral.MessageLevel.ERROR) ;

	public static final MessageLiteral ERROR_READING_RESPONSE_VALUE = new MessageLiteral(
			"MBI_ADF_E0004",
			MicrosoftAzureDataFactoryImportLiterals.ERROR_READING_RESPONSE_VALUE,
			MessageLiteral.MessageLevel.ERROR) ;

	/**
	 * The level comes only from the third argument, not from the identifier text.
	 */
	public static final MessageLiteral WARNING_INVALID_ITEM_ID = new MessageLiteral(
			"MBI_ADF_E0005",
			MicrosoftAzureDataFactoryImportLiterals.WARNING_INVALID_ITEM_ID,
			MessageLiteral.MessageLevel.WARNING) ;

	/**
	 * The only message at FATAL level; the others use ERROR, WARNING or STATUS.
	 */
	public static final MessageLiteral FATAL_BRIDGE_ERROR = new MessageLiteral(
			"MBI_ADF_F0006",
			MicrosoftAzureDataFactoryImportLiterals.FATAL_BRIDGE_ERROR,
			MessageLiteral.MessageLevel.FATAL) ;

	/**
	 * One of four STATUS-level messages, together with the pipeline activity, dataflow and trigger
	 * messages.
	 */
	public static final MessageLiteral STATUS_IMPORTING_PIPELINE = new MessageLiteral(
			"MBI_ADF_S0007",
			MicrosoftAzureDataFactoryImportLiterals.STATUS_IMPORTING_PIPELINE,
			MessageLiteral.MessageLevel.STATUS) ;

	public static final MessageLiteral STATUS_IMPORTING_PIPELINE_ACTIVITY = new MessageLiteral(
			"MBI_ADF_S0008",
			MicrosoftAzureDataFactoryImportLiterals.STATUS_IMPORTING_PIPELINE_ACTIVITY,
			MessageLiteral.MessageLevel.STATUS) ;

	public static final MessageLiteral STATUS_IMPORTING_DATAFLOW = new MessageLiteral(
			"MBI_ADF_S0009",
			MicrosoftAzureDataFactoryImportLiterals.STATUS_IMPORTING_DATAFLOW,
			MessageLiteral.MessageLevel.STATUS) ;

	/**
	 * One of four WARNING-level messages in this class.
	 */
	public static final MessageLiteral WARNING_SCRIPT_FUNCTION = new MessageLiteral(
			"MBI_ADF_W0010",
			MicrosoftAzureDataFactoryImportLiterals.WARNING_SCRIPT_FUNCTION,
			MessageLiteral.MessageLevel.WARNING) ;

	/**
	 * One of five ERROR-level messages, counting the login, service request, response value,
	 * entity and pipeline activity messages, and the one below.
	 */
	public static final MessageLiteral ERROR_ENTITY_IMPORT = new MessageLiteral(
			"MBI_ADF_E0011",
			MicrosoftAzureDataFactoryImportLiterals.ERROR_ENTITY_IMPORT,
			MessageLiteral.MessageLevel.ERROR) ;

	public static final MessageLiteral ERROR_PIPELINE_ACTIVITY_IMPORT = new MessageLiteral(
			"MBI_ADF_E0012",
			MicrosoftAzureDataFactoryImportLiterals.ERROR_PIPELINE_ACTIVITY_IMPORT,
			MessageLiteral.MessageLevel.ERROR) ;
	
	public static final MessageLiteral ERROR_ARM_TEMPLATE_IMPORT = new MessageLiteral(
			"MBI_ADF_E0013",
			MicrosoftAzureDataFactoryImportLiterals.ERROR_ARM_TEMPLATE_IMPORT,
			MessageLiteral.MessageLevel.ERROR) ;

	public static final MessageLiteral WARNING_TRANSFORMATION_TYPE_NOT_SUPPORTED = new MessageLiteral(
			"MBI_ADF_W0014",
			MicrosoftAzureDataFactoryImportLiterals.WARNING_TRANSFORMATION_TYPE_NOT_SUPPORTED,
			MessageLiteral.MessageLevel.WARNING) ;

	/**
	 * Last constant in the class; a new message is added after it with its own identifier, text
	 * constant and level.
	 */
	public static final MessageLiteral STATUS_IMPORTING_TRIGGER = new MessageLiteral(
			"MBI_ADF_S00015",
			MicrosoftAzureDataFactoryImportLiterals.STATUS_IMPORTING_TRIGGER,
			MessageLiteral.MessageLevel.STATUS) ;
	
}
