package MITI.bridges.bridgelib;

import java.util.ArrayList;
import java.util.List;

import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRSQLViewAttribute;
import MITI.util.log.MIRLogger;

/**
 * Removes from a model the objects left incomplete by an import: features without a type, keys
 * without attributes, foreign keys without a candidate key, associations with fewer than two
 * roles, and lineage maps without a destination.
 */
public class MIRModelFix {
	private final MIRLogger log;

	public MIRModelFix(MIRLogger log) {
		this.log = log;
	}

	/** Deletes the invalid objects of a model; returns how many were deleted. */
	public int deleteInvalidObjects(MIRModel model) {
		List<MIRObject> invalid = new ArrayList<>();
		collect(model, invalid);
		for (MIRObject object : invalid) {
			BLIB.DBG_DEBUG.log(log, "Deleting invalid " + object);
			object.delete();
		}
		return invalid.size();
	}

	private void collect(MIRObject object, List<MIRObject> invalid) {
		if (isInvalid(object)) {
			invalid.add(object);
			return;
		}
		for (MIRObject child : object.getChildren())
			collect(child, invalid);
	}

	private static boolean isInvalid(MIRObject object) {
		if (object instanceof MIRSQLViewAttribute && ((MIRSQLViewAttribute) object).getSourceFeature() != null)
			return false;
		if (object instanceof MIRFeature)
			return ((MIRFeature) object).getType() == null;
		if (object instanceof MIRForeignKey)
			return ((MIRForeignKey) object).getCandidateKey() == null || ((MIRKey) object).getAttributeCount() == 0;
		if (object instanceof MIRKey)
			return ((MIRKey) object).getAttributeCount() == 0;
		if (object instanceof MIRAssociation)
			return ((MIRAssociation) object).getAssociationRoleCount() < 2;
		if (object instanceof MIRFeatureMap)
			return ((MIRFeatureMap) object).getDestinationFeature() == null;
		if (object instanceof MIRClassifierMap)
			return ((MIRClassifierMap) object).getDestinationClassifier() == null;
		return false;
	}
}
