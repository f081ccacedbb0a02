package MITI.bridges.MicrosoftSqlServerAs.Import;

import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRDimensionAttribute;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRNamespaceElement;

/**
 * The tables of a Tabular model (dimensions) and the folder of their Power Query steps.
 */
public class TabularModelUtil {

	public static final String STEP_FOLDER = "Power Query";

	/** The folder of the steps in the package of the tables, made on first use. */
	public static MIRNamespace getStepFolder(MIRNamespace namespace) {
		return getFolder(namespace, STEP_FOLDER, "Power Query Steps");
	}

	/** The design package of a name in a namespace, made on first use. */
	public static MIRDesignPackage getFolder(MIRNamespace namespace, String name, String nativeType) {
		MIRNamespaceElement element = namespace.getNamespaceElement(name);
		if (element instanceof MIRDesignPackage)
			return (MIRDesignPackage) element;
		MIRDesignPackage folder = new MIRDesignPackage();
		folder.setName(name);
		folder.setNativeType(nativeType);
		namespace.addNamespaceElement(folder);
		return folder;
	}

	/** The column of a table by name, made when it has none. */
	public static MIRDimensionAttribute createDimensionAttribute(MIRDimension dimension, String name, boolean hidden) {
		MIRFeature feature = dimension.getFeature(name);
		if (feature instanceof MIRDimensionAttribute)
			return (MIRDimensionAttribute) feature;
		MIRDimensionAttribute column = new MIRDimensionAttribute();
		column.setName(name);
		column.setHide(hidden);
		dimension.addFeature(column);
		column.setPosition((short) dimension.getFeatureCount());
		return column;
	}
}
