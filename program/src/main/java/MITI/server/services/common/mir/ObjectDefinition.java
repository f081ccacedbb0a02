package MITI.server.services.common.mir;

import MITI.sdk.MIR_Object;

/**
 * An object identifier with what is known of the object without loading it: its element type
 * and name.
 */
public class ObjectDefinition extends ObjectIdentifier {

	private static final long serialVersionUID = 1L;

	private final short objectType;
	private final String objectName;

	public ObjectDefinition(int modelId, int objectId, short objectType, String objectName) {
		super(modelId, objectId);
		this.objectType = objectType;
		this.objectName = objectName == null ? "" : objectName;
	}

	public ObjectDefinition(ObjectDefinition definition) {
		this(definition.getModelId(), definition.getObjectId(), definition.objectType, definition.objectName);
	}

	/** The MIR element type id of the object. */
	public short getObjectType() {
		return objectType;
	}

	public String getObjectName() {
		return objectName;
	}

	/** True when the object's element type is the given one or one of its sub types. */
	public boolean isInstanceOf(short type) {
		return MIR_Object.isInstanceOf(objectType, type);
	}

	/** For example "[0.17] 13 'Customer'". */
	@Override
	public String toString() {
		return "[" + serialize() + "] " + objectType + " '" + objectName + "'";
	}
}
