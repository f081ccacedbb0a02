/*
 * Declares the English texts of the common model XML bridge's options and messages as constants of
 * one collection, each a TextLiteral made from a key and a text. The private constructor and the
 * single COLLECTION instance, declared before the literals, make every literal belong to that one
 * instance.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * IbmWisCm8Xml bridges text literal collection: the texts of the options and messages of MBC_IBMCM.
 */
public class IbmWisCm8XmlLiterals extends TextLiteralCollection {

	/**
	 * Constructor (hidden for SINGLETON)
	 */
	private IbmWisCm8XmlLiterals() {
		// The prefix given here names this collection; the constructor is private, so the
		// COLLECTION field below is its only instance.
		super("IbmWisCm8Xml");
	}

	/**
	 * Singleton
	 */
	private static TextLiteralCollection COLLECTION = new IbmWisCm8XmlLiterals();
	/**
	 * This one declaration builds every literal through COLLECTION.new, so it must stay below
	 * COLLECTION: Java runs static initializers in text order, and with COLLECTION still null the
	 * first COLLECTION.new would throw a NullPointerException. Each key is the constant's name in
	 * lower case. The _I_ literals describe the file read and the _O_ ones the file written.
	 * WRN_UNSUPPORTED_LINK prints {2} ({3}) before {0} ({1}), so its first two arguments are the
	 * link's target.
	 */
	public final static TextLiteralCollection.TextLiteral
		BP_FILE_I_NAME = COLLECTION.new TextLiteral("bp_file_i_name", "File"),
		BP_FILE_I_DESC = COLLECTION.new TextLiteral("bp_file_i_desc", "The common model XML file to import."),
		BP_FILE_I_DEFAULT = COLLECTION.new TextLiteral("bp_file_i_default", ""),
		BP_FILE_O_NAME = COLLECTION.new TextLiteral("bp_file_o_name", "File"),
		BP_FILE_O_DESC = COLLECTION.new TextLiteral("bp_file_o_desc", "The common model XML file to write."),
		BP_FILE_O_DEFAULT = COLLECTION.new TextLiteral("bp_file_o_default", ""),
		BP_IBM_INFORMATION_SERVER_INSTALL_DIRECTORY_NAME = COLLECTION.new TextLiteral("bp_ibm_information_server_install_directory_name", "Installation directory"),
		BP_IBM_INFORMATION_SERVER_INSTALL_DIRECTORY_DESC = COLLECTION.new TextLiteral("bp_ibm_information_server_install_directory_desc", "The installation directory of the information server client, whose common model libraries the bridge loads."),
		BP_IBM_INFORMATION_SERVER_INSTALL_DIRECTORY_DEFAULT = COLLECTION.new TextLiteral("bp_ibm_information_server_install_directory_default", ""),
		ERR_WRONG_OUTPUT_FILE = COLLECTION.new TextLiteral("err_wrong_output_file", "Cannot write the file {0}."),
		ERR_EXCEPTION_OPENING_FILE = COLLECTION.new TextLiteral("err_exception_opening_file", "Cannot open the common model file {0}: {1}"),
		ERR_EXCEPTION_SAVING_FILE = COLLECTION.new TextLiteral("err_exception_saving_file", "Cannot save the common model file {0}: {1}"),
		ERR_NO_DATA_STORE = COLLECTION.new TextLiteral("err_no_data_store", "The file {0} holds no data store."),
		ERR_COULD_NOT_FIND_CK = COLLECTION.new TextLiteral("err_could_not_find_ck", "Could not find the key that the foreign key {0} refers to."),
		WRN_UNSUPPORTED_LINK = COLLECTION.new TextLiteral("wrn_unsupported_link", "The link from {2} ({3}) to {0} ({1}) is not supported."),
		STS_LOADING_FILE = COLLECTION.new TextLiteral("sts_loading_file", "Loading the file {0}"),
		STS_IMPORTING_DATA_STORE = COLLECTION.new TextLiteral("sts_importing_data_store", "Importing the data store {0}"),
		STS_EXPORTING_MODEL = COLLECTION.new TextLiteral("sts_exporting_model", "Exporting the model {0}"),
		STS_SAVING_FILE = COLLECTION.new TextLiteral("sts_saving_file", "Saving the file {0}");
}
