/*
 * Builds a step data set for a cube transform and links its columns to the cube input. The input
 * is the data set of the cube data source when one can be found, or else the data set attached to
 * the previous step. Every feature of the input is propagated to the step. Then each listed step
 * function adds or renames columns on it. Unrecognised function names are only logged at debug
 * level.
 */
package MITI.powerquery.functions;

import MITI.MIRException;
import MITI.bridges.MicrosoftSqlServerAs.Import.Util;
import MITI.code.analyzer.ExecutionAtom;
import MITI.code.analyzer.Pair;
import MITI.code.analyzer.Sequence;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.powerquery.parser.MUtil;
import MITI.powerquery.parser.PowerQueryDataSource;
import MITI.powerquery.parser.PowerQueryHandlerBase;
import MITI.powerquery.parser.PowerQueryParseContext;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;

import java.util.LinkedList;
import java.util.List;

public class Cube_Transform extends PowerQueryHandlerBase {

		public Cube_Transform(PowerQueryParseContext context) {
			super(context);
		}

		@Override
		protected List<MIRObject> handle(List<? extends ExecutionAtom> parameters,
				ExecutionAtom result, MIRModel model) throws MIRException {
			List<MIRObject> results = new LinkedList<MIRObject>();
			ExecutionAtom cubeAtom = null;
			ExecutionAtom stepListAtom = null;
			if(parameters.size() >= 1) { 
				ExecutionAtom atom = parameters.get(0);
				if(atom instanceof Pair) {
					Pair pair =(Pair)atom;
					cubeAtom = pair.getRight();
				}
			}
			if(parameters.size() >= 2) { 
				ExecutionAtom atom = parameters.get(1);
				if(atom instanceof Pair) {
					Pair pair =(Pair)atom;
					stepListAtom = pair.getRight();
				}
			}
			// The step data set is created and returned even when there is no cube argument.
			MIRDataSet stepDataSet = 
					Util.createStepClassifier(this, stepsNamespace);
			results.add(stepDataSet);
			if(cubeAtom != null) {
				MIRDataSet dataSet = null;
				PowerQueryDataSource pqFunc = MUtil.getPowerQueryDataSource(cubeAtom);
				String cubeUsed = null;
				// With a data source the cube schema is read too, though the steps below do not
				// use it.
				if(pqFunc != null) {
					dataSet = pqFunc.resolveDataSet();
					cubeUsed = pqFunc.getCubeSchema();
				} else {
					dataSet = MUtil.getStepAttachment(cubeAtom);
				}
				// Propagation happens before the step functions run, so the step starts out with
				// all input features.
				Util.propagateFeatures(dataSet, stepDataSet);
				if(stepListAtom instanceof Sequence) {
					Sequence stepListSequence = (Sequence)stepListAtom;
					List<ExecutionAtom> steps = stepListSequence.getValues();
					// A step is a Sequence whose first value names the function and whose
					// following values are its arguments; steps that are not Sequences are
					// skipped.
					for(ExecutionAtom step : steps) {
						if(step instanceof Sequence) {
							Sequence stepSequence = (Sequence)step;
							List<ExecutionAtom> stepFunAtoms = 
									stepSequence.getValues();
							String stepFuncName = null;
							ExecutionAtom stepFuncAtom = null;
							if(stepFunAtoms.size() >= 1)
								stepFuncAtom = stepFunAtoms.get(0);
							// An empty step leaves the function atom null, and a null name skips
							// the step.
							stepFuncName = MUtil.getQualifiedName(stepFuncAtom);
							if(stepFuncName != null) {
								if(stepFuncName.equals("Cube.ApplyParameter")) {
									ExecutionAtom paramAtom = null;
									ExecutionAtom valueAtom = null;
									if(stepFunAtoms.size() >= 2)
										paramAtom = stepFunAtoms.get(1);
									if(stepFunAtoms.size() >= 3)
										valueAtom = stepFunAtoms.get(2);
									// The input data set is passed so that a parameter step has
									// both sides available.
									CubeApplyParameter
										(dataSet, stepDataSet, paramAtom, valueAtom);
								} 
								else if(stepFuncName.equals("Cube.AddAndExpandDimensionColumn")) {
									ExecutionAtom dimensionAtom = null;
									ExecutionAtom fieldsAtom = null;
									ExecutionAtom namesAtom = null;
										// The dimension parameter is not used
									if(stepFunAtoms.size() >= 2)
										dimensionAtom = stepFunAtoms.get(1);
									if(stepFunAtoms.size() >= 3)
										fieldsAtom = stepFunAtoms.get(2);
									if(stepFunAtoms.size() >= 4)
										namesAtom = stepFunAtoms.get(3);
									CubeAddAndExpandDimensionColumn
										(dataSet, stepDataSet, dimensionAtom, fieldsAtom, namesAtom);
								}
								else if(stepFuncName.equals("Cube.AddMeasureColumn")) {
									ExecutionAtom fieldAtom = null;
									ExecutionAtom expressionAtom = null;
									if(stepFunAtoms.size() >= 2)
										fieldAtom = stepFunAtoms.get(1);
									if(stepFunAtoms.size() >= 3)
										expressionAtom = stepFunAtoms.get(2);
									CubeAddMeasureColumn
										(dataSet, stepDataSet, fieldAtom, expressionAtom);
								}
								else
									BLIB.DBG_DEBUG.log("Function '" + stepFuncName + "' not supported yet");
							}
						}
					}
				}
			}
			return results;
		}

