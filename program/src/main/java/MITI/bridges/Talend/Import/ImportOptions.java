package MITI.bridges.Talend.Import;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRTalendDataPreparation.MBI_TALENDDP;
import MITI.util.Exec;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

/**
 * The options of the import. The miscellaneous option may hold "-backup &lt;folder&gt;", where each
 * answer of the server is dumped, and "-restore &lt;folder&gt;", read instead of the server: a dump
 * (a "folders" subfolder holds the folder tree) or else a folder of preparation export files.
 */
public class ImportOptions {

	private final String url;
	private final String login;
	private final String pwd;
	private final String preparationsToImport;
	private Path dumpFolder;
	private Path dumpSrcFolder;
	private Path exportSrcFolder;

	/**
	 * @throws MIRException when the folder of -restore does not exist
	 */
	public ImportOptions(BridgeOptions options) throws MIRException {
		url = options.getValue(MBI_TALENDDP.BP_SERVER_URL, true);
		login = options.getValue(MBI_TALENDDP.BP_LOGIN, false);
		pwd = options.getValue(MBI_TALENDDP.BP_PWD, false);
		preparationsToImport = options.getValue(MBI_TALENDDP.BP_PREPARATIONS_TO_IMPORT, true);

		Map<String, String> misc = Exec.getMiscellaneousArguments(options.getValue(MBI_TALENDDP.BP_MISCELLANEOUS, false));
		String backup = misc.get("-backup");
		if (backup != null && !backup.trim().isEmpty()) {
			dumpFolder = Paths.get(backup.trim());
		}
		String restore = misc.get("-restore");
		if (restore != null) {
			Path folder = Paths.get(restore.trim());
			if (!Files.isDirectory(folder)) {
				throw new MIRException(MBI_TALENDDP.ERROR_DUMP_FOLDER_NOT_EXISTS.getMessage(folder.toString()));
			}
			if (Files.isDirectory(folder.resolve("folders"))) {
				dumpSrcFolder = folder;
			} else {
				exportSrcFolder = folder;
			}
		}
	}

	public String getUrl() {
		return url;
	}

	public String getLogin() {
		return login;
	}

	public String getPwd() {
		return pwd;
	}

	/** @return the folders and preparations to import, by path, separated by ';' ("/" for all) */
	public String getPreparationsToImport() {
		return preparationsToImport;
	}

	/** @return the folder of -backup, or null */
	public Path getDumpFolder() {
		return dumpFolder;
	}

	/** @return the dump folder of -restore, or null */
	public Path getDumpSrcFolder() {
		return dumpSrcFolder;
	}

	/** @return the export folder of -restore, or null */
	public Path getExportSrcFolder() {
		return exportSrcFolder;
	}
}
