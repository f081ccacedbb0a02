/*
 * Creates one model class for each IDoc type row and adds it to a data package named after the
 * type.
 */
package MITI.bridges.SapR3.Objects;

import MITI.bridges.SapR3.Import.MirUtil;
import MITI.bridges.SapR3.Objects.R3ObjectManager.R3ObjectType;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRStoreModel;

public class R3IDoctypes extends R3OrderedObjectContainer<MIRClassifier>
{
	public R3IDoctypes()
	{
		super(R3ObjectType.IDcotype);
	}
	@Override
	protected String getItemId(String[] tableItem)
	{
		return tryGetValue(tableItem, 0);
	}

	@Override
	protected R3RepositoryStructure getRootTable()
	{
		return R3RepositoryStructure.IDoctypes;
	}
	
/**
 * Columns 0 and 1 hold the name and the description. Each class gets a single attribute,
 * "message", of the "undefined" datatype.
 */
public void initIDoc(String[] tableItem, MIRStoreModel mirModel, MirUtil mirUtil)
{
		
		String name = tryGetValue(tableItem, 0);
		String description = tryGetValue(tableItem, 1);
		
		MIRDerivedType stdType = mirUtil.importDatatype(mirModel, "undefined", 0, 0, null);

		MIRClass cls = new MIRClass();
		cls.setName(name);
		cls.setDescription(description);
		cls.setNativeType(R3ObjectType.IDcotype.getNativeType());
		MIRAttribute _message = new MIRAttribute();
		_message.setName("message");
		_message.setNativeType("Message");
		_message.addType(stdType);
		cls.addFeature(_message);
		// The package name is the native type plus "s", which gives IDoctypes.
		mirModel.getDataPackage(R3ObjectType.IDcotype.getNativeType()+"s").addNamespaceElement(cls);

	}
}
