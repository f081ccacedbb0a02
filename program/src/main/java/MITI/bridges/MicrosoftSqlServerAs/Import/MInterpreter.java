/*
 * Interprets operator nodes of a Power Query M expression for one table during code analysis.
 * Record, list and type literals become Sequence or attachment-bearing atoms. Field access and row
 * selection on a left operand resolve against its step, table or data-source attachments. Binary
 * operators build a textual operation string through toString, so nested expressions compose.
 * Whenever no case yields an atom, the left operand is passed through unchanged.
 */
package MITI.bridges.MicrosoftSqlServerAs.Import;

import MITI.code.analyzer.CodeInterpreter;
import MITI.code.analyzer.ExecutionAtom;
import MITI.code.analyzer.ExecutionAtomType;
import MITI.code.analyzer.Sequence;
import MITI.powerquery.parser.ColumnSelection;
import MITI.powerquery.parser.MUtil;
import MITI.powerquery.parser.PowerQueryDataSource;
import MITI.powerquery.parser.RowSelection;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassType;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRPromptAnswer;
import MITI.sdk.MIRTypeValue;
import MITI.util.StringUtil;

import java.util.List;
import java.util.stream.Collectors;

public class MInterpreter extends CodeInterpreter {

	private MIRClassifier table;
	private MIRNamespace stepsNamespace;

	public MInterpreter(MIRClassifier table) {

		this.table = table;
		this.stepsNamespace = TabularModelUtil.getStepFolder(this.table.getNamespace());
	}

