package MITI.EtlBridgeLib;

import MITI.MIRException;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

/** A processing of the directory structure (the "tree") of a multi-model import and of its models. */
public abstract class TreeProcessor {
	protected final MIRLogger logger;
	protected final MIRMixManager mixManager;
	protected final MIRDirectoryStructureModel directoryStructure;

	protected TreeProcessor(MIRLogger logger, MIRMixManager mixManager, MIRDirectoryStructureModel directoryStructure) {
		this.logger = logger == null ? MIRLogger.getLogger() : logger;
		this.mixManager = mixManager;
		this.directoryStructure = directoryStructure;
	}

	public abstract void execute() throws MIRException;

	/** The text with the escape character put before itself and before each of the characters to escape. */
	public static String escape(String text, char escapeChar, String charsToEscape) {
		if (text == null)
			return "";
		StringBuilder escaped = new StringBuilder(text.length() + 8);
		for (char c : text.toCharArray()) {
			if (c == escapeChar || charsToEscape.indexOf(c) >= 0)
				escaped.append(escapeChar);
			escaped.append(c);
		}
		return escaped.toString();
	}
}
