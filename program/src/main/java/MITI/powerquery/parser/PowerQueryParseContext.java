package MITI.powerquery.parser;

import MITI.bridges.MicrosoftSqlServerAs.Import.MInterpreter;
import MITI.bridges.MicrosoftSqlServerAs.Import.TabularModelObjectCache;
import MITI.bridges.MicrosoftSqlServerAs.Import.TabularModelUtil;
import MITI.code.analyzer.ExecutionAtom;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRStoreModel;

import java.util.Map;

/**
 * What the reading of one table's M expression shares: the model and its cache of source objects,
 * the table, the namespace of its steps, the interpreter of its operators, and the names the
 * expression may use beside its own steps (shared queries, parameters, data sources, tables).
 */
public class PowerQueryParseContext {

	private final MIRStoreModel model;
	private final TabularModelObjectCache cache;
	private final MIRClassifier table;
	private final MInterpreter interpreter;
	private final Map<String, ExecutionAtom> names;

	public PowerQueryParseContext(MIRStoreModel model, TabularModelObjectCache cache, MIRClassifier table, Map<String, ExecutionAtom> names) {
		this.model = model;
		this.cache = cache;
		this.table = table;
		this.interpreter = new MInterpreter(table);
		this.names = names;
	}

	public MIRStoreModel getModel() {
		return this.model;
	}

	public TabularModelObjectCache getCache() {
		return this.cache;
	}

	public MIRClassifier getTable() {
		return this.table;
	}

	public MIRNamespace getStepsNamespace() {
		return TabularModelUtil.getStepFolder(this.table.getNamespace());
	}

	public MInterpreter getInterpreter() {
		return this.interpreter;
	}

	/** The atom a name outside the expression's own steps stands for, or null. */
	public ExecutionAtom resolveName(String name) {
		return this.names.get(name);
	}
}
