package MITI.messages.MIRTableau;

import MITI.literals.TableauImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.BridgeOptionLiteral.BridgeOptionType;
import MITI.util.text.MessageLiteral;
import MITI.util.text.MessageLiteral.MessageLevel;
import MITI.util.text.TextLiteralCollection.TextLiteral;

/**
 * Tableau bridge messages and literals
 */
public class MBI_TABLEAU
{
	/**
	 * Kept private, so code outside this class can read the prefix only through prefix(), which
	 * returns this field unchanged.
	 */
	private static final String PREFIX = "TableauImport";

	/**
	 * Returns the literal prefix
	 *
	 * @return the prefix
	 */
	public static String prefix()
	{
		// No per-call work is done here; every caller gets the same String instance.
		return PREFIX;
	}

	/**
	 * Bridge parameter: path to tableau file
	 */
	public static final BridgeOptionLiteral BP_DATA_PATH = new BridgeOptionLiteral("File", BridgeOptionType.FILE, TableauImportLiterals.BP_DATA_PATH_NAME, TableauImportLiterals.BP_DATA_PATH_DESC, null);
	/**
	 * Java initializes static fields in declaration order, so this default must stay above
	 * BP_SERVER. Moved below it, the simple-name reference in BP_SERVER's initializer would be an
	 * illegal forward reference; written as a qualified name, it would read null instead.
	 */
	public static final TextLiteral BP_SERVER_DEFAULT = TableauImportLiterals.BP_SERVER_DEFAULT;
	/**
	 * Among the bridge options in this class, this is the only one given a non-null last argument,
	 * so it alone carries a default value; every other option passes null.
	 */
	public static final BridgeOptionLiteral BP_SERVER = new BridgeOptionLiteral("Server", BridgeOptionType.STRING, TableauImportLiterals.BP_SERVER_NAME, TableauImportLiterals.BP_SERVER_DESC, BP_SERVER_DEFAULT);
	/**
	 * A string option with no default, built the same way as the server option apart from its
	 * literals and the null last argument.
	 */
	public static final BridgeOptionLiteral BP_SITE = new BridgeOptionLiteral("Site", BridgeOptionType.STRING, TableauImportLiterals.BP_SITE_NAME, TableauImportLiterals.BP_SITE_DESC, null);
	/**
	 * Typed STRING like the site option. Only the label and the literals set it apart from the
	 * password option that follows.
	 */
	public static final BridgeOptionLiteral BP_USERNAME = new BridgeOptionLiteral("User Name", BridgeOptionType.STRING, TableauImportLiterals.BP_USERNAME_NAME, TableauImportLiterals.BP_USERNAME_DESC, null);
	/**
	 * The only option in this class typed PASSWORD. Beyond the type, the call has the same shape
	 * as the user name option.
	 */
	public static final BridgeOptionLiteral BP_PASSWORD = new BridgeOptionLiteral("Password", BridgeOptionType.PASSWORD, TableauImportLiterals.BP_PASSWORD_NAME, TableauImportLiterals.BP_PASSWORD_DESC, null);
	/**
	 * Shares the REPOSITORY_SUBSET type with BP_SERVER_XSUBSET. The two differ only in label and
	 * literals, so code that tells them apart must compare the field, not the type.
	 */
	public static final BridgeOptionLiteral BP_SERVER_SUBSET = new BridgeOptionLiteral("Repository Objects", BridgeOptionType.REPOSITORY_SUBSET, TableauImportLiterals.BP_SERVER_SUBSET_NAME, TableauImportLiterals.BP_SERVER_SUBSET_DESC, null);
	/**
	 * Same type and null default as BP_SERVER_SUBSET; only the label "Exclude Repository Objects"
	 * and its own name and description literals separate the two.
	 */
	public static final BridgeOptionLiteral BP_SERVER_XSUBSET = new BridgeOptionLiteral("Exclude Repository Objects", BridgeOptionType.REPOSITORY_SUBSET, TableauImportLiterals.BP_SERVER_XSUBSET_NAME, TableauImportLiterals.BP_SERVER_XSUBSET_DESC, null);
	/**
	 * Uses the same label string as BP_EXTRACT_MISCELLANEOUS. Only the name and description
	 * literals differ, so the label alone cannot tell the two options apart.
	 */
	public static final BridgeOptionLiteral BP_SERVER_MISCELLANEOUS = new BridgeOptionLiteral("Miscellaneous", BridgeOptionType.STRING, TableauImportLiterals.BP_SERVER_MISCELLANEOUS_NAME, TableauImportLiterals.BP_SERVER_MISCELLANEOUS_DESC, null);
	/**
	 * Label and type match BP_SERVER_MISCELLANEOUS exactly; any lookup keyed only on the label
	 * "Miscellaneous" would match both options.
	 */
	public static final BridgeOptionLiteral BP_EXTRACT_MISCELLANEOUS = new BridgeOptionLiteral("Miscellaneous", BridgeOptionType.STRING, TableauImportLiterals.BP_EXTRACT_MISCELLANEOUS_NAME, TableauImportLiterals.BP_EXTRACT_MISCELLANEOUS_DESC, null);
	/**
	 * The only option in this class typed DIRECTORY; like most options here it has no default.
	 */
	public static final BridgeOptionLiteral BP_EXTRACT_API_PATH = new BridgeOptionLiteral("Tableau SDK library path", BridgeOptionType.DIRECTORY, TableauImportLiterals.BP_EXTRACT_API_PATH_NAME, TableauImportLiterals.BP_EXTRACT_API_PATH_DESC, null);

