/*
 * Reads the SSISDB catalog over one JDBC connection. getFolders counts projects per folder, and
 * getRepositoryStucture loads folders, their projects and each project's packages into one
 * in-memory map. Each Project fetches its zipped archive, environment variables and server
 * parameters only when first asked, then keeps them. getFolders resets the shared structure map to
 * empty, so a later getRepositoryStucture call queries again; once that map is filled, later calls
 * return it as it stands. getPackageCount reads the same map and needs one of the two loaders to
 * have run first. Archive bytes are unpacked through Util into package streams, connection-manager
 * files and parameter files.
 */
package MITI.bridges.MicrosoftSqlServer.MicrosoftSqlServerRepositoryIsDb.Import;

import MITI.MIRException;
import MITI.messages.MIRMicrosoftSqlServerRepositoryIsDb.MBC_SSRISDB;
import MITI.messages.MIRModelBridge.BLIB;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

/**
 * 
 * This class represents a SSIS Repository
 * 
 * 
 */
public class Repository {
	private String repositoryName = null;
	private Connection connection = null;
	/**
	 * Folder name to the projects deployed in it. It is null until a loader runs, emptied by
	 * getFolders, and returned as a cache by getRepositoryStucture once it holds anything.
	 */
	private HashMap<String, HashSet<Project>> structure = null;

	public String getRepositoryName() {
		return repositoryName;
	}

	/**
	 * Repository
	 * 
	 * @param repositoryName
	 * @param connection
	 */
	public Repository(String repositoryName, Connection connection) {
		super();
		this.connection = connection;
		this.repositoryName = repositoryName;
	}

	/**
	 * getPackageCount
	 * 
	 * @return
	 */
	public int getPackageCount() {
		// Adds up the packages of every project in every folder of the loaded map. After
		// getFolders alone the map is empty and the result is 0.
		int counter = 0;
		for (Iterator<HashSet<Project>> iterator = structure.values().iterator(); iterator.hasNext();) {
			HashSet<Project> set = iterator.next();
			for (Project project : set) {
				counter += project.getPackageCount();
			}
		}
		return counter;
	}

	/**
	 * getFolders
	 * 
	 * @return
	 * @throws MIRException
	 */
	public TreeMap<String, Integer> getFolders() throws MIRException {
		// Each folder name maps to its project count. The LEFT JOIN keeps folders with no
		// projects, which count as 0 because COUNT skips the null folder_id of the unmatched row.
		// TreeMap keeps the names sorted.
		TreeMap<String, Integer> map = new TreeMap<String, Integer>();

		MBC_SSRISDB.MSG_GETREPOSITORY.log();
		// Replacing the cached structure with an empty map makes the next getRepositoryStucture
		// call reload from the database instead of returning the earlier result.
		this.structure = new HashMap<String, HashSet<Project>>();
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		try {
			statement = connection.prepareStatement(
					"SELECT SSISDB.internal.folders.name, COUNT(SSISDB.internal.projects.folder_id) AS counts FROM SSISDB.internal.folders LEFT JOIN SSISDB.internal.projects ON SSISDB.internal.folders.folder_id = SSISDB.internal.projects.folder_id GROUP BY SSISDB.internal.folders.name");

			resultSet = statement.executeQuery();
			while (resultSet.next()) {
				int index = 1;
				map.put(resultSet.getString(index++), resultSet.getInt(index++));
			}
		} catch (SQLException e) {
			throw new MIRException(e.getMessage());
		} finally {
			// Close failures are dropped here so they cannot replace the map being returned or the
			// MIRException already thrown.
			try {
				if (resultSet != null) {
					resultSet.close();
				}

				if (statement != null) {
					statement.close();
				}
			} catch (SQLException e) {
				// Ignore me
			}
		}
		return map;
	}

