/*
 * Builds the option and message descriptors of the glossary export bridge from the texts in
 * MetaIntegrationGlossaryExportLiterals. Each BridgeOptionLiteral pairs a fixed option name and a
 * type with a name and a description literal; the File option also takes a default literal, while
 * the five boolean options take MBCM.BOOLEAN_ENUM and one of its values as default. Each
 * MessageLiteral pairs an ID with a literal and a level.
 */
package MITI.messages.MIRMetaIntegrationGlossary;

import MITI.literals.MetaIntegrationGlossaryExportLiterals;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.BridgeOptionLiteral.BridgeOptionType;
import MITI.util.text.MessageLiteral;

/**
 * All members are static constants built once when the class initializes; reading the literal
 * class's fields in these initializers makes that class initialize first.
 */
public class MBE_GLCVT {

	/**
	 * Same string as the collection name in MetaIntegrationGlossaryExportLiterals.
	 */
	private static final String PREFIX = "MetaIntegrationGlossaryExport";

	/**
	 * Returns the constant directly; there is no per-call work.
	 */
	public static String prefix() {
		return PREFIX;
	}

	//
	// Bridge Options
	//

	// File
	public static final BridgeOptionLiteral BP_FILE = new BridgeOptionLiteral("File", BridgeOptionType.FILE,
			MetaIntegrationGlossaryExportLiterals.BP_FILE_NAME, MetaIntegrationGlossaryExportLiterals.BP_FILE_DESC,
			MetaIntegrationGlossaryExportLiterals.BP_FILE_DEFAULT);

	// Skip physical relational objects
	public static final BridgeOptionLiteral BP_SKIP_PHYSICAL_OBJECTS = new BridgeOptionLiteral(
			"Skip physical relational objects", BridgeOptionType.BOOLEAN,
			MetaIntegrationGlossaryExportLiterals.BP_SKIP_PHYSICAL_OBJECTS_NAME,
			MetaIntegrationGlossaryExportLiterals.BP_SKIP_PHYSICAL_OBJECTS_DESC, MBCM.BOOLEAN_ENUM,
			MBCM.BOOLEAN_ENUM_VALUE_TRUE);

	// Skip physical relational objects with no description
	public static final BridgeOptionLiteral BP_SKIP_PHYSICAL_OBJECTS_NO_DESCRIPTION = new BridgeOptionLiteral(
			"Skip physical relational objects with no description", BridgeOptionType.BOOLEAN,
			MetaIntegrationGlossaryExportLiterals.BP_SKIP_PHYSICAL_OBJECTS_NO_DESCRIPTION_NAME,
			MetaIntegrationGlossaryExportLiterals.BP_SKIP_PHYSICAL_OBJECTS_NO_DESCRIPTION_DESC, MBCM.BOOLEAN_ENUM,
			MBCM.BOOLEAN_ENUM_VALUE_TRUE);

	// Case sensitive
	public static final BridgeOptionLiteral BP_CASE_SENSITIVE = new BridgeOptionLiteral("Case sensitive",
			BridgeOptionType.BOOLEAN, MetaIntegrationGlossaryExportLiterals.BP_CASE_SENSITIVE_NAME,
			MetaIntegrationGlossaryExportLiterals.BP_CASE_SENSITIVE_DESC, MBCM.BOOLEAN_ENUM,
			MBCM.BOOLEAN_ENUM_VALUE_TRUE);

	// Merge identically named terms
	public static final BridgeOptionLiteral BP_MERGE_TERMS = new BridgeOptionLiteral("Merge identically named terms",
			BridgeOptionType.BOOLEAN, MetaIntegrationGlossaryExportLiterals.BP_MERGE_TERMS_NAME,
			MetaIntegrationGlossaryExportLiterals.BP_MERGE_TERMS_DESC, MBCM.BOOLEAN_ENUM,
			MBCM.BOOLEAN_ENUM_VALUE_TRUE);

	// Skip hidden objects
	public static final BridgeOptionLiteral BP_SKIP_HIDDEN_OBJECTS = new BridgeOptionLiteral("Skip hidden objects",
			BridgeOptionType.BOOLEAN, MetaIntegrationGlossaryExportLiterals.BP_SKIP_HIDDEN_OBJECTS_NAME,
			MetaIntegrationGlossaryExportLiterals.BP_SKIP_HIDDEN_OBJECTS_DESC, MBCM.BOOLEAN_ENUM,
			MBCM.BOOLEAN_ENUM_VALUE_FALSE);

	//
	// Messages
	//

	public static final MessageLiteral PROCESSING_MODEL = new MessageLiteral("MBE_GLCVT_S0001",
			MetaIntegrationGlossaryExportLiterals.PROCESSING_MODEL, MessageLiteral.MessageLevel.STATUS);
	/**
	 * Message IDs take the class name plus a sequence number, so a new message needs an ID not
	 * used above; both messages here are STATUS level.
	 */
	public static final MessageLiteral LOADING_PROFILES = new MessageLiteral("MBE_GLCVT_S0002",
			MetaIntegrationGlossaryExportLiterals.LOADING_PROFILES, MessageLiteral.MessageLevel.STATUS);
}
