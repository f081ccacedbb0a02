package MITI.bridges.Talend.Export.Wrappers;

import java.util.ArrayList;
import java.util.List;

/**
 * The data of a mapper node being written: its output tables.
 */
public class MapperDataWrapper {

	private final List<OutputTableWrapper> outputTables = new ArrayList<OutputTableWrapper>();

	public int getOutputTablesCount() {
		return outputTables.size();
	}

	/** @return the output table with the name, or null */
	public OutputTableWrapper getOutputTable(String name) {
		for (OutputTableWrapper table : outputTables) {
			if (table.getName().equals(name)) {
				return table;
			}
		}
		return null;
	}
}