	/**
	 * getRepositoryStucture
	 * 
	 * @param limit
	 * @param folderNames
	 * @return
	 * @throws MIRException
	 */
	public HashMap<String, HashSet<Project>> getRepositoryStucture(int limit, String folderNames[]) throws MIRException {
		// Queries only when nothing is cached. A non-empty structure is returned unchanged, so
		// limit and folderNames have no effect on later calls.
		if (this.structure == null || this.structure.isEmpty()) {
			MBC_SSRISDB.MSG_GETREPOSITORY.log();
			this.structure = new HashMap<String, HashSet<Project>>();
			PreparedStatement statement = null;
			ResultSet resultSet = null;
			// A negative limit becomes 1000, and 0 means no TOP clause. A folder filter also drops
			// TOP: limit 50 with two folder names returns every matching package of those folders.
			if (limit < 0) {
				limit = 1000;
			}
			try {
				StringBuilder sb = new StringBuilder();
				String top = "";
				// Builds one placeholder per folder name; for three names this yields " AND
				// folders.[name] in (?,?,?)". The names are bound as parameters below rather than
				// pasted into the SQL.
				if (folderNames != null && folderNames.length > 0) {
					sb.append(" AND folders.[name] in (");
					for (int i = 0; i < folderNames.length; i++) {
						sb.append("?,");
					}
					sb.deleteCharAt(sb.length() - 1); // trailing ","
					sb.append(")");
				}else if(limit != 0){
					top = " TOP " + limit;
				}
				// Only packages whose project_version_lsn equals their project's current
				// object_version_lsn are returned, so each project contributes the packages of its
				// deployed version. Rows come newest deployment first, which decides what TOP
				// keeps.
				statement = connection.prepareStatement("SELECT"+top+" t1.[name]"
						+ "  ,projects.[name] as project_name"
						+ "  ,folders.[name] as folder_name"
						+ "  ,[package_guid]"
						+ "  ,projects.[description] as project_description"
						+ "  ,projects.[object_version_lsn] as project_object_version_lsn"
						+ "  ,projects.[last_deployed_time] as project_last_deployed_time"
						+ "  ,t1.[description]" + "  ,[version_comments]" + "  ,[version_guid]"
						+ "  ,t1.[project_id]" + "  ,[package_data]"
						+ " FROM [SSISDB].[internal].[packages] "
						+ " t1 INNER JOIN "
						+ " [SSISDB].[internal].[projects] projects ON projects.project_id=t1.project_id"
						+ " INNER JOIN "
						+ " [SSISDB].[internal].[folders] folders ON folders.folder_id=projects.folder_id"
						+ " WHERE [project_version_lsn] = projects.[object_version_lsn]" + sb.toString()
						+ "  ORDER BY [project_last_deployed_time] DESC");
				// sb is non-empty only when folderNames had entries. Values are bound in array
				// order from position 1, matching the placeholders.
				if (sb.length() > 0 && folderNames != null) {
					int position = 1;
					for (String folderName : folderNames) {
						statement.setObject(position++, folderName);
					}
				}
				resultSet = statement.executeQuery();
				while (resultSet.next()) {
					// Columns are read in SELECT order by a running index, so adding or moving a
					// column in the query needs the same change here.
					int index = 1;
					String packageName = resultSet.getString(index++);
					String projectName = resultSet.getString(index++);
					String folderName = resultSet.getString(index++);
					String packageGuid = resultSet.getString(index++);
					String projectDescription = resultSet.getString(index++);
					String objectVersionLsn = resultSet.getString(index++);
					Date dateDeployed = resultSet.getDate(index++);
					String description = resultSet.getString(index++);
					String comments = resultSet.getString(index++);
					String versionGuid = resultSet.getString(index++);
					String projectId = resultSet.getString(index++);
					// Rows are grouped by folder name, and a folder's set is created the first
					// time that folder appears.
					HashSet<Project> projects = this.structure.get(folderName);
					if (projects == null) {
						projects = new HashSet<Repository.Project>();
						this.structure.put(folderName, projects);
					}

					// Project does not override equals or hashCode, so the set compares by
					// identity. This scan by name is what keeps one Project per name within a
					// folder.
					Project project = null;
					for (Project pr : projects) {
						if (pr.getName().equals(projectName)) {
							project = pr;
							break;
						}
					}
					// The first row seen for a project supplies its description, id, version and
					// deploy date. Later rows for the same project name only add packages.
					if (project == null) {
						project = this.new Project(projectName, projectDescription, projectId, folderName,
								objectVersionLsn, dateDeployed);
						projects.add(project);
					}

					// Packages are keyed by name, so a later row with the same name replaces the
					// earlier one.
					project.addPackage(packageName, description, packageGuid, versionGuid, comments);
				}
				// Checked only when TOP was applied. A package count equal to the cap means
				// further rows may have been cut off.
				if (!top.isEmpty()) {
					// The total across all folders is compared with limit. For example, limit 1000
					// and a count of 1000 logs MSG_LIMIT_REACHED. Because packages with the same
					// name in one project collapse into one entry, the count can be lower than the
					// number of rows read.
					if (this.getPackageCount() == limit) {
						MBC_SSRISDB.MSG_LIMIT_REACHED.log();
					}
				}
			} catch (SQLException e) {
				// The SQLException is kept as the cause.
				throw new MIRException(e.getMessage(), e);
			} finally {
				close(resultSet, statement);
			}
		}
		return this.structure;
	}


