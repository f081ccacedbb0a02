/*
 * Models a data type. It holds a generic data type name, native and native-logical names, and
 * integer length and scale. It links to its model through endModel, passing endType on the model
 * as the reverse field for both add and remove. The derived-type list is only read here, and the
 * typed-feature list exposes just a count.
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;

/** Model element type 3 (Type). */
public class MIRType extends MIRClassifier {
	private static final long serialVersionUID = 1L;
	private String dataType = "";
	/**
	 * Length and scale are independent ints. setLength(10) and setScale(2) keep 10 and 2, with no
	 * check that scale fits within length.
	 */
	private int length;
	private String nativeDataType = "";
	private String nativeLogicalDataType = "";
	private int scale;
	final MIRList<MIRDerivedType> endArrayTypeOfDerivedType = new MIRList<>();
	final MIRRef<MIRModel> endModel = new MIRRef<>();
	/**
	 * This class has no iterator or add method for this list; only getTypedFeatureCount reads it.
	 */
	final MIRList<MIRFeature> endTypedFeature = new MIRList<>();

	@Override
	public short getElementType() {
		return 3;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public String getNativeDataType() {
		return nativeDataType;
	}

	public void setNativeDataType(String nativeDataType) {
		this.nativeDataType = nativeDataType;
	}

	public String getNativeLogicalDataType() {
		return nativeLogicalDataType;
	}

	public void setNativeLogicalDataType(String nativeLogicalDataType) {
		this.nativeLogicalDataType = nativeLogicalDataType;
	}

	public int getScale() {
		return scale;
	}

	public void setScale(int scale) {
		this.scale = scale;
	}

	public Iterator<MIRDerivedType> getArrayTypeOfDerivedTypeIterator() {
		return endArrayTypeOfDerivedType.iterator();
	}

	public int getArrayTypeOfDerivedTypeCount() {
		return endArrayTypeOfDerivedType.size();
	}

	/** The ArrayTypeOfDerivedType items ordered by creation. */
	public SortedSet<MIRDerivedType> getArrayTypeOfDerivedTypes() {
		return endArrayTypeOfDerivedType.sorted();
	}

	/** The number of features of this type. */
	public int getTypedFeatureCount() {
		return endTypedFeature.size();
	}

	public MIRModel getModel() {
		return endModel.get();
	}

	public boolean addModel(MIRModel item) {
		return link(this, item, o -> o.endModel, o -> o.endType);
	}

	public boolean removeModel() {
		// Passes the current model, which may be null, with the same field pair as addModel.
		return unlink(this, endModel.get(), o -> o.endModel, o -> o.endType);
	}
}