	/**
	 * Bridge status messages
	 */
	public static final MessageLiteral STS_PARSING_FILE = new MessageLiteral("MBI_TABLEAU_S0001", TableauImportLiterals.STS_PARSING_FILE, MessageLevel.STATUS);
	/**
	 * Status codes run from S0001 upward in this block, but not every number is used, so codes do
	 * not map to positions in the list.
	 */
	public static final MessageLiteral STS_SERVER_LOGIN = new MessageLiteral("MBI_TABLEAU_S0002", TableauImportLiterals.STS_SERVER_LOGIN, MessageLevel.STATUS);
	public static final MessageLiteral STS_SERVER_READWORKBOOKS = new MessageLiteral("MBI_TABLEAU_S0003", TableauImportLiterals.STS_SERVER_READWORKBOOKS, MessageLevel.STATUS);
	public static final MessageLiteral STS_SERVER_WORKBOOKS_DETECTED = new MessageLiteral("MBI_TABLEAU_S0004", TableauImportLiterals.STS_SERVER_WORKBOOKS_DETECTED, MessageLevel.STATUS);
	public static final MessageLiteral STS_SERVER_DOWNLOAD_WORKBOOK = new MessageLiteral("MBI_TABLEAU_S0005", TableauImportLiterals.STS_SERVER_DOWNLOAD_WORKBOOK, MessageLevel.STATUS);
	public static final MessageLiteral STS_SERVER_DOWNLOAD_PACKAGE_DETAILS = new MessageLiteral("MBI_TABLEAU_I0006", TableauImportLiterals.STS_SERVER_DOWNLOAD_PACKAGE_DETAILS, MessageLevel.INFO);
	/**
	 * The code jumps from 0006 to S0008; no message in this class uses number 0007.
	 */
	public static final MessageLiteral STS_SERVER_IMPORT_MODEL = new MessageLiteral("MBI_TABLEAU_S0008", TableauImportLiterals.STS_SERVER_IMPORT_MODEL, MessageLevel.STATUS);
	public static final MessageLiteral STS_SERVER_READDATASOURCES = new MessageLiteral("MBI_TABLEAU_S0009", TableauImportLiterals.STS_SERVER_READDATASOURCES, MessageLevel.STATUS);
	public static final MessageLiteral STS_SERVER_DATASOURCES_DETECTED = new MessageLiteral("MBI_TABLEAU_S0010", TableauImportLiterals.STS_SERVER_DATASOURCES_DETECTED, MessageLevel.STATUS);
	public static final MessageLiteral STS_SERVER_DOWNLOAD_DATASOURCE = new MessageLiteral("MBI_TABLEAU_S0011", TableauImportLiterals.STS_SERVER_DOWNLOAD_DATASOURCE, MessageLevel.STATUS);
	/**
	 * Codes skip from S0011 to S0015, so no message in this class uses S0012 to S0014.
	 */
	public static final MessageLiteral STS_SERVER_REDOWNLOAD_WORKBOOK = new MessageLiteral("MBI_TABLEAU_S0015", TableauImportLiterals.STS_SERVER_REDOWNLOAD_WORKBOOK, MessageLevel.STATUS);
	public static final MessageLiteral STS_SERVER_REDOWNLOAD_DATASOURCE = new MessageLiteral("MBI_TABLEAU_S0016", TableauImportLiterals.STS_SERVER_REDOWNLOAD_DATASOURCE, MessageLevel.STATUS);
	public static final MessageLiteral STS_SERVER_READDATACONNECTIONS = new MessageLiteral("MBI_TABLEAU_S0017", TableauImportLiterals.STS_SERVER_READDATACONNECTIONS, MessageLevel.STATUS);
	/**
	 * S0018; the next code in this block skips to S0020.
	 */
	public static final MessageLiteral STS_IMPORT_FROM_CACHE = new MessageLiteral("MBI_TABLEAU_S0018", TableauImportLiterals.STS_IMPORT_FROM_CACHE, MessageLevel.STATUS);
	/**
	 * No message in this class uses S0019.
	 */
	public static final MessageLiteral STS_OVERRIDE_REPO_OBJECTS = new MessageLiteral("MBI_TABLEAU_S0020", TableauImportLiterals.STS_OVERRIDE_REPO_OBJECTS, MessageLevel.STATUS);
	public static final MessageLiteral STS_EXTRACT = new MessageLiteral("MBI_TABLEAU_S0021", TableauImportLiterals.STS_EXTRACT, MessageLevel.STATUS);
	public static final MessageLiteral STS_STATISTICS = new MessageLiteral("MBI_TABLEAU_S0022", TableauImportLiterals.STS_STATISTICS, MessageLevel.STATUS);
	public static final MessageLiteral STS_CONNECTIONS = new MessageLiteral("MBI_TABLEAU_S0023", TableauImportLiterals.STS_CONNECTIONS, MessageLevel.STATUS);
	public static final MessageLiteral STS_SERVER_READPROJECTS = new MessageLiteral("MBI_TABLEAU_S0024", TableauImportLiterals.STS_SERVER_READPROJECTS, MessageLevel.STATUS);
	/**
	 * S0025 is the highest status code in this class.
	 */
	public static final MessageLiteral STS_VERSION = new MessageLiteral("MBI_TABLEAU_S0025", TableauImportLiterals.STS_VERSION, MessageLevel.STATUS);