	/**
	 * Project
	 * 
	 * 
	 *
	 */
	public class Project {
		/**
		 * Identity values come from the first catalog row of the project. The package map is
		 * filled by getRepositoryStucture, and data, parameters and envVariables are lazily loaded
		 * caches.
		 */
		private String name = null;
		private String description = null;
		private String id = null;
		private String folder = null;
		/**
		 * Holds object_version_lsn as text. getData parses it as an int, and getServerParameters
		 * puts it into its query.
		 */
		private String version = null;
		private Date dateDeployed;
		/**
		 * Keyed by package name, so the last addPackage call for a given name wins.
		 */
		private HashMap<String, Package> packages = new HashMap<>();
		private byte[] data = null;
		private HashSet<Parameter> parameters = null;
		private Hashtable<String, HashSet<EnvironmentVariable>> envVariables = null;

		/**
		 * getName
		 * 
		 * @return
		 */
		public String getName() {
			return name;
		}

		/**
		 * getDescription
		 * 
		 * @return
		 */
		public String getDescription() {
			return description;
		}

		/**
		 * getId
		 * 
		 * @return
		 */
		public String getId() {
			return id;
		}

		/**
		 * getFolder
		 * 
		 * @return
		 */
		public String getFolder() {
			return folder;
		}

		/**
		 * getVersion
		 * 
		 * @return
		 */
		public String getVersion() {
			return version;
		}

		/**
		 * getData
		 * 
		 * @return
		 * @throws NumberFormatException
		 * @throws MIRException
		 */
		public byte[] getData() throws NumberFormatException, MIRException {
			// Fetched at most once per Project while the result is non-null. Integer.parseInt
			// throws NumberFormatException when version is not an integer. A null result from
			// getProject leaves data null, so the next call queries again.
			if (this.data == null) {
				MBC_SSRISDB.MSG_GETPROJECT.log(this.name);
				this.data = Repository.this.getProject(this.folder, this.name, Integer.parseInt(version));
			}
			return data;
		}

		/**
		 * getDateDeployed
		 * 
		 * @return
		 */
		public Date getDateDeployed() {
			return dateDeployed;
		}

		/**
		 * Holds only catalog values; the package's content is reached through the enclosing
		 * Project's archive by name.
		 */
		public class Package {
			private String packageName;
			private String packageDescription;
			private String packageId;
			private String versionGuid;
			private String versionComments;

			public Project getProject() {
				return Project.this;
			}

			public String getName() {
				return packageName;
			}

			public String getDescription() {
				return packageDescription;
			}

			public String getId() {
				return packageId;
			}

			public String getVersionGuid() {
				return versionGuid;
			}

			public String getVersionComments() {
				return versionComments;
			}

			private Package(String packageName, String packageDescription, String packageId, String versionGuid,
					String versionComments) {
				super();
				this.packageName = packageName;
				this.packageDescription = packageDescription;
				this.packageId = packageId;
				this.versionGuid = versionGuid;
				this.versionComments = versionComments;
			}

		}

		/**
		 * Called only from getRepositoryStucture, so every Project belongs to this Repository and
		 * uses its connection.
		 */
		private Project(String name, String description, String id, String folder, String version, Date dateDeployed) {
			super();

			this.name = name;
			this.description = description;
			this.id = id;
			this.folder = folder;
			this.version = version;
			this.dateDeployed = dateDeployed;
		}

		private void addPackage(String packageName, String packageDescription, String packageId, String versionGuid,
				String versionComments) {
			Package pckg = this.new Package(packageName, packageDescription, packageId, versionGuid, versionComments);
			this.packages.put(packageName, pckg);
		}

		/**
		 * getPackages
		 * 
		 * @return
		 */
		public Collection<Package> getPackages() {
			return this.packages.values();
		}

