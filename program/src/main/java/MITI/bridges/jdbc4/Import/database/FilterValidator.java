/*
 * Splits the schema names a provider reports into those a schema filter expression keeps and those
 * it drops, then asks the provider to discard the dropped ones. The filter is parsed once in the
 * constructor. Without a filter expression every schema is kept, and an empty database is an
 * error. Names written in the filter that the database lacks only produce warnings, compared
 * exactly or ignoring case according to the flag.
 */
package MITI.bridges.jdbc4.Import.database;

import MITI.MIRException;
import MITI.bridges.sqlfilter.JdbcSqlFilterPrinter;
import MITI.bridges.sqlfilter.SqlFilterParser;
import MITI.bridges.sqlfilter.SqlFilterPrinter;
import MITI.messages.MIRJdbcCommon.MBI_JDBC4;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class FilterValidator {
    /**
     * validateSchema calls getAllSchemaNames first and clearFilteredSchemes last, once each.
     */
    public interface ISchemaNamesProvider {
        Set<String> getAllSchemaNames() throws MIRException;
        void clearFilteredSchemes(Set<String> filteredSchema);
    }

    /**
     * Null when the filter text was null or empty, which makes validateSchema keep all schemas.
     */
    JdbcSqlFilterPrinter filter = null;
    boolean isCaseSensitive = true;

    public FilterValidator(String schemaFilter) {
        this(schemaFilter, true);
    }

    public FilterValidator(String schemaFilter, boolean isCaseSensitive) {
        this.isCaseSensitive = isCaseSensitive;
        if(schemaFilter!=null && !schemaFilter.isEmpty()) {
            filter = new JdbcSqlFilterPrinter(new SqlFilterParser(schemaFilter), SqlFilterPrinter.TargetType.Schema, isCaseSensitive);
        }
    }

    /**
     * Retrieve all schemas from database and apply pre-configured filter requirements
     * @param schemaProvider provider of the database schema names
     * @param jdbcSplitNamesSupported unused
     * @return the schema names that pass the filter
     * @throws MIRException if no filter is set and the database has no schemas
     */
    public Set<String> validateSchema(ISchemaNamesProvider schemaProvider, boolean jdbcSplitNamesSupported) throws MIRException {

        Set<String> nonFilteredSchema = new LinkedHashSet<String>();
        Set<String> filteredSchema = new LinkedHashSet<String>();
        Set<String> allSchemaNames = schemaProvider.getAllSchemaNames();

        // Without a filter the provider's own set is returned as is, and clearFilteredSchemes
        // receives an empty set.
        if(filter == null) {// schema is not defined for filtering
            if (allSchemaNames.isEmpty()) {
                throw new MIRException(MBI_JDBC4.WRN_NO_AVAILABLE_SCHEMES.getMessage());
            }
            nonFilteredSchema = allSchemaNames;
        } else {
            for(String schemaName: allSchemaNames) {
                if(filter.isPrinted(schemaName))
                    nonFilteredSchema.add(schemaName);
                else
                    filteredSchema.add(schemaName);
            }

            // Each name written in the filter is checked against the database and only warned
            // about when absent.
            for(String schemaName : (List<String>) (List<?>) filter.getFullNamesNodes()){
                if(!doesDbContainSchema(allSchemaNames, schemaName))
                        MBI_JDBC4.WRN_BAD_USER_SCHEMA_NAME.log(schemaName);
            }

            // A filter that matches nothing only logs; the empty set is still returned, and every
            // schema goes to clearFilteredSchemes.
            if(nonFilteredSchema.isEmpty()) {
                // Strips " AND (" and the trailing parenthesis from the SQL form of the filter so
                // the messages show the condition alone.
                String sql_filter =  filter.getSQLFilter("column").replace(" AND (", "").replaceFirst("\\)$", "");
                MBI_JDBC4.ERR_BAD_SCHEMA_FILTER.log(sql_filter);
                MBI_JDBC4.MSG_SCHEMES_FILTER_DOESNT_MATCH.log(sql_filter);
            }
        }
        // clear list of non-relevant schema from provider
        schemaProvider.clearFilteredSchemes(filteredSchema);

        return nonFilteredSchema;

    }

    /**
     * An exact set lookup when case sensitive, otherwise a linear scan with equalsIgnoreCase.
     */
    private boolean doesDbContainSchema(Set<String> dbSchemaNames, String schemaToCheck)
    {
        if(isCaseSensitive)
            return dbSchemaNames.contains(schemaToCheck);
        else
        {
            for(String dbSchemaName : dbSchemaNames)
            {
                if(dbSchemaName.equalsIgnoreCase(schemaToCheck))
                    return true;
            }
        }
        return false;
    }
}
