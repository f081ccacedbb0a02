package MITI.bridges.mimb;

import MITI.MIRException;
import MITI.messages.MIMB.MBMIMB;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiEmbedding;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRPropertyElementTypeScope;
import MITI.sdk.MIRPropertyValue;
import MITI.sdk.MIRSummaryMap;
import MITI.sdk.MIRType;
import MITI.sdk.mix.MIRMIXImport;
import MITI.sdk.mix.MIRMixManager;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Prints a model file as a tree, one object a line, indented under its owner: the element type
 * and the name, then what is worth reading at a glance (the type of a feature, the data type of a
 * type, the sources and destination of a lineage map, the description). A multi-model file prints
 * its folders and, under each content, its connections to the contents it uses and the content's model.
 */
public class MIRModelPrinter {

	private static final String INDENT = "  ";
	private static final int DESCRIPTION_LENGTH = 80;

	private final PrintStream out;

	public MIRModelPrinter(PrintStream out) {
		this.out = out;
	}

	/** Prints the model or multi-model file. */
	public void print(File file) throws MIRException {
		if (!file.isFile()) {
			throw new MIRException(MBMIMB.ERR_MODEL_FILE_NOT_FOUND.getMessage(file.getPath()));
		}
		MIRModel model = MIRMIXImport.load(file);
		print(model, model instanceof MIRDirectoryStructureModel ? new MIRMixManager(file) : null, "");
	}

	/**
	 * Prints the object and what it owns.
	 *
	 * @param mixManager the manager of the multi-model file the contents' models are loaded from, or null
	 */
	public void print(MIRObject object, MIRMixManager mixManager, String indent) throws MIRException {
		out.println(indent + label(object));
		for (MIRObject child : object.getChildren()) {
			print(child, mixManager, indent + INDENT);
		}
		if (object instanceof MIRContent) {
			for (MIRConnection connection : ((MIRContent) object).getClientOfConnections()) {
				out.println(indent + INDENT + label(connection));
			}
		}
		if (object instanceof MIRDiDesignContent) {
			for (Iterator<MIRDiEmbedding> it = ((MIRDiDesignContent) object).getClientOfDiEmbeddingIterator(); it.hasNext();) {
				out.println(indent + INDENT + label(it.next()));
			}
		}
		if (object instanceof MIRContent && mixManager != null) {
			MIRModel model = mixManager.loadModel((MIRContent) object);
			if (model != null) {
				print(model, null, indent + INDENT);
			}
		}
	}

	/** @return the line of an object */
	public String label(MIRObject object) {
		StringBuilder sb = new StringBuilder(MIRElementType.getName(object.getElementType()));
		String name = object.getName();
		if (name.isEmpty() && object instanceof MIRPropertyValue && ((MIRPropertyValue) object).getPropertyType() != null) {
			name = ((MIRPropertyValue) object).getPropertyType().getName();
		} else if (name.isEmpty() && object instanceof MIRPropertyElementTypeScope) {
			name = MIRElementType.getName(((MIRPropertyElementTypeScope) object).getScope());
		}
		sb.append(" \"").append(name).append('"');
		if (object instanceof MIRPropertyValue) {
			sb.append(" = ").append(((MIRPropertyValue) object).getValue());
		} else if (object instanceof MIRFeature && ((MIRFeature) object).getType() != null) {
			sb.append(" : ").append(typeText(((MIRFeature) object).getType()));
		} else if (object instanceof MIRType) {
			String dataType = dataTypeText((MIRType) object);
			if (!dataType.isEmpty()) {
				sb.append(" [").append(dataType).append(']');
			}
		} else if (object instanceof MIRClassifierMap) {
			MIRClassifierMap map = (MIRClassifierMap) object;
			sb.append(' ').append(names(map.getSourceClassifierIterator())).append(" -> ").append(name(map.getDestinationClassifier()));
		} else if (object instanceof MIRConnection) {
			sb.append(" -> ").append(name(((MIRConnection) object).getSupplierStoreContent()));
		} else if (object instanceof MIRDiEmbedding) {
			sb.append(" -> ").append(name(((MIRDiEmbedding) object).getSupplierDiDesignContent()));
		} else if (object instanceof MIRFeatureMap) {
			MIRFeatureMap map = (MIRFeatureMap) object;
			sb.append(' ').append(names(map.getSourceFeatureIterator())).append(" -> ").append(name(map.getDestinationFeature()));
			if (map.getControlFeatureCount() > 0) {
				sb.append(" control ").append(names(map.getControlFeatureIterator()));
			}
			if (map.getOperation() != null && !map.getOperation().isEmpty()) {
				sb.append(" = ").append(shorten(map.getOperation()));
			}
		} else if (object instanceof MIRSummaryMap) {
			MIRSummaryMap map = (MIRSummaryMap) object;
			sb.append(' ').append(names(map.getSourceFeatureIterator())).append(" -> ").append(name(map.getDestinationFeature()));
			if (!map.getOperation().isEmpty()) {
				sb.append(" = ").append(shorten(map.getOperation()));
			}
		}
		if (object instanceof MIRModelObject) {
			String comment = ((MIRModelObject) object).getComment();
			if (comment != null && !comment.isEmpty()) {
				sb.append(" (").append(shorten(comment)).append(')');
			}
		}
		if (object instanceof MIRElement) {
			String description = ((MIRElement) object).getDescription();
			if (description != null && !description.isEmpty()) {
				sb.append(" -- ").append(shorten(description));
			}
		}
		return sb.toString();
	}

	/** @return the type's name and, for a derived type, its data type */
	private static String typeText(MIRType type) {
		String dataType = dataTypeText(type);
		return dataType.isEmpty() || dataType.equals(type.getName()) ? type.getName() : type.getName() + " (" + dataType + ")";
	}

	/** @return e.g. "STRING(20)", "DECIMAL(10,2)", "array of Pet"; empty when the type tells none */
	private static String dataTypeText(MIRType type) {
		if (type instanceof MIRDerivedType && ((MIRDerivedType) type).getArrayOfType() != null) {
			return "array of " + ((MIRDerivedType) type).getArrayOfType().getName();
		}
		String dataType = type.getDataType() == null ? "" : type.getDataType();
		if (!dataType.isEmpty() && type.getLength() > 0) {
			dataType += "(" + type.getLength() + (type.getScale() > 0 ? "," + type.getScale() : "") + ")";
		}
		return dataType;
	}

	private static String names(Iterator<? extends MIRObject> objects) {
		List<String> names = new ArrayList<String>();
		while (objects.hasNext()) {
			names.add(name(objects.next()));
		}
		return names.size() == 1 ? names.get(0) : names.toString();
	}

	/** @return the qualified name of a feature (Class.feature), else the name; "?" for none */
	private static String name(MIRObject object) {
		if (object == null) {
			return "?";
		}
		if (object instanceof MIRContent) {
			return object.getPath();
		}
		if (object instanceof MIRFeature && ((MIRFeature) object).getClassifier() instanceof MIRClassifier) {
			return ((MIRFeature) object).getClassifier().getName() + "." + object.getName();
		}
		return object.getName();
	}

	private static String shorten(String text) {
		String line = text.replaceAll("\\s+", " ").trim();
		return line.length() > DESCRIPTION_LENGTH ? line.substring(0, DESCRIPTION_LENGTH - 3) + "..." : line;
	}
}
