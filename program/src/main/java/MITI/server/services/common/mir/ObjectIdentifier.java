package MITI.server.services.common.mir;

import java.io.Serializable;

/**
 * Identifies a MIR object within a set of loaded models: the id of its model and the id of the
 * object inside that model. Two identifiers are equal when both ids are, whatever their subclass,
 * so a definition finds what its plain identifier was stored under.
 */
public class ObjectIdentifier implements Serializable {

	private static final long serialVersionUID = 1L;

	private final int modelId;
	private final int objectId;

	public ObjectIdentifier(int modelId, int objectId) {
		this.modelId = modelId;
		this.objectId = objectId;
	}

	public int getModelId() {
		return modelId;
	}

	public int getObjectId() {
		return objectId;
	}

	/** The form "modelId.objectId", e.g. "0.17". */
	public String serialize() {
		return modelId + "." + objectId;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof ObjectIdentifier)) {
			return false;
		}
		ObjectIdentifier id = (ObjectIdentifier) other;
		return modelId == id.modelId && objectId == id.objectId;
	}

	@Override
	public int hashCode() {
		return modelId * 31 + objectId;
	}

	@Override
	public String toString() {
		return serialize();
	}
}
