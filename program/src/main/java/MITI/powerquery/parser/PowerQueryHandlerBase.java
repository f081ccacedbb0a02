package MITI.powerquery.parser;

import MITI.MIRException;
import MITI.code.analyzer.ExecutionAtom;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRObject;

import java.util.List;

/**
 * The handler of a Power Query (M) function: it reads the call's arguments (each a Pair of the
 * parameter and its value) and returns the model objects (data sources, steps) the call stands for.
 */
public abstract class PowerQueryHandlerBase {

	protected PowerQueryParseContext context;
	/** The table of the model whose expression is read. */
	protected MIRClassifier table;
	/** Where the steps of the expression go. */
	protected MIRNamespace stepsNamespace;
	private String functionName;

	public PowerQueryHandlerBase(PowerQueryParseContext context) {
		this.context = context;
		this.table = context.getTable();
		this.stepsNamespace = context.getStepsNamespace();
		this.functionName = getClass().getSimpleName().replace('_', '.');
	}

	protected abstract List<MIRObject> handle(List<? extends ExecutionAtom> values, ExecutionAtom result, MIRModel model) throws MIRException;

	public String getFunctionName() {
		return this.functionName;
	}

	public void setFunctionName(String functionName) {
		this.functionName = functionName;
	}

	/** Handles a call: the objects it stands for are attached to its result. */
	public ExecutionAtom call(List<? extends ExecutionAtom> values, ExecutionAtom result) throws MIRException {
		for (MIRObject object : handle(values, result, this.context.getModel()))
			result.addAttachment(object);
		return result;
	}
}
