package MITI.bridges.MicrosoftSqlServerRs.Import;

import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.expression.MIRExpressionToolType;
import MITI.expression.analyzer.LookupOptions;
import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRStoreConnection;
import MITI.util.log.MIRLogger;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * The expression analyzer over the SQL of a data set's query: the tables it names are those of
 * the data set's connection (made there, in the package of their schema, the first time a query
 * names them, with the columns queries read), a @name is a query parameter, and its output columns
 * are the fields of the Query data set, by name, else by position.
 */
public class SqlParser extends MIRExpressionAnalyzer {
	private final MIRStoreConnection connection;
	private final MIRDataSet query;

	public SqlParser(MIRLogger log, MIRStoreConnection connection, MIRDataSet query, int databaseType) {
		super(log, MIRExpressionToolType.SQL_SERVER_RS, databaseType);
		this.connection = connection;
		this.query = query;
	}

	@Override
	public void getSrcElements(MIRElementNode node, Collection<MIRClassifier> scope, Collection<MIRElement> elements) {
		List<MIRElementNamePart> parts = node.getElementNamePartByPosition();
		String name = node.getName();
		if (node.getDestinationElementType() == 75) {
			MIRConnectionPackage schema = Util.getConnectionPackage(connection, parts.size() > 1 ? parts.get(parts.size() - 2).getName() : "");
			MIRNamespaceElement table = schema.getNamespaceElement(name);
			if (table == null) {
				table = new MIRClass();
				table.setName(name);
				table.setNativeType("Table");
				schema.addNamespaceElement(table);
			}
			if (table instanceof MIRClassifier)
				elements.add(table);
		} else if (node.getDestinationElementType() == 77 && name.startsWith("@")) {
			// a query parameter is a feature of the Parameters data set beside the query
			MIRNamespaceElement parameters = query.getNamespace().getNamespaceElement("Parameters");
			if (parameters instanceof MIRClassifier && ((MIRClassifier) parameters).getFeature(name) != null)
				elements.add(((MIRClassifier) parameters).getFeature(name));
		} else if (node.getDestinationElementType() == 77) {
			for (MIRClassifier table : scope) {
				MIRFeature column = table.getFeature(name);
				// a column of a table in connection, read by a query the first time, is made there;
				// a name several tables may hold is looked for in the others only
				if (column == null && scope.size() == 1 && table instanceof MIRClass && MIRBridgeLib.getStoreConnection(table) == connection) {
					column = new MIRAttribute();
					column.setName(name);
					column.setNativeType("Column");
					column.setPosition((short) (table.getFeatureCount() + 1));
					table.addFeature(column);
				}
				if (column != null)
					elements.add(column);
			}
		}
	}

	@Override
	public MIRFeature getDstFeature(MIRClassifier dstClassifier, LookupOptions options) {
		MIRFeature feature = options.getName().isEmpty() ? null : dstClassifier.getFeature(options.getName());
		return feature != null ? feature : MIRBridgeLib.getFeatureByPosition(query, options.getPosition());
	}

	@Override
	public MIRFeature getDstCondition(MIRClassifier dstClassifier) {
		return null;
	}

	@Override
	public boolean isStarCandidate(MIRFeature feature, boolean hasStar) {
		return true;
	}
}
