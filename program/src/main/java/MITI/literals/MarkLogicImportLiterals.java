/*
 * Holds the user-visible texts of the MarkLogic import bridge in a text-literal collection named
 * "MarkLogicImport". Each constant pairs a lookup key with default English text, and is created
 * through the single collection instance as an inner TextLiteral. The texts cover the bridge
 * description, parameter names, descriptions and defaults, and error, info and warning messages.
 * The order of the static declarations matters: the collection instance must exist before the
 * static block creates literals from it.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

public class MarkLogicImportLiterals extends TextLiteralCollection {

    /**
     * Private so that COLLECTION below is the only instance; the string passed up names the
     * collection.
     */
    private MarkLogicImportLiterals() {
        super("MarkLogicImport");
        // do not instantiate me
    }
    
    /**
     * Must stay above the static block, because static initializers run in source order and the
     * block dereferences COLLECTION; moved below it, the block would see null.
     */
    private static TextLiteralCollection COLLECTION = new MarkLogicImportLiterals();
    /**
     * Blank finals that the static block must assign exactly once each, or the class will not
     * compile.
     */
    public static final TextLiteral
    	BRIDGE_SPEC_MARKLOGIC_IMPORT_DESCRIPTION, 
        BP_MARKLOGIC_LIB_DIR_NAME,
        BP_MARKLOGIC_LIB_DIR_DESC,
        BP_MARKLOGIC_LIB_DIR_DEFAULT,
        BP_DATABASE_NAME,
        BP_DATABASE_DESC,
        BP_DATABASE_DEFAULT,
        BP_DIRECTORIES_NAME,
        BP_DIRECTORIES_DESC,
        BP_DIRECTORIES_DEFAULT,
        BP_DRIVER_VERS_NAME,
        BP_DRIVER_VERS_DESC,
        BP_DRIVER_ENUM_9,
        BP_DRIVER_DEFAULT,
        ERR_EXCEPTION, 
        INFO_CONNECTED,
        WRN_EMPTY_DATASCHEMA
        ;
    static {
    	// Each literal takes a lowercase key and the default text; this one is a multi-section
    	// description of requirements, questions, limitations and support.
    	BRIDGE_SPEC_MARKLOGIC_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_marklogic_import_description", 
    		"This bridge establishes a connection to the MarkLogic server to extract the physical metadata.\n \n" +
		    "REQUIREMENTS\n" +
		    "n/a\n" +
		    "\n" +
		    "FREQUENTLY ASKED QUESTIONS\n" +
		    "n/a\n" +
		    "\n" +
		    "LIMITATIONS\n" +
		    "Refer to the current general known limitations at http://vendor.example/Products/MIMB/MIMBKnownLimitations.html or bundled in Documentation/ReadMe/MIMBKnownLimitations.html\n" +
		    "\n" +
		    "SUPPORT\n" +
		    "Provide a trouble shooting package with debug log. Debug log can be set in the UI or in conf/conf.properties with MIR_LOG_LEVEL=6"
    	);
        BP_MARKLOGIC_LIB_DIR_NAME = COLLECTION.new TextLiteral("bp_marklogic_lib_dir_name", "Drivers lib location");
        // The ${MODEL_BRIDGE_HOME} token is kept as literal text inside the description.
        BP_MARKLOGIC_LIB_DIR_DESC = COLLECTION.new TextLiteral("bp_marklogic_lib_dir_desc",
                                    "Enter the directory containing:\n" +
                                    "- JSON Flex lilbraries\n" +
                                    "- MarkLogic Java drivers\n" +
                                    "- Apache HTTP Client lilbraries\n" +
                                    "or leave it blank if all required jars are located in the '${MODEL_BRIDGE_HOME}/java/rest' directory");
        BP_MARKLOGIC_LIB_DIR_DEFAULT = COLLECTION.new TextLiteral("bp_marklogic_lib_dir_default", "");
        BP_DATABASE_NAME = COLLECTION.new TextLiteral("bp_database_name", "Database");
        // The text tells users to separate database names with semicolons and says that an empty
        // list imports every database.
        BP_DATABASE_DESC = COLLECTION.new TextLiteral("bp_database_desc",
                                           "Specify a list of databases to import.\n"
                                            + "When the list is empty all available databases are imported.\n"
                                            + "The list can have one or more database names separated by semicolons (e.g. database1; database2).");
        BP_DATABASE_DEFAULT = COLLECTION.new TextLiteral("bp_database_default", "default");
        BP_DIRECTORIES_NAME = COLLECTION.new TextLiteral("bp_directories_name", "Directories");
        BP_DIRECTORIES_DESC = COLLECTION.new TextLiteral("bp_directories_desc", 
                                              "Specify a list of top level MarkLogic document directories to import.\n" +
                                              "When the list is empty all available directories are imported.");
        // The default directory value is "*", while the description above says an empty list also
        // imports all directories.
        BP_DIRECTORIES_DEFAULT = COLLECTION.new TextLiteral("bp_directories_default", "*");
        BP_DRIVER_VERS_NAME = COLLECTION.new TextLiteral("bp_driver_vers_name", "Driver version");
        BP_DRIVER_VERS_DESC = COLLECTION.new TextLiteral("bp_driver_vers_desc", 
                                              "Choose driver version according to database server requirements.");
        BP_DRIVER_ENUM_9 = COLLECTION.new TextLiteral("bp_driver_enum_9", "MarkLogic 9");
        // The driver-version default text is "None", and the only enumerated choice defined here
        // is BP_DRIVER_ENUM_9.
        BP_DRIVER_DEFAULT = COLLECTION.new TextLiteral("bp_driver_default", "None");
        // {0} marks where one argument, the failure detail, is inserted into the message.
        ERR_EXCEPTION = COLLECTION.new TextLiteral("err_exception", "Import failed: {0}");
        INFO_CONNECTED = COLLECTION.new TextLiteral("info_connected", "MarkLogic REST importer initialized");
        // {0} takes the name of the empty database being skipped.
        WRN_EMPTY_DATASCHEMA = COLLECTION.new TextLiteral("wrn_empty_dataschema", "The empty database '{0}' is ignored.");
    }
}
