/*
 * Holds, as static constants, the option definitions and message definitions for an import from a
 * Qlik Sense server, with all text drawn from QlikSenseServerImportLiterals. Each option pairs a
 * label and an input type with a name, description and default literal, and each message pairs an
 * identifier with a text literal and a severity. The constants are built once, top to bottom, when
 * the class is initialized, and the class keeps no other state.
 */
package MITI.messages.MIRQlikSenseServer;

import MITI.literals.QlikSenseServerImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;
import MITI.util.text.TextLiteralCollection;

/**
 * Only static members are declared, so callers read the constants directly and never need an
 * instance.
 */
public class MBI_QSS {
	/**
	 * Shared key prefix returned by prefix(); the message identifiers below use their own MBI_QSS_
	 * form instead.
	 */
	private static final String PREFIX = "QlikSenseServerImport";

	/**
	 * Returns the prefix.
	 *
	 * @return the prefix.
	 */
	public static String prefix() {
		return PREFIX;
	}

	/**
	 * Literals defining the bridge properties.
	 */
	public static final BridgeOptionLiteral BP_QLIKSENSE_LOG_LOCATION = 
			new BridgeOptionLiteral( "Log Folder", BridgeOptionLiteral.BridgeOptionType.DIRECTORY, 
					QlikSenseServerImportLiterals.BP_QLIKSENSE_LOG_LOCATION_NAME,
					QlikSenseServerImportLiterals.BP_QLIKSENSE_LOG_LOCATION_DESC,
					QlikSenseServerImportLiterals.BP_QLIKSENSE_LOG_LOCATION_DEFAULT );
	
	/**
	 * Typed DIRECTORY like the log folder option, so both take a folder path rather than a single
	 * file.
	 */
	public static final BridgeOptionLiteral BP_QLIKSENSE_QVD_LOCATION = 
			new BridgeOptionLiteral( "Qvd Folder", BridgeOptionLiteral.BridgeOptionType.DIRECTORY, 
					QlikSenseServerImportLiterals.BP_QLIKSENSE_QVD_LOCATION_NAME,
					QlikSenseServerImportLiterals.BP_QLIKSENSE_QVD_LOCATION_DESC,
					QlikSenseServerImportLiterals.BP_QLIKSENSE_QVD_LOCATION_DEFAULT );

	/**
	 * Typed FILE, unlike the two folder options above, because it names one certificate file.
	 */
	public static final BridgeOptionLiteral BP_QLIKSENSE_CERTIFICATE_LOCATION = 
			new BridgeOptionLiteral( "Certificate", BridgeOptionLiteral.BridgeOptionType.FILE, 
					QlikSenseServerImportLiterals.BP_QLIKSENSE_CERTIFICATE_LOCATION_NAME,
					QlikSenseServerImportLiterals.BP_QLIKSENSE_CERTIFICATE_LOCATION_DESC,
					QlikSenseServerImportLiterals.BP_QLIKSENSE_CERTIFICATE_LOCATION_DEFAULT );

	/**
	 * Typed PASSWORD, while all other options with free text use STRING.
	 */
	public static final BridgeOptionLiteral BP_CERTIFICATE_PASSWORD = 
			new BridgeOptionLiteral( "Certificate Password", BridgeOptionLiteral.BridgeOptionType.PASSWORD, 
					QlikSenseServerImportLiterals.BP_CERTIFICATE_PASSWORD_NAME,
					QlikSenseServerImportLiterals.BP_CERTIFICATE_PASSWORD_DESC,
					QlikSenseServerImportLiterals.BP_CERTIFICATE_PASSWORD_DEFAULT );
	
	/**
	 * Re-exports the same literal object passed as the default of BP_QLIKSENSE_ENGINE_API_URL, so
	 * callers can compare against that default without importing the literals class.
	 */
	public static final TextLiteralCollection.TextLiteral BP_QLIKSENSE_ENGINE_API_URL_DEFAULT = QlikSenseServerImportLiterals.BP_QLIKSENSE_ENGINE_API_URL_DEFAULT;

	public static final BridgeOptionLiteral BP_QLIKSENSE_ENGINE_API_URL = 
			new BridgeOptionLiteral( "Engine API URL", BridgeOptionLiteral.BridgeOptionType.STRING, 
					QlikSenseServerImportLiterals.BP_QLIKSENSE_ENGINE_API_URL_NAME,
					QlikSenseServerImportLiterals.BP_QLIKSENSE_ENGINE_API_URL_DESC,
					QlikSenseServerImportLiterals.BP_QLIKSENSE_ENGINE_API_URL_DEFAULT );

	/**
	 * Exposes the default of BP_USER_DIRECTORY in the same way, so both names refer to one
	 * literal.
	 */
	public static final TextLiteralCollection.TextLiteral BP_USER_DIRECTORY_DEFAULT = QlikSenseServerImportLiterals.BP_USER_DIRECTORY_DEFAULT;

	/**
	 * Must stay after BP_USER_DIRECTORY_DEFAULT only by convention, since it reads the literals
	 * class directly rather than that field.
	 */
	public static final BridgeOptionLiteral BP_USER_DIRECTORY = 
			new BridgeOptionLiteral( "User directory", BridgeOptionLiteral.BridgeOptionType.STRING, 
					QlikSenseServerImportLiterals.BP_USER_DIRECTORY_NAME,
					QlikSenseServerImportLiterals.BP_USER_DIRECTORY_DESC,
					QlikSenseServerImportLiterals.BP_USER_DIRECTORY_DEFAULT );

