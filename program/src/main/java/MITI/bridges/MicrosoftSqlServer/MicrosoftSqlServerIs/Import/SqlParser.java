package MITI.bridges.MicrosoftSqlServer.MicrosoftSqlServerIs.Import;

import MITI.expression.MIRExpressionLangType;
import MITI.expression.MIRExpressionToolType;
import MITI.expression.analyzer.LookupOptions;
import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.expression.analyzer.MIRExpressionAnalyzerHelper;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRStoreConnection;
import MITI.util.log.MIRLogger;

import java.util.Collection;
import java.util.List;

/**
 * The expression analyzer over the SQL of an SSIS package (a source's SQL command, an Execute SQL
 * task's statement): the tables it names are data sets of the task's connection (made there, in the
 * package of their schema, the first time they are named, with the columns the SQL reads), and its
 * output columns are those of the destination (a query table, or the table an INSERT writes) by
 * name, made when missing.
 */
public class SqlParser extends MIRExpressionAnalyzer {
	private final PackageReader reader;
	private final MIRStoreConnection connection;

	public SqlParser(MIRLogger logger, PackageReader reader, MIRStoreConnection connection) {
		super(logger, MIRExpressionToolType.SQL_SERVER_IS, getExpressionDatabaseType(connection.getSystemType()) == MIRExpressionLangType.GENERIC
				? MIRExpressionLangType.SQL_SERVER : getExpressionDatabaseType(connection.getSystemType()));
		this.reader = reader;
		this.connection = connection;
	}

	@Override
	public void getSrcElements(MIRElementNode node, Collection<MIRClassifier> scope, Collection<MIRElement> elements) {
		List<MIRElementNamePart> parts = node.getElementNamePartByPosition();
		String name = parts.isEmpty() ? node.getName() : parts.get(parts.size() - 1).getName();
		if (node.getDestinationElementType() == 75) {
			elements.add(reader.dataSet(connection, parts.size() > 1 ? parts.get(parts.size() - 2).getName() : "", name));
		} else if (node.getDestinationElementType() == 77) {
			for (MIRClassifier table : scope) {
				MIRFeature column = item(name, table.getFeatures());
				if (column == null && scope.size() == 1 && table instanceof MIRConnectionDataSet)
					column = reader.column(table, name);
				if (column != null)
					elements.add(column);
			}
		}
	}

	@Override
	public MIRFeature getDstFeature(MIRClassifier dstClassifier, LookupOptions options) {
		String name = options.getName() == null || options.getName().isEmpty() ? "Column" + options.getPosition() : options.getName();
		MIRFeature feature = item(name, dstClassifier.getFeatures());
		return feature != null ? feature : reader.column(dstClassifier, name);
	}

	@Override
	public MIRFeature getDstCondition(MIRClassifier dstClassifier) {
		return null;
	}

	@Override
	public boolean isStarCandidate(MIRFeature feature, boolean hasStar) {
		return true;
	}

	private MIRFeature item(String name, Collection<? extends MIRObject> features) {
		return (MIRFeature) MIRExpressionAnalyzerHelper.getItem(name, false, features, getCollationMode());
	}
}