	@Override
	protected boolean isCondition(String operator, ExecutionAtom left) {

		// Only "[]" counts as a condition, whatever the left operand is.
		return "[]".equals(operator);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	protected ExecutionAtom interpretOperator(String operator, ExecutionAtom left, List<ExecutionAtom> operands) {

		ExecutionAtom execAtom = null;

		// With no left operand, "[]" is a record literal: operands named a and b give a Sequence
		// named "[a,b]" with original type RECORD.
		if ("[]".equals(operator)) {

			if (left == null) {

				List<String> list = operands.stream().map(item -> item.getName()).collect(Collectors.toList());
				Sequence sequence = new Sequence("[" + StringUtil.join(list, ",") + "]");
				sequence.setOriginalType("RECORD");

				for (ExecutionAtom operand : operands) {

					sequence.addValue(operand);

					String name = operand.getName();
					String value = operand.getOperation();
					// Attachments are cleared before the name is attached, so a field without an
					// operation keeps just a MIRTypeValue holding its field name.
					if (value == null || value.isEmpty()) {

						operand.clearAttachments();
					}
					if (name != null && !name.isEmpty()) {

						MIRObject object = new MIRTypeValue();
						object.setName(name);
						operand.addAttachment(object);
					}
				}
				execAtom = sequence;
			} else if (!left.getAttachments().isEmpty()) {

				// Field access tries the step attachment first, then the data source, then the
				// table, and each needs exactly one operand.
				final MIRDataSet step = MUtil.getStepAttachment(left);
				final MIRDimension table = MUtil.getTableAttachment(left);
				final PowerQueryDataSource dataSource = MUtil.getPowerQueryDataSource(left);

				if (step != null && operands.size() == 1) {

					MIRFeature column = Util.getPreviousStepColumn(step, operands.get(0).getName(), true);
					if (column != null) {

						execAtom = new ExecutionAtom(operator);
						execAtom.addAttachment(column);
					}
				} else if (dataSource != null && operands.size() == 1) {

					// The data-source branch only records a ColumnSelection and leaves execAtom
					// null, so the left atom is returned.
					String columnName = operands.get(0).getName();
					dataSource.addNavigationParameter(new ColumnSelection(columnName));
				} else if (table != null && operands.size() == 1) {

					MIRFeature column = table.getFeature(operands.get(0).getName());
					if (column != null) {

						execAtom = new ExecutionAtom(operator);
						execAtom.addAttachment(column);
					}
				}
			}
		} else if ("{}".equals(operator)) {

			if (left == null) {

				Sequence sequence = new Sequence(operator);
				sequence.setOriginalType("LIST");
				for (ExecutionAtom operand : operands) {

					sequence.addValue(operand);
				}
				execAtom = sequence;
			} else if (operands.size() == 1) {

				final ExecutionAtom operand = operands.get(0);
				if (operand instanceof Sequence) {

					final PowerQueryDataSource dataSource = MUtil.getPowerQueryDataSource(left);
					if (dataSource != null) {

						RowSelection rowSelection = new RowSelection();
						Sequence rows = (Sequence) operand;

						for (ExecutionAtom columnSelect : (List<ExecutionAtom>) (List) rows.getValues()) {

							final String name = columnSelect.getName();
							String value = columnSelect.getValue();
							// A field with no literal value falls back to the name of an attached
							// prompt answer and may stay null.
							if (value == null) {

								final MIRPromptAnswer answer = MUtil.getPromptAnswerAttachment(columnSelect);
								if (answer != null) {

									value = answer.getName();
								}
							}
							rowSelection.addColumnCriteria(name, value);
						}
						dataSource.addNavigationParameter(rowSelection);
					}
				}
			}
		} else if ("type".equals(operator)) {

			if (operands.size() > 1) {

				ExecutionAtom type = operands.get(0);
				ExecutionAtom fieldAtom = operands.get(1);
				// A "table" type with a field sequence builds a class with one attribute per
				// column. Each position is read from the feature count after adding, so positions
				// follow column order.
				if ("table".equals(type.getValue()) && fieldAtom instanceof Sequence) {

					final List<ExecutionAtom> columns = (List<ExecutionAtom>) (List) ((Sequence) fieldAtom).getValues();
					
					final MIRClass _class = new MIRClass();
					MIRClassType classType = new MIRClassType(); 
					classType.addAssociatedClass(_class);
					
					for (final ExecutionAtom column: columns) {
						
						final MIRAttribute feature = new MIRAttribute();
						feature.setName(column.getName());
						_class.addFeatureUniqueName(feature);
						feature.setPosition((short)_class.getFeatureCount());
					}
					execAtom = new ExecutionAtom(operator);
					execAtom.addAttachment(classType);
				}
			}
		} else if (operands.size() == 2) {
			
			ExecutionAtom operand1 = operands.get(0);
			ExecutionAtom operand2 = operands.get(1);
			
			// "=" merges both sides and drops their attachments; every other binary operator
			// starts from an empty atom.
			if (operator.equals("=")) {

				execAtom = ExecutionAtom.merge(operand1, operand2);
				execAtom.clearAttachments();
			} else {
				
				execAtom = new ExecutionAtom("");
			}

			if (operand1 != null && operand2 != null) {

				String value1 = toString(operand1);
				String value2 = toString(operand2);
				
				String value = null;

				if (operator.equals("&")) {

					// Concatenation is not parenthesized, e.g. a and string "b" give a&"b". The
					// result is typed string when either side is.
					value = value1 + operator + value2;
					if (ExecutionAtomType.STRING.getName().equals(operand1.getOriginalType()) || 
						ExecutionAtomType.STRING.getName().equals(operand2.getOriginalType())) {
						
						execAtom.setOriginalType(ExecutionAtomType.STRING.getName());
					}
				} else if (operator.equals("=")) {

					if (ExecutionAtomType.STRING.getName().equals(operand2.getOriginalType())) {

						// A string right-hand side supplies the value only when the merged atom
						// has none.
						if (execAtom.getValue() == null) {

							execAtom.setValue(operand2.getOperation());
						}
					}
					value = '(' + value1 + operator + value2 + ')';
				} else {

					// Other operators are wrapped in parentheses, e.g. (x+y), which keeps
					// precedence in nested strings.
					value = '(' + value1 + operator + value2 + ')';
				}

				execAtom.setOperation(value);
			}
		}

		if (execAtom == null) {

			execAtom = left;
		}
		return execAtom;
	}

	/**
	 * Returns the operation or value or name of ExecutionAtom
	 */
	public static String toString(ExecutionAtom atom) {

		// Only string values are quoted, e.g. value b of type STRING gives "b". Empty operations
		// or values fall through to the next choice.
		if (atom.getOperation() != null && !atom.getOperation().isEmpty()) {

			return atom.getOperation();
		} else if (atom.getValue() != null && !atom.getValue().isEmpty()) {

			if (atom.getType() == ExecutionAtomType.STRING) {

				return "\"" + atom.getValue() + "\"";
			}
			return atom.getValue();
		}
		return atom.getName();
	}

	/**
	 * Returns the type.
	 */
	@Override
	protected String inerpretBuiltinType(ExecutionAtomType type) {

		return type.toString();
	}

	/**
	 * Function parameters are not interpreted.
	 */
	@Override
	protected ExecutionAtom interpretFunctionParameter(ExecutionAtom parameter) {
		
		return null;
	}
}
