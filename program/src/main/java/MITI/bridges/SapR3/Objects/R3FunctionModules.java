/*
 * Turns each function module row into a stored procedure inside its function group's package. The
 * procedure gets one result set and one parameter set, and each set holds a single attribute of an
 * "undefined" datatype.
 */
package MITI.bridges.SapR3.Objects;

import MITI.MIRException;
import MITI.bridges.SapR3.Import.MirUtil;
import MITI.bridges.SapR3.Objects.R3ObjectManager.R3ObjectId;
import MITI.bridges.SapR3.Objects.R3ObjectManager.R3ObjectType;
import MITI.sdk.MIRDataAttribute;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoredProcedure;

public class R3FunctionModules extends R3OrderedObjectContainer<MIRStoredProcedure>
{
	public R3FunctionModules()
	{
		super(R3ObjectType.FunctionModule);
	}

	@Override
	protected String getItemId(String[] tableItem)
	{
		return tryGetValue(tableItem, 0);
	}
	
	@Override
	protected R3RepositoryStructure getRootTable()
	{
		return R3RepositoryStructure.Function;
	}
	
	
/**
 * Columns 0 to 2 hold the module name, the function group and the description. A row whose group
 * was never created, for example because its package was not selected, is dropped without error.
 */
public void initFunction(String[] tableItem, MIRStoreModel mirModel, MirUtil mirUtil) throws MIRException {
		
		String name = tryGetValue(tableItem, 0);
		String function_group = tryGetValue(tableItem, 1);
		String description = tryGetValue(tableItem, 2);
		R3ObjectId id = new R3ObjectId(R3ObjectType.FunctionGroup, function_group); 
		R3DesignPackage _package =  (R3DesignPackage)R3ObjectManager.getInstance().getObject(id);
		if (_package == null) return;
		
		MIRStoredProcedure procedure = new MIRStoredProcedure();
		procedure.setName(name);
		procedure.setDescription(description);
		// Native ids nest. For module F1 the procedure is FUNC_F1, the result set is FUNC_F1.OUT
		// and its attribute is FUNC_F1.OUT.OUT. The parameter set is FUNC_F1.IN.
		id = new R3ObjectId(R3ObjectType.FunctionModule, name);
		procedure.setNativeId(id.toString());
		MIRDerivedType stdType = mirUtil.importDatatype(mirModel, "undefined", 0, 0, null);
		MIRDataSet dataSet = new MIRDataSet();
		dataSet.setName(name + ".OUT");
		dataSet.setNativeId(procedure.getNativeId() + ".OUT");
		procedure.addResultDataSet(dataSet);
		MIRDataAttribute dataAttribute = new MIRDataAttribute();
		dataAttribute.setName("OUT");
		dataAttribute.setNativeId(dataSet.getNativeId() + "." + dataAttribute.getName());
		dataAttribute.addType(stdType);
		dataSet.addFeature(dataAttribute);
		dataSet = new MIRDataSet();
		dataSet.setName(name + ".IN");
		dataSet.setNativeId(procedure.getNativeId() + ".IN");
		procedure.addParametersDataSet(dataSet);
		dataAttribute = new MIRDataAttribute();
		dataAttribute.setName("IN");
		dataAttribute.setNativeId(dataSet.getNativeId() + "." + dataAttribute.getName());
		dataAttribute.addType(stdType);
		dataSet.addFeature(dataAttribute);
		// The function group package owns the procedure, and the procedure is also imported into a
		// data package of the model, so it appears in both places.
		_package.addNamespaceElementUniqueName(procedure);
		mirModel.getDataPackage("").addImportedNamespaceElementUniqueName(procedure);

	}
}
