package MITI.bridges.jdbc4.Import.backup;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.jdbc4.Import.database.DatabaseImporter;
import MITI.bridges.jdbc4.Import.database.ImportBridge;
import MITI.messages.MIRJdbcCommon.MBI_JDBC4;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The import from a backup instead of the database: an import given the Miscellaneous option
 * "-backup folder" saves the metadata it loaded (the database's importer, with its objects) in the
 * folder; the restore, given "-restore folder", makes the same model of it with no connection. Each
 * database's restore manager reads its options (createOptions).
 */
public abstract class RestoreManager extends ImportBridge {

	private static final String BACKUP_FILE = "metadata.backup";

	private DatabaseImporter importer = null;

	/** Saves the metadata the importer loaded in the folder (made where it is missing). */
	public static void save(DatabaseImporter importer, String folder) throws MIRException {
		File file = new File(folder, BACKUP_FILE);
		file.getParentFile().mkdirs();
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
			out.writeObject(importer);
		} catch (IOException e) {
			throw new MIRException(MBI_JDBC4.ERR_BACKUP_FAILED.getMessage(file, e.toString()), e);
		}
	}

	/** Reads the metadata from the folder the options' "-restore" names. */
	@Override
	protected DatabaseImporter loadMetadata(BridgeOptions bridgeOptions) throws MIRException {
		options = createOptions(bridgeOptions);
		File file = new File(String.valueOf(options.getRestoreDirectory()), BACKUP_FILE);
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
			importer = (DatabaseImporter) in.readObject();
		} catch (IOException | ClassNotFoundException e) {
			throw new MIRException(MBI_JDBC4.ERR_RESTORE_FAILED.getMessage(file, e.toString()), e);
		}
		return importer;
	}

	@Override
	public DatabaseImporter getDatabaseImporter(String catalogName) throws MIRException {
		return importer;
	}
}
