/*
 * Declares the three options and seventeen log messages of a report import bridge as static
 * constants, built once when the class initializes. The options are a file, a report name and a
 * free-text field. The messages report file and parse failures, unsupported report content and
 * detected properties. Each message id combines the class tag, a level letter and a running
 * number.
 */
package MITI.messages.MIROracleBIAnswers;

import MITI.literals.OracleBIAnswersImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.BridgeOptionLiteral.BridgeOptionType;
import MITI.util.text.MessageLiteral;
import MITI.util.text.MessageLiteral.MessageLevel;

/**
 * Options and messages of the Oracle BI Answers report, KPI and dashboard prompt XML import
 * (MITI.bridges.oracle.bianswers.Import), which the OBIEE server import also runs on each report.
 */
public class MBI_OBIA {

	/**
	 * prefix() returns this unchanged; the message ids below start with MBI_OBIA and do not use
	 * it.
	 */
	private static final String PREFIX = "OracleBIAnswersImport";

	/** @return the prefix of the bridge's option and message ids */
	public static String prefix() {
		return PREFIX;
	}

	public static final BridgeOptionLiteral BP_FILE = new BridgeOptionLiteral("File", BridgeOptionType.FILE, OracleBIAnswersImportLiterals.BP_FILE_NAME, OracleBIAnswersImportLiterals.BP_FILE_DESC, OracleBIAnswersImportLiterals.BP_FILE_DEFAULT);
	public static final BridgeOptionLiteral BP_REPORT_NAME = new BridgeOptionLiteral("Report name", BridgeOptionType.STRING, OracleBIAnswersImportLiterals.BP_REPORT_NAME_NAME, OracleBIAnswersImportLiterals.BP_REPORT_NAME_DESC, OracleBIAnswersImportLiterals.BP_REPORT_NAME_DEFAULT);
	/**
	 * Passes null in the default position, where the other two options pass a literal default.
	 */
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral("Miscellaneous", BridgeOptionType.STRING, OracleBIAnswersImportLiterals.BP_MISCELLANEOUS_NAME, OracleBIAnswersImportLiterals.BP_MISCELLANEOUS_DESC, null);

	public static final MessageLiteral UNABLE_TO_OPEN_INPUT_FILE = new MessageLiteral("MBI_OBIA_E0001", OracleBIAnswersImportLiterals.UNABLE_TO_OPEN_INPUT_FILE, MessageLevel.ERROR);
	public static final MessageLiteral INVALID_FILE_FORMAT = new MessageLiteral("MBI_OBIA_E0002", OracleBIAnswersImportLiterals.INVALID_FILE_FORMAT, MessageLevel.ERROR);
	/**
	 * The only STATUS message in this class.
	 */
	public static final MessageLiteral PARSING_FILE = new MessageLiteral("MBI_OBIA_S0003", OracleBIAnswersImportLiterals.PARSING_FILE, MessageLevel.STATUS);
	public static final MessageLiteral REPORT_VIEW_NOT_SUPPORTED = new MessageLiteral("MBI_OBIA_W0004", OracleBIAnswersImportLiterals.REPORT_VIEW_NOT_SUPPORTED, MessageLevel.WARNING);
	public static final MessageLiteral EXPRESSION_NODE_NOT_SUPPORTED = new MessageLiteral("MBI_OBIA_W0005", OracleBIAnswersImportLiterals.EXPRESSION_NODE_NOT_SUPPORTED, MessageLevel.WARNING);
	public static final MessageLiteral EXPRESSION_NOT_SUPPORTED = new MessageLiteral("MBI_OBIA_W0006", OracleBIAnswersImportLiterals.EXPRESSION_NOT_SUPPORTED, MessageLevel.WARNING);
	public static final MessageLiteral COLUMN_NOT_FOUND = new MessageLiteral("MBI_OBIA_W0007", OracleBIAnswersImportLiterals.COLUMN_NOT_FOUND, MessageLevel.WARNING);
	public static final MessageLiteral EMPTY_COLUMN_FORMULA = new MessageLiteral("MBI_OBIA_W0008", OracleBIAnswersImportLiterals.EMPTY_COLUMN_FORMULA, MessageLevel.WARNING);
	public static final MessageLiteral DETECTED_REPORT_VERSION = new MessageLiteral("MBI_OBIA_I0009", OracleBIAnswersImportLiterals.DETECTED_REPORT_VERSION, MessageLevel.INFO);
	public static final MessageLiteral CRITERIA_NO_SUBJECT_AREA = new MessageLiteral("MBI_OBIA_W0010", OracleBIAnswersImportLiterals.CRITERIA_NO_SUBJECT_AREA, MessageLevel.WARNING);
	public static final MessageLiteral DUPLICATE_VIEW = new MessageLiteral("MBI_OBIA_W0011", OracleBIAnswersImportLiterals.DUPLICATE_VIEW, MessageLevel.WARNING);
	public static final MessageLiteral DELETING_EMPTY_CONNECTION = new MessageLiteral("MBI_OBIA_I0012", OracleBIAnswersImportLiterals.DELETING_EMPTY_CONNECTION, MessageLevel.INFO);
	/**
	 * The two neighbouring SQL report messages differ in level: this one is INFO, and the next is
	 * ERROR.
	 */
	public static final MessageLiteral LOGICAL_SQL_REPORT = new MessageLiteral("MBI_OBIA_I0013", OracleBIAnswersImportLiterals.LOGICAL_SQL_REPORT, MessageLevel.INFO);
	public static final MessageLiteral PHYSICAL_SQL_REPORT = new MessageLiteral("MBI_OBIA_E0014", OracleBIAnswersImportLiterals.PHYSICAL_SQL_REPORT, MessageLevel.ERROR);
	public static final MessageLiteral UNSUPPORTED_MULTIPLE_TARGET_SETS = new MessageLiteral("MBI_OBIA_W0015", OracleBIAnswersImportLiterals.UNSUPPORTED_MULTIPLE_TARGET_SETS, MessageLevel.WARNING);
	public static final MessageLiteral ERR_GENERIC_ERROR = new MessageLiteral("MBI_OBIA_E0016", OracleBIAnswersImportLiterals.ERR_GENERIC_ERROR, MessageLevel.ERROR);
	/**
	 * W0017 is the highest id in use. Keep new messages after it so that the numbers stay in
	 * declaration order.
	 */
	public static final MessageLiteral CROSS_REPORT_DEPENDENCY = new MessageLiteral("MBI_OBIA_W0017", OracleBIAnswersImportLiterals.CROSS_REPORT_DEPENDENCY, MessageLevel.WARNING);
}