		private void CubeApplyParameter(MIRDataSet dataSet, MIRDataSet stepDataSet,
				ExecutionAtom name, ExecutionAtom value) {
			// Not implemented
		}

		/**
		 * Links each listed dimension field in the input to a step column, renamed when the names
		 * list fits. For example, fields a and b with names X and Y give the pairs a to X and b to
		 * Y.
		 */
		private void CubeAddAndExpandDimensionColumn(MIRDataSet dataSet,
				MIRDataSet stepDataSet, ExecutionAtom table,
				ExecutionAtom columnsAtom, ExecutionAtom newNamesAtom) {
			List<ExecutionAtom> columns = null;
			if(columnsAtom instanceof Sequence)
				columns = ((Sequence)columnsAtom).getValues();
			List<ExecutionAtom> newNames = null;
			if(newNamesAtom instanceof Sequence)
				newNames = ((Sequence)newNamesAtom).getValues();
			if(columns != null) {
				for(int i = 0; i < columns.size(); i++) {
					ExecutionAtom colnameAtom = columns.get(i);
					String colname = colnameAtom.getValue();
					String newColname = null;
					// New names are used only when the two lists have the same length; with 3
					// fields and 2 names, all 3 keep their original names.
					if(newNames != null
					&& newNames.size() == columns.size()) {
						ExecutionAtom newecolnameAtom = newNames.get(i);
						newColname = newecolnameAtom.getValue();
					} else newColname = colname;
					// Both lookups pass true; the fields are matched by name against the input and
					// the step data sets.
					MIRFeature inputColumn = Util.getPreviousStepColumn
							(dataSet, colname, true);
					MIRFeature stepColumn = Util.getStepColumn
							(stepDataSet, newColname, true);
					Util.connectColumns(inputColumn, stepColumn);
				}
			}
		}

		/**
		 * The first argument names the new step column and the second names the input column it is
		 * connected from.
		 */
		private void CubeAddMeasureColumn(MIRDataSet dataSet,
				MIRDataSet stepDataSet, ExecutionAtom newNameAtom,
				ExecutionAtom valueAtom) {
			MIRFeature stepColumn = Util.getStepColumn
					(stepDataSet, newNameAtom.getValue(), true);
			MIRFeature inputColumn = Util.getPreviousStepColumn
					(dataSet, valueAtom.getValue(), true);
			Util.connectColumns(inputColumn, stepColumn);
		}

}
