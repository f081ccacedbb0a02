/*
 * Holds the log and warning texts used by the common ODI bridge code as named literals in one
 * collection. The private constructor registers the collection under its name, and the single
 * static instance is created before the literal fields, so each literal is built as an inner
 * object of that instance. Each literal pairs a lookup key with a default English text whose {0}
 * placeholder takes one argument.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

public class OracleDataIntegratorCommonLiterals extends TextLiteralCollection
{
	// --------------------------------------------------------------
	// Singleton Implementation
	// --------------------------------------------------------------
	
	private OracleDataIntegratorCommonLiterals() {
		// The marker comment flags the collection name as a string that needs no translation.
		super ("OracleDataIntegratorCommon"); //$NON-NLS-1$
	}
	
	/**
	 * This field must stay above the literal fields, because static initializers run in textual
	 * order; if it came later, it would still be null when they are built and each COLLECTION.new
	 * would throw NullPointerException.
	 */
	private static TextLiteralCollection COLLECTION = new OracleDataIntegratorCommonLiterals ();
	
	public static final TextLiteral INFO_SDK_VERSION                  = COLLECTION.new TextLiteral ( "info_sdk_version"                , "Using ODI SDK {0}"                                                                              );
	public static final TextLiteral DEBUG_OPTIONAL_JAR_NOT_FOUND     = COLLECTION.new TextLiteral ( "debug_optional_jar_not_found"    , "Optional jar {0} is not found"                                                                                  );
	public static final TextLiteral WARN_UNSUPPORTED_TECHNOLOGY  = COLLECTION.new TextLiteral ( "warn_unsupported_technology" , "Unsupported technology for system type '{0}': some objects will not imported. Please, check suppoted technologies list below");
	/**
	 * The Java string holds a backslash followed by "t", not a tab character; this text is meant
	 * for one technology per line, under the list that WARN_UNSUPPORTED_TECHNOLOGY announces.
	 */
	public static final TextLiteral WARN_SUPPORTED_TECHNOLOGY    = COLLECTION.new TextLiteral ( "warn_supported_technology"   , "\\tTechnology '{0}'"                                                                                          );
	public static final TextLiteral MSG_FOUND_MANIFEST              = COLLECTION.new TextLiteral ( "msg_found_manifest"              , "Found ODI manifest file '{0}'"                                                                                );
	public static final TextLiteral WARN_FOUND_VERSION                = COLLECTION.new TextLiteral ( "warn_found_version"              , "Using ODI SDK version {0}"                                                                                      );
	public static final TextLiteral WARN_UNKNOWN_VERSION             = COLLECTION.new TextLiteral ( "warn_unknown_version"            , "Unknown ODI SDK version :{0}"                                                                                  );
	public static final TextLiteral WARN_SDK_NOTFOUND                 = COLLECTION.new TextLiteral ( "warn_sdk_notfound"               , "ODI SDK jars were not found. ODI SDK: '{0}'"                                                                   );
	public static final TextLiteral WARN_HOME_NOTFOUND                = COLLECTION.new TextLiteral ( "warn_home_notfound"              , "The Oracle Home directory '{0}' doesn't exists or inaccessible for current user."                                      );
}