		/**
		 * writePackage
		 * 
		 * @param packageName
		 * @param os
		 * @throws NumberFormatException
		 * @throws MIRException
		 */
		public void writePackage(String packageName, OutputStream os) throws NumberFormatException, MIRException {
			// Streams the archive entry whose decoded name equals packageName into os. The boolean
			// result of Util.unZip is not used, so a name missing from the archive writes nothing
			// and raises nothing.
			Util.unZip(getData(), packageName, os);
		}

		/**
		 * writePackage
		 * 
		 * @param pckg
		 * @param os
		 * @throws NumberFormatException
		 * @throws MIRException
		 */
		public void writePackage(Package pckg, OutputStream os) throws NumberFormatException, MIRException {
			this.writePackage(pckg.getName(), os);
		}

		/**
		 * writeConnections
		 * 
		 * @param directory
		 * @throws NumberFormatException
		 * @throws MIRException
		 */
		public void writeConnections(File directory) throws NumberFormatException, MIRException {
			// Writes every .conmgr entry under directory. Files that already exist and entries
			// that would land outside the directory are skipped.
			Util.unZip(getData(), directory.getPath(), ".conmgr");
		}

		/**
		 * getConnections
		 * 
		 * @return
		 * @throws NumberFormatException
		 * @throws MIRException
		 */
		public List<ByteArrayOutputStream> getConnections() throws NumberFormatException, MIRException {
			// Returns one in-memory stream per .conmgr entry, in archive order. The "connection"
			// argument only labels the log message.
			return Util.unZip("connection", getData(), ".conmgr");
		}

		/**
		 * getParams
		 * 
		 * @return
		 * @throws NumberFormatException
		 * @throws MIRException
		 */
		public List<ByteArrayOutputStream> getParams() throws NumberFormatException, MIRException {
			// Same as getConnections, but for .params entries.
			return Util.unZip("parameter file", getData(), ".params");
		}

		/**
		 * getPackageCount
		 * 
		 * @return
		 */
		public int getPackageCount() {
			return this.packages.size();
		}

		/**
		 * getEnvironmentVariables
		 * 
		 * @return
		 * @throws SQLException
		 */
		public Hashtable<String, HashSet<EnvironmentVariable>> getEnvironmentVariables() throws SQLException {
			// Loads once. For each environment reference of the project, a second query reads that
			// environment's variables. They are stored under "folder\environment", so folder Sales
			// and environment Dev give the key Sales\Dev.
			if (this.envVariables == null) {
				// The cache is assigned before any query runs. If a query throws, later calls
				// return the partly filled table and do not query again.
				this.envVariables = new Hashtable<String, HashSet<EnvironmentVariable>>();

				PreparedStatement statement = null;
				ResultSet resultSet = null;
				try {
				// When a reference has no environment_folder_name, the CASE falls back to the
				// project's own folder, giving the second query a folder name to match.
				statement = Repository.this.connection.prepareStatement(String.format(
						"SELECT CASE WHEN [environment_folder_name] IS NULL \r\n"
								+ "                         THEN internal.folders.name ELSE [environment_folder_name] END AS folerName,"
								+ " [environment_name] FROM [SSISDB].[internal].[environment_references] INNER JOIN                          "
								+ "[SSISDB].[internal].[projects] ON internal.environment_references.project_id = internal.projects.project_id INNER JOIN                          "
								+ "[SSISDB].[internal].[folders] ON internal.projects.folder_id = internal.folders.folder_id WHERE environment_references.project_id = %s",
						this.id));
				resultSet = statement.executeQuery();

				while (resultSet.next()) {
					int index = 1;

					String folderName = resultSet.getString(index++);
					String referenceName = resultSet.getString(index++);

					// Queried once per environment reference, matching on both folder name and
					// environment name.
					PreparedStatement variableStatement = Repository.this.connection.prepareStatement(
							"SELECT [environment_variables].[name], [environment_variables].[description], [type], [sensitive], [value], [sensitive_value], [base_data_type], [variable_id]\r\n"
									+ " FROM [SSISDB].[internal].[environment_variables] \r\n"
									+ " INNER JOIN [SSISDB].[internal].[environments] ON [SSISDB].[internal].[environments].[environment_id] = [SSISDB].[internal].[environment_variables].[environment_id]\r\n"
									+ " INNER JOIN [SSISDB].[internal].[folders] ON [SSISDB].[internal].[environments].[folder_id] = [SSISDB].[internal].[folders].[folder_id]\r\n"
									+ "WHERE [SSISDB].[internal].[folders].name = ? AND [SSISDB].[internal].[environments].environment_name = ?");
					ResultSet variableSet = null;
					try {
					variableStatement.setString(1, folderName);
					variableStatement.setString(2, referenceName);

					variableSet = variableStatement.executeQuery();

					HashSet<EnvironmentVariable> variables = new HashSet<EnvironmentVariable>();
					// The set is registered before its rows are read, so an environment with no
					// variables still appears with an empty set. A second reference to the same
					// folder and environment replaces the earlier set.
					envVariables.put(String.format("%s\\%s", folderName, referenceName), variables);

					while (variableSet.next()) {
						int column = 1;
						String name = variableSet.getString(column++);
						String description = variableSet.getString(column++);
						String type = variableSet.getString(column++);
						boolean sensitive = variableSet.getBoolean(column++);
						String value = variableSet.getString(column++);
						String sensitiveValue = variableSet.getString(column++);
						String baseDataType = variableSet.getString(column++);
						long variableId = variableSet.getLong(column++);
						variables.add(new EnvironmentVariable(variableId, name, description, type, value, sensitive,
								sensitiveValue, baseDataType));
					}
					} finally {
						// Closes the per-reference statement even when reading its rows fails,
						// before moving on to the next reference.
						close(variableSet, variableStatement);
					}
				}
				} finally {
					close(resultSet, statement);
				}
			}
			return this.envVariables;
		}

