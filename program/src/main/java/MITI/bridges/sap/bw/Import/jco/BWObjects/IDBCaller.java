package MITI.bridges.sap.bw.Import.jco.BWObjects;

import MITI.MIRException;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWContainerBase;
import MITI.bridges.sap.bw.Import.jco.SQLQuery;

import java.util.Collection;
import java.util.Map;

/**
 * The connection the BW containers read through.
 */
public interface IDBCaller {
	/** @return the language of the texts read */
	String getLanguage();

	/** Reads the rows of a table of the system, each handed to the processor. */
	void getDataFromSapSystemTable(SQLQuery query, BWContainerBase.ResponseProcessor processor) throws MIRException;

	/** Calls a BAPI; @return the rows of its table (Map of field to value), or null when it has none */
	Collection<?> getDataFromSapViaBapi(String bapi, Map<String, Object> importParameters, String table) throws MIRException;
}
