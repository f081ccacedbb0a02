package MITI.ddl.util;

import MITI.MIRException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Reads the text of a script file as it is stored (the caller decodes it with the script's charset).
 */
public class ScriptTextReader {

	private ScriptTextReader() {
	}

	public static byte[] readScriptText(String path) throws MIRException {
		try {
			return Files.readAllBytes(Paths.get(path));
		} catch (IOException e) {
			throw new MIRException(e.getMessage(), e);
		}
	}
}
