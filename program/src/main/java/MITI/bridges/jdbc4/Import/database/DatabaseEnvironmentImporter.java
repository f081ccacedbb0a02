/*
 * Opens a read-only JDBC connection from the connection options and, when asked at construction,
 * reads the database and driver metadata once into fields that the getters then report. The load
 * sequence optionally installs a default SSL context, connects, then collects product name, driver
 * details, database version and identifier-case flags. Most of these reads sit in their own try,
 * so a failing driver call leaves that field at its default. getDbConnection reuses the stored
 * connection and reopens it when it is null or closed, until setCriticalErrorOn makes it return
 * null. Subclasses can hook applyInitialSettings and override getConnection.
 */
package MITI.bridges.jdbc4.Import.database;

import MITI.MIRException;
import MITI.bridges.jdbc4.Import.options.IJDBConnectionOptions;
import MITI.bridges.jdbc4.Import.options.ImportOptions;
import MITI.messages.MIRJdbcCommon.MBI_JDBC4;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.ssl.SSLUtil;

import java.io.IOException;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Map;
import java.util.Properties;

import javax.net.ssl.SSLContext;

/**
 * The connection and options are transient, so a deserialized copy keeps only the loaded metadata
 * fields.
 */
public class DatabaseEnvironmentImporter implements java.io.Serializable {

    // db connection
    private transient Connection dbConnection = null;

    /**
     * Marker for a version bound with no value; the minimum-version check is skipped when
     * majorVersionMin equals it.
     */
    public static final int NOT_SET = -1;

    protected transient IJDBConnectionOptions   options = null;

    // major version
    protected int databaseMajorVersion = 0;
    // minor version
    protected int databaseMinorVersion = 0;

    // string representation
    protected String strVersion = "";

    // product name
    protected String productName="";

    /**
     * Minimum supported database version, read only by the warning in loadDatabaseVerion; NOT_SET
     * for the minor part makes an equal major version always pass.
     */
    private int majorVersionMin = -1;
    private int minorVersionMin = -1;


    private boolean storesLowerCase = false;
    private boolean storesLowerCaseQuoted = false;
    private boolean storesMixedCase = false;
    private boolean storesMixedCaseQuoted =false;
    private boolean storesUpperCase =false;
    private boolean storesUpperCaseQuoted =false;
    /**
     * True only after all six case flags were read without an exception; otherwise the flags stay
     * false.
     */
    private boolean isCaseSensitivePropertiesLoaded = false;

    private String driverName = "";
    private String driverVersion = "";
    /**
     * Driver and JDBC version numbers keep -1, and the names keep empty strings, when the driver
     * metadata could not be read; the isSupported methods test exactly these defaults.
     */
    private int jdbcMajorVersion = -1;
    private int jdbcMinorVersion = -1;
    private int driverMajorVersion = -1;
    private int driverMinorVersion = -1;

    /**
     * Once set by setCriticalErrorOn it is never cleared in this class, and getDbConnection then
     * returns null.
     */
    private boolean isCriticalExceptionOccurred;

    /**
     * With loadVerisonFlag false no connection is opened here; metadata fields keep their defaults
     * and the first getDbConnection call connects.
     */
    public DatabaseEnvironmentImporter(IJDBConnectionOptions options, boolean loadVerisonFlag) throws MIRException, SQLException{
        this.options = options;
        if (loadVerisonFlag)
            loadDatabaseVerion();
    }