		/**
		 * getServerParameters
		 * 
		 * @return
		 * @throws SQLException
		 */
		public HashSet<Parameter> getServerParameters() throws SQLException {
			// Reads the parameters of this project id and version only. The set is created only
			// after the query succeeds, so a failed query leaves the cache null and the next call
			// tries again.
			if (this.parameters == null) {
				ResultSet resultSet = null;
				PreparedStatement statement = null;
				try {
				statement = Repository.this.connection.prepareStatement(String.format("SELECT [object_type], [object_name], [parameter_name], [parameter_data_type], [description], CONVERT(NVARCHAR(512),[design_default_value]), CONVERT(NVARCHAR(512),[default_value]), [referenced_variable_name], [value_set], [base_data_type], [value_type], [required], [sensitive] FROM [SSISDB].[internal].[object_parameters] WHERE project_id = %s AND project_version_lsn = %s", this.id, this.version));
				resultSet = statement.executeQuery();
				this.parameters  = new HashSet<Parameter>();
				while (resultSet.next()) {
					int index = 1;
					String objectType = resultSet.getString(index++);
					String objectName = resultSet.getString(index++);
					String name = resultSet.getString(index++);
					index++; // parameter_data_type is not used
					String description = resultSet.getString(index++);
					// Both default values are converted to NVARCHAR(512) in the query, so
					// getString reads them as text whatever their stored type.
					String designValue = resultSet.getString(index++);
					String defaultValue = resultSet.getString(index++);
					String paramReference = resultSet.getString(index++);
					// value_set is read as a boolean flag.
					boolean set = resultSet.getBoolean(index++);
					Parameter parameter = new Parameter(name, description, designValue,defaultValue ,objectName,objectType, set, paramReference);
					this.parameters.add(parameter);
				}
				} finally {
					close(resultSet, statement);
				}
			}
			return this.parameters;
		}
	}

