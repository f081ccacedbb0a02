package MITI.sdk.validation;

import MITI.sdk.MIRElementType;
import MITI.sdk.MIRObject;

/** Names of model objects as validation messages show them. */
public final class MIRValidation {
	private MIRValidation() {
	}

	/** The element type name and the path of an object, e.g. "Class 'Model/Package/Customer'". */
	public static String buildValidationName(MIRObject object) {
		if (object == null)
			return "";
		return MIRElementType.getName(object.getElementType()) + " '" + object.getPath() + "'";
	}
}