	/**
	 * Bridge debug messages
	 */
	public static final MessageLiteral DBG_CANNOT_ADD_TWICE = new MessageLiteral("MBI_TABLEAU_D0101", TableauImportLiterals.DBG_CANNOT_ADD_TWICE, MessageLevel.DEBUG);
	/**
	 * Debug codes in this block use the D01xx range and start at D0101.
	 */
	public static final MessageLiteral DBG_JOIN_CANNOT_ADD_REFERENCE_ON_ITSELF = new MessageLiteral("MBI_TABLEAU_D0102", TableauImportLiterals.DBG_JOIN_CANNOT_ADD_REFERENCE_ON_ITSELF, MessageLevel.DEBUG);
	/**
	 * The numbering goes from D0102 to D0104, so no debug message in this class uses D0103.
	 */
	public static final MessageLiteral DBG_SERVER_WORKBOOKS_READ = new MessageLiteral("MBI_TABLEAU_D0104", TableauImportLiterals.DBG_SERVER_WORKBOOKS_READ, MessageLevel.DEBUG);
	public static final MessageLiteral DBG_SERVER_DATASOURCES_READ = new MessageLiteral("MBI_TABLEAU_D0105", TableauImportLiterals.DBG_SERVER_DATASOURCES_READ, MessageLevel.DEBUG);
	public static final MessageLiteral DBG_SERVER_WORKBOOK_CANNOT_READ_LASTUPDATEDATE = new MessageLiteral("MBI_TABLEAU_D0106", TableauImportLiterals.DBG_SERVER_WORKBOOK_CANNOT_READ_LASTUPDATEDATE, MessageLevel.DEBUG);
	public static final MessageLiteral DBG_SERVER_DATASOURCE_CANNOT_READ_LASTUPDATEDATE = new MessageLiteral("MBI_TABLEAU_D0107", TableauImportLiterals.DBG_SERVER_DATASOURCE_CANNOT_READ_LASTUPDATEDATE, MessageLevel.DEBUG);
	/**
	 * Follows the numbering of the download and package messages above; the text itself lives in
	 * TableauImportLiterals.
	 */
	public static final MessageLiteral DBG_SERVER_DOWNLOAD_PACKAGE_PRINT_SIZE = new MessageLiteral("MBI_TABLEAU_D0108", TableauImportLiterals.DBG_SERVER_DOWNLOAD_PACKAGE_PRINT_SIZE, MessageLevel.DEBUG);
	/**
	 * D0109 continues the sequence after D0108 without a gap.
	 */
	public static final MessageLiteral DBG_SERVER_DATACONNECTIONS_READ = new MessageLiteral("MBI_TABLEAU_D0109", TableauImportLiterals.DBG_SERVER_DATACONNECTIONS_READ, MessageLevel.DEBUG);
	public static final MessageLiteral DBG_CONNECTION_WRITE_BEGIN = new MessageLiteral("MBI_TABLEAU_D0110", TableauImportLiterals.DBG_CONNECTION_WRITE_BEGIN, MessageLevel.DEBUG);
	public static final MessageLiteral DBG_CONNECTION_FILE_LINE = new MessageLiteral("MBI_TABLEAU_D0111", TableauImportLiterals.DBG_CONNECTION_FILE_LINE, MessageLevel.DEBUG);
	public static final MessageLiteral DBG_CONNECTION_READ_BEGIN = new MessageLiteral("MBI_TABLEAU_D0112", TableauImportLiterals.DBG_CONNECTION_READ_BEGIN, MessageLevel.DEBUG);
	public static final MessageLiteral DBG_CONNECTION_CANNOT_READ = new MessageLiteral("MBI_TABLEAU_D0113", TableauImportLiterals.DBG_CONNECTION_CANNOT_READ, MessageLevel.DEBUG);
	public static final MessageLiteral DBG_CONNECTION_CANNOT_WRITE = new MessageLiteral("MBI_TABLEAU_D0114", TableauImportLiterals.DBG_CONNECTION_CANNOT_WRITE, MessageLevel.DEBUG);
	/**
	 * D0115 and D0116 sit next to each other in both code and declaration order.
	 */
	public static final MessageLiteral DBG_WORKBOOK_RECONNECT = new MessageLiteral("MBI_TABLEAU_D0115", TableauImportLiterals.DBG_WORKBOOK_RECONNECT, MessageLevel.DEBUG);
	public static final MessageLiteral DBG_WORKBOOK_CONNECT = new MessageLiteral("MBI_TABLEAU_D0116", TableauImportLiterals.DBG_WORKBOOK_CONNECT, MessageLevel.DEBUG);
	public static final MessageLiteral DBG_EXPIRE = new MessageLiteral("MBI_TABLEAU_D0117", TableauImportLiterals.DBG_EXPIRE, MessageLevel.DEBUG);
	/**
	 * The code skips from D0117 to D0119; no message in this class uses D0118.
	 */
	public static final MessageLiteral DBG_PROCESSING_FILE = new MessageLiteral("MBI_TABLEAU_D0119", TableauImportLiterals.DBG_PROCESSING_FILE, MessageLevel.DEBUG);
	public static final MessageLiteral DBG_PARSING_DIMENSIONS = new MessageLiteral("MBI_TABLEAU_D0120", TableauImportLiterals.DBG_PARSING_DIMENSIONS, MessageLevel.DEBUG);
	public static final MessageLiteral DBG_SERVER_REST_IDENTIFIED = new MessageLiteral("MBI_TABLEAU_D0121", TableauImportLiterals.DBG_SERVER_REST_IDENTIFIED, MessageLevel.DEBUG);
	public static final MessageLiteral DBG_SERVER_FILE = new MessageLiteral("MBI_TABLEAU_D0122", TableauImportLiterals.DBG_SERVER_FILE, MessageLevel.DEBUG);
	/**
	 * No message in this class uses D0123; the code jumps from D0122 to D0124.
	 */
	public static final MessageLiteral DBG_SERVER_FILE_UNDEFINED = new MessageLiteral("MBI_TABLEAU_D0124", TableauImportLiterals.DBG_SERVER_FILE_UNDEFINED, MessageLevel.DEBUG);
	public static final MessageLiteral DBG_GENERAL = new MessageLiteral("MBI_TABLEAU_D0125", TableauImportLiterals.DBG_GENERAL, MessageLevel.DEBUG);
	public static final MessageLiteral DBG_SERVER_PROJECTS_READ = new MessageLiteral("MBI_TABLEAU_D0126", TableauImportLiterals.DBG_SERVER_PROJECTS_READ, MessageLevel.DEBUG);
	public static final MessageLiteral DBG_SERVER_QUERY_VIEWS = new MessageLiteral("MBI_TABLEAU_D0127", TableauImportLiterals.DBG_SERVER_QUERY_VIEWS, MessageLevel.DEBUG);
	public static final MessageLiteral DBG_SERVER_DOWNLOAD_PREVIEWS = new MessageLiteral("MBI_TABLEAU_D0128", TableauImportLiterals.DBG_SERVER_DOWNLOAD_PREVIEWS, MessageLevel.DEBUG);
	/**
	 * D0129 continues directly after D0128 with no gap in the numbering.
	 */
	public static final MessageLiteral DBG_DUPLICATE_REPORTITEM = new MessageLiteral("MBI_TABLEAU_D0129", TableauImportLiterals.DBG_DUPLICATE_REPORTITEM, MessageLevel.DEBUG);
	public static final MessageLiteral DBG_UNPACK_PACKAGE = new MessageLiteral("MBI_TABLEAU_D0130", TableauImportLiterals.DBG_UNPACK_PACKAGE, MessageLevel.DEBUG);
	public static final MessageLiteral DBG_SERVER_DOWNLOADED_PACKAGE_DETAILS = new MessageLiteral("MBI_TABLEAU_D0131", TableauImportLiterals.DBG_SERVER_DOWNLOADED_PACKAGE_DETAILS, MessageLevel.DEBUG);
	public static final MessageLiteral DBG_SERVER_DATASOURCES_TEMPLATE = new MessageLiteral("MBI_TABLEAU_D0132", TableauImportLiterals.DBG_SERVER_DATASOURCES_TEMPLATE, MessageLevel.DEBUG);
	public static final MessageLiteral DBG_SERVER_DATASOURCES_DOWNLOADING = new MessageLiteral("MBI_TABLEAU_D0133", TableauImportLiterals.DBG_SERVER_DATASOURCES_DOWNLOADING, MessageLevel.DEBUG);
	public static final MessageLiteral DBG_SERVER_WORKBOOKS_DOWNLOADING = new MessageLiteral("MBI_TABLEAU_D0134", TableauImportLiterals.DBG_SERVER_WORKBOOKS_DOWNLOADING, MessageLevel.DEBUG);
	public static final MessageLiteral DBG_SERVER_PROCESSING_CACHE = new MessageLiteral("MBI_TABLEAU_D0135", TableauImportLiterals.DBG_SERVER_PROCESSING_CACHE, MessageLevel.DEBUG);
	/**
	 * D0136 is the highest debug code in this class.
	 */
	public static final MessageLiteral DBG_SERVER_PROJECTS_TEMPLATE = new MessageLiteral("MBI_TABLEAU_D0136", TableauImportLiterals.DBG_SERVER_PROJECTS_TEMPLATE, MessageLevel.DEBUG);

