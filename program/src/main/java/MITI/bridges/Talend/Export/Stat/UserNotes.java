package MITI.bridges.Talend.Export.Stat;

import MITI.sdk.MIRObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The errors and warnings of an export that the user must look at in the job: each note names
 * the model's object it is about. The export writes them as notes of the job.
 */
public class UserNotes {

	private static final List<String> errors = new ArrayList<String>();
	private static final List<String> warnings = new ArrayList<String>();

	public static void noteErr(String message, MIRObject object) {
		errors.add(object.getName() + ": " + message);
	}

	public static void noteWarn(String message, MIRObject object) {
		warnings.add(object.getName() + ": " + message);
	}

	public static boolean hasErrors() {
		return !errors.isEmpty();
	}

	public static boolean hasWarns() {
		return !warnings.isEmpty();
	}

	/** @return "Errors:" and a line per error */
	public static String getErrorNote() {
		String note = "Errors:\n" + String.join("\n", errors);
		errors.clear();
		return note;
	}

	/** @return "Warnings:" and a line per warning */
	public static String getWarnNote() {
		String note = "Warnings:\n" + String.join("\n", warnings);
		warnings.clear();
		return note;
	}
}
