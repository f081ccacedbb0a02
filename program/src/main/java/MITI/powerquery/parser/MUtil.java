package MITI.powerquery.parser;

import MITI.code.analyzer.ExecutionAtom;
import MITI.code.analyzer.Sequence;
import MITI.sdk.MIRDataAttribute;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRPromptAnswer;
import MITI.sdk.MIRStoreConnection;

/**
 * Reads the model objects attached to the atoms of an M expression, and the fields of its records.
 */
public class MUtil {

	@SuppressWarnings("unchecked")
	private static <T> T getAttachment(ExecutionAtom atom, Class<T> type) {
		if (atom != null) {
			for (MIRObject object : atom.getAttachments()) {
				if (type.isInstance(object))
					return (T) object;
			}
		}
		return null;
	}

	public static PowerQueryDataSource getPowerQueryDataSource(ExecutionAtom atom) {
		return getAttachment(atom, PowerQueryDataSource.class);
	}

	/** The data source of the atom; a new one of the handler, attached to the atom, when it has none. */
	public static PowerQueryDataSource getPowerQueryDataSource(ExecutionAtom atom, PowerQueryHandlerBase handler, MIRModel model) {
		PowerQueryDataSource dataSource = getPowerQueryDataSource(atom);
		if (dataSource == null) {
			dataSource = new PowerQueryDataSource(handler, model);
			atom.addAttachment(dataSource);
		}
		return dataSource;
	}

	public static MIRDataSet getStepAttachment(ExecutionAtom atom) {
		return getAttachment(atom, MIRDataSet.class);
	}

	/** The step of the atom: its own, else the one its data source resolves to. */
	public static MIRDataSet getResolvedStepAttachment(ExecutionAtom atom, MIRNamespace stepsNamespace) {
		MIRDataSet step = getStepAttachment(atom);
		if (step == null) {
			PowerQueryDataSource dataSource = getPowerQueryDataSource(atom);
			if (dataSource != null)
				step = dataSource.resolveDataSet();
		}
		return step;
	}

	public static MIRDimension getTableAttachment(ExecutionAtom atom) {
		return getAttachment(atom, MIRDimension.class);
	}

	public static MIRDataAttribute getStepColumnAttachment(ExecutionAtom atom) {
		return getAttachment(atom, MIRDataAttribute.class);
	}

	public static MIRStoreConnection getConnectionAttachment(ExecutionAtom atom) {
		return getAttachment(atom, MIRStoreConnection.class);
	}

	public static MIRPromptAnswer getPromptAnswerAttachment(ExecutionAtom atom) {
		return getAttachment(atom, MIRPromptAnswer.class);
	}

	/** The field of a record by name, or null. */
	public static ExecutionAtom getOption(Sequence record, String name) {
		for (ExecutionAtom field : record.getValues()) {
			if (name.equals(field.getName()))
				return field;
		}
		return null;
	}

	public static String getOptionValue(Sequence record, String name) {
		ExecutionAtom field = getOption(record, name);
		return field == null ? null : field.getValue();
	}

	/** The qualified name an atom refers to, such as Cube.AddMeasureColumn. */
	public static String getQualifiedName(ExecutionAtom atom) {
		return atom == null ? null : atom.getName();
	}
}