	/**
	 * Bridge warning and error messages
	 */
	public static final MessageLiteral WRN_UNKNOWN_JOIN_TYPE = new MessageLiteral("MBI_TABLEAU_W0201", TableauImportLiterals.WRN_UNKNOWN_JOIN_TYPE, MessageLevel.WARNING);
	/**
	 * Warning codes in this block use the W02xx range, continuing from W0201.
	 */
	public static final MessageLiteral WRN_INCOMPLETE_COLUMN_NAME = new MessageLiteral("MBI_TABLEAU_W0202", TableauImportLiterals.WRN_INCOMPLETE_COLUMN_NAME, MessageLevel.WARNING);
	public static final MessageLiteral WRN_CANNOT_FIND_TABLE_FOR_COLUMN = new MessageLiteral("MBI_TABLEAU_W0203", TableauImportLiterals.WRN_CANNOT_FIND_TABLE_FOR_COLUMN, MessageLevel.WARNING);
	/**
	 * Built with MessageLevel.DEBUG and a D code, although it sits among the warnings. Its number
	 * 0204 follows the W02xx numbering of this block rather than the D01xx range of the debug
	 * block.
	 */
	public static final MessageLiteral DBG_CANNOT_FIND_CONTAINERTABLE_FOR_COLUMN = new MessageLiteral("MBI_TABLEAU_D0204", TableauImportLiterals.DBG_CANNOT_FIND_CONTAINERTABLE_FOR_COLUMN, MessageLevel.DEBUG);
	/**
	 * The numbering jumps from 0204 to W0207, so no message in this class uses 0205 or 0206.
	 */
	public static final MessageLiteral WRN_SERVER_EMPTY_REPOSITORYURL = new MessageLiteral("MBI_TABLEAU_W0207", TableauImportLiterals.WRN_SERVER_EMPTY_REPOSITORYURL, MessageLevel.WARNING);
	/**
	 * The next gap runs from W0207 to W0211; no message in this class uses W0208 to W0210.
	 */
	public static final MessageLiteral WRN_NOT_SUPPORTED_DATASOURCE = new MessageLiteral("MBI_TABLEAU_W0211", TableauImportLiterals.WRN_NOT_SUPPORTED_DATASOURCE, MessageLevel.WARNING);
	public static final MessageLiteral WRN_CANNOT_FIND_DATASOURCE = new MessageLiteral("MBI_TABLEAU_W0212", TableauImportLiterals.WRN_CANNOT_FIND_DATASOURCE, MessageLevel.WARNING);
	public static final MessageLiteral WRN_SERVER_CANNOT_PROCESS_DATACONNECTIONS = new MessageLiteral("MBI_TABLEAU_W0213", TableauImportLiterals.WRN_SERVER_CANNOT_PROCESS_DATACONNECTIONS, MessageLevel.WARNING);
	public static final MessageLiteral WRN_CANNOT_FIND_WORKBOOK = new MessageLiteral("MBI_TABLEAU_W0214", TableauImportLiterals.WRN_CANNOT_FIND_WORKBOOK, MessageLevel.WARNING);
	public static final MessageLiteral WRN_CANNOT_FIND_COLUMN_FOR_FILTER = new MessageLiteral("MBI_TABLEAU_W0215", TableauImportLiterals.WRN_CANNOT_FIND_COLUMN_FOR_FILTER, MessageLevel.WARNING);
	/**
	 * W0216 is not used by any message in this class; the code goes from W0215 to W0217.
	 */
	public static final MessageLiteral WRN_CANNOT_QUERY_USERS = new MessageLiteral("MBI_TABLEAU_W0217", TableauImportLiterals.WRN_CANNOT_QUERY_USERS, MessageLevel.WARNING);
	public static final MessageLiteral WRN_NAMECOLLISSION_PROJECT = new MessageLiteral("MBI_TABLEAU_W0218", TableauImportLiterals.WRN_NAMECOLLISSION_PROJECT, MessageLevel.WARNING);
	/**
	 * The extract messages from here to W0222 form one run of consecutive codes.
	 */
	public static final MessageLiteral WRN_EXTRACT_DP_CANNOT_FIND_DATASOURCE = new MessageLiteral("MBI_TABLEAU_W0219", TableauImportLiterals.WRN_EXTRACT_DP_CANNOT_FIND_DATASOURCE, MessageLevel.WARNING);
	public static final MessageLiteral WRN_EXTRACT_DP_CANNOT_FIND_TABLE = new MessageLiteral("MBI_TABLEAU_W0220", TableauImportLiterals.WRN_EXTRACT_DP_CANNOT_FIND_TABLE, MessageLevel.WARNING);
	public static final MessageLiteral WRN_EXTRACT_DP_USUPPORTED_TYPE = new MessageLiteral("MBI_TABLEAU_W0221", TableauImportLiterals.WRN_EXTRACT_DP_USUPPORTED_TYPE, MessageLevel.WARNING);
	/**
	 * W0222 is the last code in this class in the 02xx range.
	 */
	public static final MessageLiteral WRN_EXTRACT_DP_FAILED_PROFILE_TABLE = new MessageLiteral("MBI_TABLEAU_W0222", TableauImportLiterals.WRN_EXTRACT_DP_FAILED_PROFILE_TABLE, MessageLevel.WARNING);
	/**
	 * Error codes start the 03xx range at E0301, with MessageLevel.ERROR matching the E letter.
	 */
	public static final MessageLiteral ERR_UNSUPPORTED_FILE_TYPE = new MessageLiteral("MBI_TABLEAU_E0301", TableauImportLiterals.ERR_UNSUPPORTED_FILE_TYPE, MessageLevel.ERROR);
	public static final MessageLiteral ERR_GENERIC_ERROR = new MessageLiteral("MBI_TABLEAU_E0302", TableauImportLiterals.ERR_GENERIC_ERROR, MessageLevel.ERROR);
	public static final MessageLiteral ERR_ERROR_IMPORTING_MODEL = new MessageLiteral("MBI_TABLEAU_E0303", TableauImportLiterals.ERR_ERROR_IMPORTING_MODEL, MessageLevel.ERROR);
	public static final MessageLiteral ERR_ERROR_IMPORTING_WORKBOOK = new MessageLiteral("MBI_TABLEAU_E0304", TableauImportLiterals.ERR_ERROR_IMPORTING_WORKBOOK, MessageLevel.ERROR);
	public static final MessageLiteral ERR_ERROR_IMPORTING_DATASOURCE = new MessageLiteral("MBI_TABLEAU_E0305", TableauImportLiterals.ERR_ERROR_IMPORTING_DATASOURCE, MessageLevel.ERROR);
	/**
	 * E0306 and E0307 continue the sequence from E0305 without a gap.
	 */
	public static final MessageLiteral ERR_ERROR_DOWNLOADING_WORKBOOK = new MessageLiteral("MBI_TABLEAU_E0306", TableauImportLiterals.ERR_ERROR_DOWNLOADING_WORKBOOK, MessageLevel.ERROR);
	public static final MessageLiteral ERR_ERROR_DOWNLOADING_DATASOURCE = new MessageLiteral("MBI_TABLEAU_E0307", TableauImportLiterals.ERR_ERROR_DOWNLOADING_DATASOURCE, MessageLevel.ERROR);
	/**
	 * The code skips from E0307 to E0309; no message in this class uses E0308.
	 */
	public static final MessageLiteral ERR_SITE = new MessageLiteral("MBI_TABLEAU_E0309", TableauImportLiterals.ERR_SITE, MessageLevel.ERROR);
	public static final MessageLiteral ERR_CACHE_CORRUPTED = new MessageLiteral("MBI_TABLEAU_E0310", TableauImportLiterals.ERR_CACHE_CORRUPTED, MessageLevel.ERROR);
	public static final MessageLiteral ERR_PARSE_WORKBOOK = new MessageLiteral("MBI_TABLEAU_E0311", TableauImportLiterals.ERR_PARSE_WORKBOOK, MessageLevel.ERROR);
	/**
	 * E0312 is the highest code with the E letter in this class.
	 */
	public static final MessageLiteral ERR_SERVER = new MessageLiteral("MBI_TABLEAU_E0312", TableauImportLiterals.ERR_SERVER, MessageLevel.ERROR);
	/**
	 * Its number 0313 continues the 03xx error sequence, but the message is created with
	 * MessageLevel.WARNING, so its code carries the W letter.
	 */
	public static final MessageLiteral WRN_DANGLING_WORKBOOK = new MessageLiteral("MBI_TABLEAU_W0313", TableauImportLiterals.WRN_DANGLING_WORKBOOK, MessageLevel.WARNING);
}
