/*
 * Defines, as static constants, the options an Oracle JDBC metadata import offers (driver
 * directory, host, port, service, user, schema, tables and views, miscellaneous) and one warning
 * raised during that import. Each BridgeOptionLiteral pairs a display label and a value type with
 * name and description text taken from JdbcOracleImportLiterals, plus a default: service, user,
 * schema and tables pass null, while the others take a default from that same literals class. The
 * host and port defaults are also exposed as separate fields that point at the same literal
 * objects used inside their options. All values are built once, when the class initializes, and
 * nothing else holds state.
 */
package MITI.messages.MIRJdbcOracle;

import MITI.literals.JdbcOracleImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;
import MITI.util.text.TextLiteralCollection;

/**
 * Messages and Literals for importing metadata from Oracle SQL repositories.
 * <p>
 * <b>Prefix:</b> MBI_JDBCORCL
 */
public class MBI_JDBCORCL {
    /**
     * The value "JdbcOracleImport" is what prefix() hands out; the warning's message code spells
     * out "MBI_JDBCORCL_W0001" as its own literal rather than deriving it from this constant, so
     * editing PREFIX leaves that code unchanged and the two must be kept consistent by hand if
     * either moves.
     */
    private static final String PREFIX = "JdbcOracleImport";
    /**
     * Static accessor with no side effects, so every call returns the same PREFIX string without
     * needing an instance of the class.
     */
    public static String prefix() {
        return PREFIX;
    }
    
    //Bridge parameter literals
    
    /**
     *  BP_DRIVER_LOCATION: Bridge parameter - Oracle driver directory    
     */
    public static final BridgeOptionLiteral BP_DRIVER_LOCATION = new BridgeOptionLiteral(
            "Driver location", 
            BridgeOptionLiteral.BridgeOptionType.DIRECTORY, 
            JdbcOracleImportLiterals.BP_DRIVER_LOCATION_NAME, 
            JdbcOracleImportLiterals.BP_DRIVER_LOCATION_DESC,
            JdbcOracleImportLiterals.BP_DRIVER_LOCATION_DEFAULT);
    
    /**
     *  BP_ORACLE_HOST_DEFAULT: Default value for Oracle host
     */
    public static final TextLiteralCollection.TextLiteral BP_ORACLE_HOST_DEFAULT = JdbcOracleImportLiterals.BP_ORACLE_HOST_DEFAULT;
    
    /**
     *  BP_ORACLE_HOST: Bridge parameter - Oracle host
     */
    public static final BridgeOptionLiteral BP_ORACLE_HOST = new BridgeOptionLiteral(
            "Host", 
            BridgeOptionLiteral.BridgeOptionType.STRING, 
            JdbcOracleImportLiterals.BP_ORACLE_HOST_NAME, 
            JdbcOracleImportLiterals.BP_ORACLE_HOST_DESC,
            JdbcOracleImportLiterals.BP_ORACLE_HOST_DEFAULT);

    /**
     *  BP_ORACLE_PORT_DEFAULT: Default value for Oracle port
     */
    public static final TextLiteralCollection.TextLiteral BP_ORACLE_PORT_DEFAULT = JdbcOracleImportLiterals.BP_ORACLE_PORT_DEFAULT;
    /**
     *  BP_ORACLE_PORT: Bridge parameter - Oracle port
     */
    public static final BridgeOptionLiteral BP_ORACLE_PORT = new BridgeOptionLiteral(
            "Port", 
            BridgeOptionLiteral.BridgeOptionType.NUMERIC, 
            JdbcOracleImportLiterals.BP_ORACLE_PORT_NAME, 
            JdbcOracleImportLiterals.BP_ORACLE_PORT_DESC,
            JdbcOracleImportLiterals.BP_ORACLE_PORT_DEFAULT);

    /**
     *  BP_ORACLE_SERVICE: Bridge parameter - Oracle service
     */
    public static final BridgeOptionLiteral BP_ORACLE_SERVICE = new BridgeOptionLiteral(
            "Service", 
            BridgeOptionLiteral.BridgeOptionType.STRING, 
            JdbcOracleImportLiterals.BP_ORACLE_SERVICE_NAME, 
            JdbcOracleImportLiterals.BP_ORACLE_SERVICE_DESC,
            null);

    /**
     *  BP_ORACLE_USER: Bridge parameter - Oracle user
     */
    public static final BridgeOptionLiteral BP_ORACLE_USER = new BridgeOptionLiteral(
            "User", 
            BridgeOptionLiteral.BridgeOptionType.STRING, 
            JdbcOracleImportLiterals.BP_ORACLE_USER_NAME, 
            JdbcOracleImportLiterals.BP_ORACLE_USER_DESC,
            null);

    /**
     *  BP_ORACLE_SCHEMA: Bridge parameter - Oracle schema to import
     */
    public static final BridgeOptionLiteral BP_ORACLE_SCHEMA = new BridgeOptionLiteral(
            "Schema", 
            BridgeOptionLiteral.BridgeOptionType.REPOSITORY_SUBSET, 
            JdbcOracleImportLiterals.BP_ORACLE_SCHEMA_NAME, 
            JdbcOracleImportLiterals.BP_ORACLE_SCHEMA_DESC,
            null);

    /**
     *  BP_ORACLE_TABLES: Bridge parameter - Oracle schema tables and views
     */
    public static final BridgeOptionLiteral BP_ORACLE_TABLES = new BridgeOptionLiteral(
            "Tables, Views", 
            BridgeOptionLiteral.BridgeOptionType.STRING, 
            JdbcOracleImportLiterals.BP_ORACLE_TABLES_NAME, 
            JdbcOracleImportLiterals.BP_ORACLE_TABLES_DESC,
            null);

    /**
     *  BP_MISCELLANEOUS: Bridge parameter - Miscellaneous
     */
    public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(
            "Miscellaneous", 
            BridgeOptionLiteral.BridgeOptionType.STRING, 
            JdbcOracleImportLiterals.BP_MISCELLANEOUS_NAME, 
            JdbcOracleImportLiterals.BP_MISCELLANEOUS_DESC,
            JdbcOracleImportLiterals.BP_MISCELLANEOUS_DEFAULT);

    //Warnings
    
    /**
     *  WRN_LONG_VIEW_NOT_EXTRACTED: Warning - long view not extracted
     */
    public static final MessageLiteral WRN_LONG_VIEW_NOT_EXTRACTED = new MessageLiteral(
            "MBI_JDBCORCL_W0001", 
            MITI.literals.JdbcOracleImportLiterals.WRN_LONG_VIEW_NOT_EXTRACTED,
            MessageLiteral.MessageLevel.WARNING);
}