    /**
     * SSL is installed before createConnection so the connection is opened after the default SSL
     * context is replaced; the connection made here stays in dbConnection for later callers.
     */
    private void loadDatabaseVerion() throws MIRException, SQLException {
        BLIB.DBG_DEBUG.log("Initializing database environment ...");
        setLogWriter();
        if(options instanceof ImportOptions && ((ImportOptions)options).isSSLInitializeRequired()) {
            initializeSSL();
        }
        dbConnection = createConnection();
        try {
            // A failure reading the product name aborts the whole load as a MIRException, while
            // the later reads fall back to defaults.
            productName = dbConnection.getMetaData().getDatabaseProductName();
        } catch (SQLException e) {
            throw new MIRException(e);
        }

        if(dbConnection==null)
            throw new MIRException("Can't connect to '" + options.getConnectionString() + "'");

        DatabaseMetaData dbMetaData = dbConnection.getMetaData();

        try {
            // All six driver values share one try, so an exception part way through leaves the
            // remaining ones at their -1 or empty defaults.
            driverName = dbMetaData.getDriverName();
            driverVersion = dbMetaData.getDriverVersion();
            jdbcMajorVersion = dbMetaData.getJDBCMajorVersion();//major supported JDBC version
            jdbcMinorVersion = dbMetaData.getJDBCMinorVersion();
            driverMajorVersion = dbMetaData.getDriverMajorVersion();
            driverMinorVersion = dbMetaData.getDriverMinorVersion();
            MBI_JDBC4.MSG_DRIVER_INFO.log(driverName,driverVersion,driverMajorVersion,driverMinorVersion,options.getDriverClassName());
        } catch (Throwable t) {
            BLIB.DBG_DEBUG.log("Can't load driver info");
        }

        try {
            databaseMajorVersion = dbMetaData.getDatabaseMajorVersion();
        } catch (Throwable e) {
            // Falls back to version 1.0 when the driver cannot report the database version, so the
            // minimum-version check below still compares numbers.
            databaseMajorVersion = 1;
            BLIB.DBG_DEBUG.log("Can't determine driver major verion");
        }

        try {
            databaseMinorVersion = dbMetaData.getDatabaseMinorVersion();
        } catch (Throwable e) {
            databaseMinorVersion = 0;
            BLIB.DBG_DEBUG.log("Can't determine driver minor verion");
        }

        try {
            // On failure strVersion stays an empty string.
            strVersion = dbMetaData.getDatabaseProductVersion();
        } catch (Throwable e) {
            BLIB.DBG_DEBUG.log("Can't determine database verion");
        }

        MBI_JDBC4.MSG_DATABASE_INFO.log(productName,strVersion,databaseMajorVersion,databaseMinorVersion);

        // Warns but never fails when the database is older than the minimum. Example: minimum 10.2
        // and database 10.1 take the second branch and warn; database 9.5 warns from the first;
        // with the minor minimum NOT_SET, database 10.0 passes because 0 < -1 is false, and any
        // message reports the minimum as 10.0.
        if (majorVersionMin != NOT_SET) {
            if (databaseMajorVersion < majorVersionMin) {
                MBI_JDBC4.WRN_UNSUPPORTED_MINVERSION.log(majorVersionMin,minorVersionMin==NOT_SET?0:minorVersionMin,databaseMajorVersion,databaseMinorVersion);
            } else if (databaseMajorVersion == majorVersionMin && databaseMinorVersion < minorVersionMin) {
                MBI_JDBC4.WRN_UNSUPPORTED_MINVERSION.log(majorVersionMin,minorVersionMin==NOT_SET?0:minorVersionMin,databaseMajorVersion,databaseMinorVersion);
            }
        }

        // Any exception while reading the flags skips the rest, leaves
        // isCaseSensitivePropertiesLoaded false and is swallowed without a log entry.
        try
        {
            storesLowerCase= dbMetaData.storesLowerCaseIdentifiers();
            storesLowerCaseQuoted = dbMetaData.storesLowerCaseQuotedIdentifiers();
            storesMixedCase = dbMetaData.storesMixedCaseIdentifiers();
            storesMixedCaseQuoted = dbMetaData.storesMixedCaseQuotedIdentifiers();
            storesUpperCase = dbMetaData.storesUpperCaseIdentifiers();
            storesUpperCaseQuoted = dbMetaData.storesUpperCaseQuotedIdentifiers();
            isCaseSensitivePropertiesLoaded = true;

            StringBuilder sb = new StringBuilder();
            concatMsg(storesLowerCase, sb, "stores lower case");
            concatMsg(storesLowerCaseQuoted, sb, "stores lower case quoted");
            concatMsg(storesMixedCase, sb, "stores mixed case");
            concatMsg(storesMixedCaseQuoted, sb, "stores mixed case quoted");
            concatMsg(storesUpperCase, sb, "stores upper case");
            concatMsg(storesUpperCaseQuoted, sb, "stores upper case quoted");
            BLIB.DBG_DEBUG.log("Supported case sensitive modes: " + sb.toString());
        }
        catch(Exception x){}

        BLIB.DBG_DEBUG.log("Database environment initialized");

    }

