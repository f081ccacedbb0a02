/*
 * A traversal operation that visits every object, since traverse always returns true, and gives
 * each feature still lacking a type the model's undefined base type.
 */
package MITI.bridges.MicrosoftSqlServerAs.Import;

import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRType;
import MITI.sdk.MIR_Object;

/**
 * Gives each feature of the model that has no type the model's undefined base type.
 */
public class UndefinedBaseTypeSetter implements MIR_Object.MIRTraversalOperation {

	private final MIRType undefinedType;

	public UndefinedBaseTypeSetter(MIRModel model) {
		// The undefined base type is looked up once, when the setter is made, and reused for every
		// feature.
		this.undefinedType = MIRTypeLib.getUndefinedBaseType(model);
	}

	@Override
	public boolean traverse(MIRObject object) {
		return true;
	}

	@Override
	public void pre_process(MIRObject object, boolean traversable) {
		if (object instanceof MIRFeature && ((MIRFeature) object).getType() == null)
			((MIRFeature) object).addType(this.undefinedType);
	}

	@Override
	public void post_process(MIRObject object) {
	}
}
