package stubs.ssisdb;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for an SSIS catalog (the SSISDB database of a SQL Server): makes an H2 database named
 * SSISDB with the catalog's tables (stubs/ssisdb/ssisdb.sql) and deploys into it the projects of a
 * folder tree, PROJECTS/folder/project/ holding the project's .dtsx packages, .conmgr connection
 * managers and .params: each project's files zipped as its .ispac, each .dtsx a package. Its
 * procedure get_project_internal returns the .ispac of a project version.
 * <p>
 * {@code java stubs.ssisdb.SsisCatalog DIRECTORY PROJECTS [USER PASSWORD]} makes DIRECTORY/SSISDB;
 * the import then connects with the host jdbc:ssisdb:DIRECTORY/SSISDB (see {@link SsisCatalogDriver}).
 */
public class SsisCatalog {

	/** internal.get_project_internal(project_version_lsn, project_id, project_name): the project's data. */
	public static ResultSet getProjectInternal(Connection connection, long versionLsn, long projectId, String projectName) throws SQLException {
		PreparedStatement statement = connection.prepareStatement("SELECT v.object_data FROM internal.object_versions v"
				+ " JOIN internal.projects p ON p.project_id = v.object_id WHERE v.object_version_lsn = ? AND p.name = ?");
		statement.setLong(1, versionLsn);
		statement.setString(2, projectName);
		return statement.executeQuery();
	}

	/** Makes the catalog's tables and deploys the projects of the folder tree. */
	public static void create(Connection connection, File projects) throws SQLException, IOException {
		try (Statement statement = connection.createStatement()) {
			statement.execute("RUNSCRIPT FROM 'classpath:/stubs/ssisdb/ssisdb.sql'");
		}
		long folderId = 0, projectId = 0;
		Timestamp now = new Timestamp(System.currentTimeMillis());
		for (File folder : sorted(projects)) {
			execute(connection, "INSERT INTO internal.folders (folder_id, name) VALUES (?, ?)", ++folderId, folder.getName());
			for (File project : sorted(folder)) {
				long lsn = ++projectId * 10;
				execute(connection, "INSERT INTO internal.projects (project_id, folder_id, name, description, object_version_lsn, last_deployed_time) VALUES (?, ?, ?, ?, ?, ?)",
						projectId, folderId, project.getName(), "", lsn, now);
				execute(connection, "INSERT INTO internal.object_versions (object_version_lsn, object_id, object_type, created_time, object_data) VALUES (?, ?, 20, ?, ?)",
						lsn, projectId, now, ispac(project));
				for (File file : sorted(project))
					if (file.getName().endsWith(".dtsx"))
						execute(connection, "INSERT INTO internal.packages (project_version_lsn, name, package_guid, description, version_comments, version_guid, project_id, package_data)"
								+ " VALUES (?, ?, ?, '', '', ?, ?, ?)", lsn, file.getName(), UUID.randomUUID(), UUID.randomUUID(), projectId, Files.readAllBytes(file.toPath()));
			}
		}
	}

	/** The files of a project folder as a zip. */
	private static byte[] ispac(File project) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			for (File file : sorted(project)) {
				zip.putNextEntry(new ZipEntry(file.getName()));
				zip.write(Files.readAllBytes(file.toPath()));
				zip.closeEntry();
			}
		}
		return bytes.toByteArray();
	}

	private static File[] sorted(File directory) {
		File[] files = directory.listFiles();
		files = files == null ? new File[0] : files;
		Arrays.sort(files);
		return files;
	}

	private static void execute(Connection connection, String sql, Object... values) throws SQLException {
		try (PreparedStatement statement = connection.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++)
				statement.setObject(i + 1, values[i]);
			statement.executeUpdate();
		}
	}

	public static void main(String[] args) throws Exception {
		if (args.length != 2 && args.length != 4) {
			System.err.println("usage: java " + SsisCatalog.class.getName() + " DIRECTORY PROJECTS [USER PASSWORD]");
			System.exit(2);
		}
		File database = new File(args[0], "SSISDB");
		try (Connection connection = DriverManager.getConnection("jdbc:h2:" + database.getAbsolutePath() + SsisCatalogDriver.SETTINGS,
				args.length > 2 ? args[2] : "sa", args.length > 2 ? args[3] : "")) {
			create(connection, new File(args[1]));
		}
		System.out.println("Host=" + SsisCatalogDriver.PREFIX + database.getAbsolutePath());
	}
}