	/**
	 * Returns the project archive as bytes from internal.get_project_internal. A versionLsn of 0
	 * means the project's current object_version_lsn from the catalog is used. If no catalog row
	 * matches, projectId stays 0 and the procedure is still called. Returns null when the
	 * procedure yields no row.
	 */
	private byte[] getProject(String folderName, String projectName, int versionLsn) throws MIRException {
		/*
		 * Get the version and Id to reference the db
		 */

		int projectId = 0;
		// The first query resolves the project's id and current LSN from the catalog views, using
		// the folder name and project name.
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		try {
			statement = connection.prepareStatement(
					"SELECT project_version_lsn = proj.[object_version_lsn], project_id = proj.project_id "
							+ "FROM [catalog].[projects] proj " + "INNER JOIN  [catalog].[folders] fd "
							+ "ON proj.folder_id = fd.folder_id " + "WHERE  fd.name = ? " + "AND proj.name = ?");
			statement.setString(1, folderName);
			statement.setString(2, projectName);
			resultSet = statement.executeQuery();
			if (resultSet.next()) { // should be one record
				// A non-zero versionLsn overrides the catalog value. getData passes the parsed
				// version, so 0 arrives only when the stored version is 0.
				if (versionLsn == 0) {
					versionLsn = resultSet.getInt(1);
				}
				projectId = resultSet.getInt(2);
			}
		} catch (SQLException e) {
			// Logs folder\project before rethrowing, so the failing project can be identified.
			MBC_SSRISDB.ERROR_LOAD_PROJECT.log(folderName + "\\" + projectName);
			throw new MIRException(e);
		} finally {
			close(resultSet, statement);
		}

		/*
		 * Get bytes representing the contents of the project
		 */
		CallableStatement callStatement = null;
		try {
			// Passes the LSN, the id and the name to the procedure. The first result column
			// carries the archive bytes.
			callStatement = connection.prepareCall("{call [internal].[get_project_internal](?,?,?)}");
			callStatement.setInt(1, versionLsn);
			callStatement.setInt(2, projectId);
			callStatement.setString(3, projectName);
			callStatement.execute();
			ResultSet resultSet1 = callStatement.getResultSet();
			if (resultSet1.next()) {
				return resultSet1.getBytes(1); // the first column is 1
			}
		} catch (SQLException e) {
			throw new MIRException(e);
		} finally {
			try {
				if (callStatement != null) {
					callStatement.close();
				}
			} catch (SQLException e) {
				// A close failure is only logged at debug level, so it cannot hide the returned
				// bytes or an earlier exception.
				BLIB.DBG_DEBUG.log(e, e.getMessage());
			}
		}
		return null;
	}

	/**
	 * Either argument may be null. The result set is closed before its statement, and a failure is
	 * logged at debug level and not rethrown.
	 */
	private static void close(ResultSet resultSet, PreparedStatement statement) {
		try {
			if (resultSet != null) {
				resultSet.close();
			}
			if (statement != null) {
				statement.close();
			}
		} catch (SQLException e) {
			BLIB.DBG_DEBUG.log(e, e.getMessage());
		}
	}

	/**
	 * One row of object_parameters; set holds value_set and paramReference holds
	 * referenced_variable_name.
	 */
	public class Parameter{
		private String name;
		private String description;
		private String designValue;
		private String defaultValue;
		private String objectName;
		private String objectType;
		private String paramReference;
		private boolean set;
		
		public Parameter(String name, String description, String designValue, String defaultValue, String objectName,
				String objectType, boolean set, String paramReference) {
			super();
			this.name = name;
			this.description = description;
			this.designValue = designValue;
			this.defaultValue = defaultValue;
			this.objectName = objectName;
			this.objectType = objectType;
			this.paramReference = paramReference;
			this.set = set;
		}

		public boolean getSet() {
			return set;
		}

		public String getDesignValue() {
			return designValue;
		}

		/**
		 * getParamReference
		 * 
		 * @return
		 */
		public String getParamReference() {
			return paramReference;
		}

		public String getObjectType() {
			return objectType;
		}

		/**
		 * getDefaultValue
		 * 
		 * @return
		 */
		public String getDefaultValue() {
			return defaultValue;
		}

		public String getDescription() {
			return description;
		}

		public String getName() {
			return name;
		}

		public String getObjectName() {
			return this.objectName;
		}

	}
	
	/**
	 * One row of environment_variables, keeping both value and sensitive_value as read from the
	 * database.
	 */
	public class EnvironmentVariable {
		private String name;
		private String description;
		private String type;
		private String value;
		private String sensitive_value;
		private String base_data_type;
		/**
		 * id holds the catalog variable_id of the row.
		 */
		private long id;
		private boolean sensitive;

		public EnvironmentVariable(long id, String name, String description, String type, String value,
				boolean sensitive, String sensitive_value, String base_data_type) {
			super();
			this.id = id;
			this.name = name;
			this.description = description;
			this.type = type;
			this.value = value;
			this.sensitive_value = sensitive_value;
			this.base_data_type = base_data_type;
			this.sensitive = sensitive;
		}

		public long getId() {
			return id;
		}

		public boolean getSensitive() {
			return sensitive;
		}

		public String getType() {
			return type;
		}

		public String getValue() {
			return value;
		}

		public String getDescription() {
			return description;
		}

		public String getName() {
			return name;

		}

		public String getSensitiveValue() {
			return this.sensitive_value;

		}

		public String getBaseDataType() {
			return this.base_data_type;
		}

}
}
