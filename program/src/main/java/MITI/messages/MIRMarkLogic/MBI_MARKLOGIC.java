/*
 * Declares the MarkLogic import bridge's option and message constants as static fields built once
 * when the class loads. The option fields pair a fixed label and option type with name,
 * description and default texts taken from MarkLogicImportLiterals. The driver version option is
 * built from an enumeration of driver choices declared just above it. The message fields pair a
 * code with a text and a severity level.
 */
package MITI.messages.MIRMarkLogic;

import MITI.literals.MarkLogicImportLiterals;
import MITI.util.text.BridgeEnumerationLiteral;
import MITI.util.text.BridgeOptionEnumerationLiteral;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.BridgeOptionLiteral.BridgeOptionType;
import MITI.util.text.MessageLiteral;
import MITI.util.text.MessageLiteral.MessageLevel;
import MITI.util.text.TextLiteralCollection;

public class MBI_MARKLOGIC
{
	private static final String PREFIX = "MarkLogicImport";

	/**
	 * Returns the fixed string "MarkLogicImport" so callers share the class's prefix without
	 * reading the private field.
	 */
	public static String prefix()
	{
		return PREFIX;
	}

	/**
	 * A DIRECTORY-typed option, so its value is expected to be a folder path; its name,
	 * description and default all come from MarkLogicImportLiterals.
	 */
	public static final BridgeOptionLiteral BP_MARKLOGIC_LIB_DIR          = new BridgeOptionLiteral("Drivers lib location",             BridgeOptionType.DIRECTORY   , MarkLogicImportLiterals.BP_MARKLOGIC_LIB_DIR_NAME      , MarkLogicImportLiterals.BP_MARKLOGIC_LIB_DIR_DESC      , MarkLogicImportLiterals.BP_MARKLOGIC_LIB_DIR_DEFAULT      );
	
	/**
	 * Each default text is also exposed as its own field, beside the option that is handed the
	 * same literal as its default.
	 */
	public static final TextLiteralCollection.TextLiteral                BP_DATABASE_DEFAULT      = MarkLogicImportLiterals.BP_DATABASE_DEFAULT                                                                                                                            ;
	public static final BridgeOptionLiteral                              BP_DATABASE              = new BridgeOptionLiteral("Database",                         BridgeOptionType.REPOSITORY_SUBSET, MarkLogicImportLiterals.BP_DATABASE_NAME             , MarkLogicImportLiterals.BP_DATABASE_DESC               , MarkLogicImportLiterals.BP_DATABASE_DEFAULT                );
	public static final TextLiteralCollection.TextLiteral                BP_DIRECTORIES_DEFAULT   = MarkLogicImportLiterals.BP_DIRECTORIES_DEFAULT                                                                                                                         ;
	public static final BridgeOptionLiteral                              BP_DIRECTORIES           = new BridgeOptionLiteral("Directories",                      BridgeOptionType.REPOSITORY_SUBSET, MarkLogicImportLiterals.BP_DIRECTORIES_NAME          , MarkLogicImportLiterals.BP_DIRECTORIES_DESC            , MarkLogicImportLiterals.BP_DIRECTORIES_DEFAULT             );
	public static final TextLiteralCollection.TextLiteral                BP_DRIVER_DEFAULT        = MarkLogicImportLiterals.BP_DRIVER_DEFAULT                                                                                                                              ;
	/**
	 * The enumeration holds exactly one choice, so "MarkLogic 9" is the only driver version the
	 * option offers.
	 */
	public static final BridgeEnumerationLiteral                         BP_DRIVER_9              = new BridgeEnumerationLiteral("MarkLogic 9", MarkLogicImportLiterals.BP_DRIVER_ENUM_9)                            ;
	public static final BridgeOptionEnumerationLiteral                   BP_DRIVER_ENUM           = new BridgeOptionEnumerationLiteral(new BridgeEnumerationLiteral[] {BP_DRIVER_9})                                                                                                               ;
	/**
	 * BP_DRIVER_9 is passed as the default, so the default is always the single enumerated choice.
	 * Java forbids forward references in static initializers, so BP_DRIVER_9 and BP_DRIVER_ENUM
	 * must stay declared above this line.
	 */
	public static final BridgeOptionLiteral                              BP_DRIVER_VERS           = new BridgeOptionLiteral("Driver version",                   BridgeOptionType.ENUMERATED         , MarkLogicImportLiterals.BP_DRIVER_VERS_NAME        , MarkLogicImportLiterals.BP_DRIVER_VERS_DESC          , BP_DRIVER_ENUM                         , BP_DRIVER_9         );
	
	public static final MessageLiteral                                   ERR_EXCEPTION            = new MessageLiteral("MBI_MARKLOGIC_F0001", MarkLogicImportLiterals.ERR_EXCEPTION               , MessageLevel.FATAL     );
	public static final MessageLiteral                                   INFO_CONNECTED           = new MessageLiteral("MBI_MARKLOGIC_I0002", MarkLogicImportLiterals.INFO_CONNECTED              , MessageLevel.INFO      );
	public static final MessageLiteral                                   WRN_EMPTY_DATASCHEMA     = new MessageLiteral("MBI_MARKLOGIC_W0005", MarkLogicImportLiterals.WRN_EMPTY_DATASCHEMA        , MessageLevel.WARNING   );
}