	public static final BridgeOptionLiteral BP_USER = 
			new BridgeOptionLiteral( "User", BridgeOptionLiteral.BridgeOptionType.STRING, 
					QlikSenseServerImportLiterals.BP_USER_NAME,
					QlikSenseServerImportLiterals.BP_USER_DESC,
					QlikSenseServerImportLiterals.BP_USER_DEFAULT );

	public static final BridgeOptionLiteral BP_CUSTOMIZATION = 
			new BridgeOptionLiteral( "Miscellaneous", BridgeOptionLiteral.BridgeOptionType.STRING, 
					QlikSenseServerImportLiterals.BP_CUSTOMIZATION_NAME,
					QlikSenseServerImportLiterals.BP_CUSTOMIZATION_DESC,
					QlikSenseServerImportLiterals.BP_CUSTOMIZATION_DEFAULT );
	
	/**
	 * Typed REPOSITORY_SUBSET, as is BP_STREAMS, rather than a plain string.
	 */
	public static final BridgeOptionLiteral BP_APP =
			new BridgeOptionLiteral("Applications",BridgeOptionLiteral.BridgeOptionType.REPOSITORY_SUBSET,
					 QlikSenseServerImportLiterals.BP_APP_NAME,
					 QlikSenseServerImportLiterals.BP_APP_DESC,
					 QlikSenseServerImportLiterals.BP_APP_DEFAULT);

	public static final BridgeOptionLiteral BP_STREAMS =
			new BridgeOptionLiteral("Streams",BridgeOptionLiteral.BridgeOptionType.REPOSITORY_SUBSET,
					QlikSenseServerImportLiterals.BP_STREAMS_NAME,
					QlikSenseServerImportLiterals.BP_STREAMS_DESC,
					QlikSenseServerImportLiterals.BP_STREAMS_DEFAULT);

	/**
	 * Identifiers follow MBI_QSS_, a level letter and a four-digit sequence; here S matches
	 * STATUS, and 0001 starts the sequence.
	 */
	public static final MessageLiteral IMPORTING_FILE =
			new MessageLiteral( "MBI_QSS_S0001", QlikSenseServerImportLiterals.IMPORTING_FILE, 
					MessageLiteral.MessageLevel.STATUS );
	/**
	 * E in the identifier matches the ERROR level.
	 */
	public static final MessageLiteral EXCEPTION =
			new MessageLiteral( "MBI_QSS_E0002", QlikSenseServerImportLiterals.EXCEPTION, 
					MessageLiteral.MessageLevel.ERROR );
	public static final MessageLiteral FILE_IMPORT_ERROR =
			new MessageLiteral( "MBI_QSS_E0003", QlikSenseServerImportLiterals.FILE_IMPORT_ERROR, 
					MessageLiteral.MessageLevel.ERROR );
	/**
	 * Sequence number 0004 continues across levels, so a new message takes the next number
	 * whatever its level.
	 */
	public static final MessageLiteral PROCESSING_MODEL_SOURCE =
			new MessageLiteral( "MBI_QSS_S0004", QlikSenseServerImportLiterals.PROCESSING_MODEL_SOURCE, 
					MessageLiteral.MessageLevel.STATUS );
	/**
	 * W in the identifier matches the WARNING level, as for the next three messages.
	 */
	public static final MessageLiteral MODEL_SOURCE_MISSING =
			new MessageLiteral( "MBI_QSS_W0005", QlikSenseServerImportLiterals.MODEL_SOURCE_MISSING, 
					MessageLiteral.MessageLevel.WARNING );
	public static final MessageLiteral MODIFICATION_TIME_MISSING =
			new MessageLiteral( "MBI_QSS_W0006", QlikSenseServerImportLiterals.MODIFICATION_TIME_MISSING, 
					MessageLiteral.MessageLevel.WARNING );
	public static final MessageLiteral MODEL_SOURCE_NOT_READABLE =
			new MessageLiteral( "MBI_QSS_W0007", QlikSenseServerImportLiterals.MODEL_SOURCE_NOT_READABLE, 
					MessageLiteral.MessageLevel.WARNING );
	/**
	 * Referenced by this exact constant name, so renaming it means changing every caller.
	 */
	public static final MessageLiteral NOTHIG_TO_IMPORT =
			new MessageLiteral( "MBI_QSS_W0008", QlikSenseServerImportLiterals.NOTHIG_TO_IMPORT, 
					MessageLiteral.MessageLevel.WARNING );
	/**
	 * The only FATAL message here, marked by F in its identifier.
	 */
	public static final MessageLiteral CANNOT_CONNECT =
			new MessageLiteral( "MBI_QSS_F0009", QlikSenseServerImportLiterals.CANNOT_CONNECT, 
					MessageLiteral.MessageLevel.FATAL );

	/**
	 * Highest sequence number so far is 0010, so a new message would take 0011.
	 */
	public static final MessageLiteral MSG_LOADING_DRIVERS =
			new MessageLiteral( "MBI_QSS_S0010", QlikSenseServerImportLiterals.MSG_LOADING_DRIVERS, 
					MessageLiteral.MessageLevel.STATUS );


}
