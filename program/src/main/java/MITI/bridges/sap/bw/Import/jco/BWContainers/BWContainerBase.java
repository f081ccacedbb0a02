package MITI.bridges.sap.bw.Import.jco.BWContainers;

import MITI.MIRException;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWObject;
import MITI.bridges.sap.bw.Import.jco.BWObjects.IDBCaller;
import MITI.bridges.sap.bw.Import.jco.SQLQuery;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The objects of one kind read from the BW system, by name: queryBaseData reads them, queryDetails
 * what they hold.
 */
public abstract class BWContainerBase<T extends BWObject> {
	/** Handles one row read. */
	public static abstract class ResponseProcessor {
		public abstract void launch(String[] fields) throws MIRException;
	}

	private final IDBCaller _conn;
	private final Map<String, T> _items = new LinkedHashMap<String, T>();
	/** The language of the texts read. */
	protected String _lng;
	/** Set once the container holds all its objects. */
	protected boolean _isImportCompleted;

	public BWContainerBase(IDBCaller conn) {
		_conn = conn;
		_lng = conn.getLanguage();
	}

	protected abstract void queryBaseData() throws MIRException;

	protected abstract void queryDetails(Collection<T> childs, boolean addChildsToList) throws MIRException;

	protected abstract String queryLatestModificationDate() throws MIRException;

	public void addItem(T item) {
		_items.put(item.getName(), item);
	}

	public T getItem(String name) {
		return _items.get(name);
	}

	public Collection<T> getItems() {
		return _items.values();
	}

	/** The trimmed value of a column; empty past the end of the row. */
	public static String tryGetValue(String[] fields, int index) {
		return index < fields.length ? fields[index].trim() : "";
	}

	protected void throwUnimplementedException() throws MIRException {
		throw new MIRException(getClass().getSimpleName() + ": not implemented");
	}

	protected void getDataFromSapSystemTable(SQLQuery query, ResponseProcessor processor) throws MIRException {
		_conn.getDataFromSapSystemTable(query, processor);
	}

	protected Collection<?> getDataFromSapViaBapi(String bapi, Map<String, Object> importParameters, String table) throws MIRException {
		return _conn.getDataFromSapViaBapi(bapi, importParameters, table);
	}
}