    private void initializeSSL() {
        try {
            String urlPath = "";
            if(!options.getHost().isEmpty()) {// 'host' parameter exists and it points to WEB-server to initialize SSL certificate
                urlPath = "https://"+options.getHost();
                if(!options.getPort().isEmpty())
                    urlPath+=":"+options.getPort();
            }
            BLIB.DBG_DEBUG.log("Initializing default SSL context. URL: '"+urlPath+"'");
            SSLContext.setDefault(SSLUtil.getSslContext(new URL(urlPath), false, false));
        } catch (IOException | GeneralSecurityException e) {
            BLIB.DBG_DEBUG.log("Can't override default SSL context. "+e.getMessage());
        }
    }

    /**
     * Appends msg only when flag is true, with a comma separator after the first entry; lower and
     * upper case set gives "stores lower case, stores upper case", and no flags gives an empty
     * string.
     */
    private void concatMsg(boolean flag, StringBuilder sb, String msg) {
        if (flag) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(msg);
        }
    }

    /**
     * Opens a new connection on every call; loadDatabaseVerion and getDbConnection keep theirs in
     * dbConnection.
     */
    public Connection createConnection() throws MIRException{

        String currentConnectionString = options.getConnectionString();
        String currentUserName= options.getUser();
        String currentPassword= options.getPassword();

        BLIB.DBG_DEBUG.log("Connecting to " + currentConnectionString + "...");
        try {
            Connection result = getConnection(currentConnectionString, currentUserName, currentPassword);
            MBI_JDBC4.DBG_CONNECTED.log();
            try {
                // Any failure while setting read-only mode or read-uncommitted isolation is only
                // logged, and the connection is still returned.
                result.setReadOnly(true);
                if (result.getMetaData().supportsTransactionIsolationLevel(Connection.TRANSACTION_READ_UNCOMMITTED)) {
                    result.setTransactionIsolation(Connection.TRANSACTION_READ_UNCOMMITTED);
                }
            }catch (Exception e) {
                BLIB.DBG_DEBUG.log("Can't set some connection properties. Error: " + e.getMessage());
            }
            BLIB.DBG_DEBUG.log("Applying connection initial settings ...");
            // Hook for subclasses, empty here; a MIRException it throws reaches the caller.
            applyInitialSettings(result);
            BLIB.DBG_DEBUG.log("The Connecting is ready to use ...");
            return result;
        }catch(NullPointerException ex){
            throw new MIRException(ex.getMessage(),ex);

        }catch (SQLException ex2) {
            throw new MIRException(ex2.getMessage(),ex2);
        }
    }

    protected void applyInitialSettings(Connection cnn) throws MIRException{};

    /**
     * Driver properties from the options take precedence: the user and password arguments are
     * added only for keys the properties lack, so a user set in the properties wins. Without
     * properties, a null or empty user selects the URL-only overload; otherwise user and password
     * are passed directly.
     */
    protected Connection getConnection(String connection, String user, String password) throws SQLException {
        Connection result;

        Properties properties = null;
        properties = options.getDriverProperties();

        // if we have properties defined as part of the connection, excecute the following
        if (properties != null) {
            String propUser = properties.getProperty("user");
            if (propUser == null && user != null) {
                properties.put("user", user);
            }
            String propPassword = properties.getProperty("password");
            if (propPassword == null && password != null) {
                properties.put("password", password);
            }

            try {
                result = DriverManager.getConnection(connection, properties);
            } catch (Exception e) {
                BLIB.DBG_DEBUG.log("The connection with following options was failed:");
                BLIB.DBG_DEBUG.log("\turl:"+connection);
                // Logs every property entry with the password value replaced by stars, then
                // rethrows as SQLException with the original as cause.
                for(Map.Entry<String, String> entry : ((Map<String, String>)(Object)properties).entrySet()) {
                    String key = entry.getKey(), value = entry.getValue();
                    if("password".equals(key))
                        value = "***";
                    BLIB.DBG_DEBUG.log("\t" + key +": "+value);
                }
                throw new SQLException(e);
            }
        } else if (user == null || user.isEmpty()) {
            result = DriverManager.getConnection(connection);
        } else {
            result = DriverManager.getConnection(connection, user, password);
        }
        return result;
    }

    private void setLogWriter(){
        // A null writer turns off DriverManager logging, which applies to all drivers in the JVM.
        DriverManager.setLogWriter(null);
    }

    /**
     * Reopens the connection when it is missing or closed, so a call after closeConnection
     * reconnects. Check or reconnect failures are only logged, and the old, possibly closed or
     * null, connection is returned.
     */
    public Connection getDbConnection(){

        if (isCriticalExceptionOccurred)
            return null;

        try {
            if (dbConnection == null || dbConnection.isClosed()) {
                dbConnection = createConnection();
            }
        } catch (SQLException e) {
            BLIB.DBG_DEBUG.log("Can't test the database connection. Error: "+e.getMessage());
        } catch (MIRException e) {
            BLIB.DBG_DEBUG.log("Can't reconnect to the database server. Error: "+e.getMessage());
        }

        return dbConnection;
    }

    public int getDatabaseMajorVersion() {
        return databaseMajorVersion;
    }

    public int getDatabaseMinorVersion() {
        return databaseMinorVersion;
    }

    public String getStrVersion() {
        return strVersion;
    }

    public boolean getStoresLowerCase() {
        return storesLowerCase;
    }

    public boolean getStoresLowerCaseQuoted() {
        return storesLowerCaseQuoted;
    }

    public boolean getStoresMixedCase() {
        return storesMixedCase;
    }

    public boolean getStoresMixedCaseQuoted() {
        return storesMixedCaseQuoted;
    }

    public boolean getStoresUpperCase() {
        return storesUpperCase;
    }

    public boolean getStoresUpperCaseQuoted() {
        return storesUpperCaseQuoted;
    }

    public String getProductName() {
        return productName;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverVersion() {
        return driverVersion;
    }

    public int getJdbcMajorVersion() {
        return jdbcMajorVersion;
    }

    public int getJdbcMinorVersion() {
        return jdbcMinorVersion;
    }

    /**
     * True when the driver reported a JDBC major version; -1 remains when the read failed or never
     * ran.
     */
    public boolean isSupportedJdbcMajorVersion() {
        return (jdbcMajorVersion != -1);
    }

    public boolean isSupportedJdbcMinorVersion() {
        return (jdbcMinorVersion != -1);
    }

    /**
     * Driver name, driver version and product name count as supported when non-empty.
     */
    public boolean isSupportedDriverName() {
        return (!driverName.isEmpty());
    }

    public boolean isSupportedDriverVersion() {
        return (!driverVersion.isEmpty());
    }

    public boolean isSupportedProductName() {
        return (!productName.isEmpty());
    }

    public boolean isCaseSensitivePropertiesLoaded()
    {
        return isCaseSensitivePropertiesLoaded;
    }

    public int getDriverMajorVersion() {
        return driverMajorVersion;
    }

    public int getDriverMinorVersion() {
        return driverMinorVersion;
    }

    /**
     * Closes but keeps the reference, so a later getDbConnection sees it closed and opens a fresh
     * one; close errors are ignored.
     */
    public void closeConnection(){
        if(dbConnection != null){
            try{
                dbConnection.close();
            }
            catch (SQLException ex){
                // ignore
            }
        }
    }

    /**
     * Runs command directly against the schema without any custom command logic.
     *
     * @param connection connection to use
     * @param command        the command to execute.
     * @throws MIRException an exception in case of an error.
     */
    public void runCommandDirect(Connection connection, String command) throws MIRException {
        // The result set is discarded, so only success or failure matters; a command that yields
        // no result set makes executeQuery throw, and that SQLException is wrapped in
        // MIRException.
        Statement createStatement = null;
        ResultSet resultSet = null;
        try {
            BLIB.DBG_DEBUG.log(String.format("%s", command));
            createStatement = connection.createStatement();
            resultSet = createStatement.executeQuery(command);
        } catch (SQLException e) {
            throw new MIRException(e);
        } finally {
            // The result set is closed before its statement; close errors are ignored so they
            // never replace an exception already thrown.
            try {
                if (resultSet != null)
                    resultSet.close();
            } catch (SQLException e1) {
                // ignore
            }
            try {
                if (createStatement != null)
                    createStatement.close();
            } catch (SQLException e) {
                // ignore
            }
        }
    }

    /**
     * After this, getDbConnection returns null instead of reconnecting.
     */
    public void setCriticalErrorOn() {
        isCriticalExceptionOccurred = true;
    }

    public boolean isCriticalErrorOccured() {
        return isCriticalExceptionOccurred;
    }
}
