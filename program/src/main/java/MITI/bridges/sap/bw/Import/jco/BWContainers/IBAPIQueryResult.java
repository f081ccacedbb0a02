package MITI.bridges.sap.bw.Import.jco.BWContainers;

import java.util.Collection;
import java.util.Map;

/**
 * Container for one or more table result from BAPI call.
 */
public interface IBAPIQueryResult
{
    /**
     * Get specific table from result.
     *
     * @param tableName The name of table in result to return.
     */
    Collection<Map<String, String>> getTableResult(String tableName);
}
