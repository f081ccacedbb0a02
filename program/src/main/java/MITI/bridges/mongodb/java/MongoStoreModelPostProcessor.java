package MITI.bridges.mongodb.java;

import MITI.MIRException;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.file.common.metadata.objects.ColumnDataType;
import MITI.bridges.file.common.metadata.objects.ColumnDataType.FieldType;
import MITI.bridges.file.common.mimb.ImportBridgeCommon;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Gives the attributes of a collection's store model that the JSON import read from MongoDB
 * extended JSON wrappers ({"$oid": ...}, {"$date": ...}, {"$timestamp": ...}, {"$numberLong": ...};
 * their type's native data type is the wrapper's key) the data type that the bridge's description
 * tells: $oid STRING, $date DATE, $timestamp TIMESTAMP, $numberLong LONG, $numberDecimal DECIMAL,
 * another STRING. The wrapper's key stays as the attribute's native type.
 */
final class MongoStoreModelPostProcessor {

	private static final Map<String, FieldType> WRAPPED_TYPES = new HashMap<>();
	static {
		WRAPPED_TYPES.put("$oid", FieldType.STRING);
		WRAPPED_TYPES.put("$date", FieldType.DATE);
		WRAPPED_TYPES.put("$timestamp", FieldType.TIMESTAMP);
		WRAPPED_TYPES.put("$numberLong", FieldType.LONG);
		WRAPPED_TYPES.put("$numberDecimal", FieldType.DECIMAL);
	}

	private MongoStoreModelPostProcessor() {
	}

	static void postProcess(MIRStoreModel storeModel, String contentName) {
		BLIB.DBG_DEBUG.log("Post-processing the store model of " + contentName);
		MIRDataTypeConverter converter;
		try {
			// the data store of the JSON file import that read the collection
			converter = new MIRDataTypeConverter(new MIRDataStoreVersion("JSON", 1, 0, 0));
		} catch (MIRException e) {
			BLIB.DBG_DEBUG.log(e, e.getMessage());
			return;
		}
		List<MIRType> replaced = new ArrayList<>();
		for (Iterator<MIRDesignPackage> packages = storeModel.getDesignPackageIterator(); packages.hasNext();) {
			postProcess(packages.next(), storeModel, converter, replaced);
		}
		for (MIRType type : replaced) {
			storeModel.removeType(type);
			type.delete();
		}
	}

	private static void postProcess(MIRDesignPackage designPackage, MIRStoreModel storeModel, MIRDataTypeConverter converter, List<MIRType> replaced) {
		for (Iterator<MIRNamespaceElement> elements = designPackage.getNamespaceElementIterator(); elements.hasNext();) {
			MIRNamespaceElement element = elements.next();
			if (element instanceof MIRDesignPackage) {
				postProcess((MIRDesignPackage) element, storeModel, converter, replaced);
			} else if (element instanceof MIRClass) {
				for (Iterator<MIRFeature> features = ((MIRClass) element).getFeatureIterator(); features.hasNext();) {
					MIRFeature feature = features.next();
					MIRType type = feature.getType();
					String key = type == null ? null : type.getNativeDataType();
					if (feature instanceof MIRAttribute && key != null && key.startsWith("$")) {
						FieldType fieldType = WRAPPED_TYPES.getOrDefault(key, FieldType.STRING);
						feature.removeType();
						feature.addType(ImportBridgeCommon.getType(storeModel, converter, new ColumnDataType(fieldType)));
						feature.setNativeType(key);
						if (!replaced.contains(type))
							replaced.add(type);
					}
				}
			}
		}
	}
}
