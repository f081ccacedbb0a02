package MITI.bridges.bridgelib;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFlatTextFile;

/** Relational model helpers: qualified table names, and external tables read from files. */
public class MIRRelationalLib {

	/** A classifier name split into its database, schema and classifier names ("" when not given). */
	public static class ClassifierParsedName {
		public String databaseName = "";
		public String schemaName = "";
		public String classifierName = "";
	}

	/**
	 * Splits "db.schema.table", "schema.table" or "table" on the dots outside quotes ("..", [..], `..`),
	 * removing the quotes of each part.
	 */
	public static ClassifierParsedName splitClassifierQualifiedName(String qualifiedName) {
		List<String> parts = new ArrayList<>();
		StringBuilder part = new StringBuilder();
		char close = 0;
		String text = qualifiedName == null ? "" : qualifiedName.trim();
		for (char c : text.toCharArray()) {
			if (close != 0) {
				part.append(c);
				if (c == close)
					close = 0;
			} else if (c == '"' || c == '`') {
				close = c;
				part.append(c);
			} else if (c == '[') {
				close = ']';
				part.append(c);
			} else if (c == '.') {
				parts.add(MIRBridgeLib.removeQuotes(part.toString().trim()));
				part.setLength(0);
			} else {
				part.append(c);
			}
		}
		parts.add(MIRBridgeLib.removeQuotes(part.toString().trim()));
		ClassifierParsedName name = new ClassifierParsedName();
		int n = parts.size();
		name.classifierName = parts.get(n - 1);
		if (n >= 2)
			name.schemaName = parts.get(n - 2);
		if (n >= 3)
			name.databaseName = String.join(".", parts.subList(0, n - 2));
		return name;
	}

	/**
	 * Gives a file that an external table reads the table's columns: for each column the file lacks
	 * (by name), a new field at the same position; each table column gets its file field as source.
	 */
	public static void propagateExternalTableColumnsToFile(MIRClass table, MIRFlatTextFile file) {
		for (Iterator<MIRFeature> it = table.getFeatureIterator(); it.hasNext();) {
			MIRFeature column = it.next();
			MIRFeature field = file.getFeatureByName(column.getName());
			if (field == null) {
				MIRAttribute attribute = new MIRAttribute();
				attribute.setName(column.getName());
				attribute.setPhysicalName(column.getPhysicalName());
				attribute.setPosition(column.getPosition());
				attribute.setDescription(column.getDescription());
				if (column.getType() != null)
					attribute.addType(column.getType());
				file.addFeature(attribute);
				field = attribute;
			}
			MIRFeatureMap map = MIRBridgeLib.getDestinationOfFeatureMap(column, true);
			MIRBridgeLib.addSourceFeature(map, field);
		}
	}
}
