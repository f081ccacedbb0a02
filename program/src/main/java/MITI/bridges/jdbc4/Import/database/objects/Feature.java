package MITI.bridges.jdbc4.Import.database.objects;

/** A column of a table or view. */
public class Feature extends TypedObject {

	private final String classifierName;
	private final String packageName;
	private boolean nullable = true;
	private String defaultValue = "";
	/** The position of the column in the partition key, 0 where it is none. */
	private int partitionPosition;
	/** The schema of a user defined data type, and the kind of classifier the column belongs to (a TYPE's attribute). */
	private String dataTypeSchema;
	private Classifier.ClassifierType featureClassifierType = Classifier.ClassifierType.TABLE;

	/**
	 * @param packageName the package of the classifier, where the database has packages, else null
	 */
	public Feature(String catalogName, String schemaName, String classifierName, String name, String packageName) {
		super(catalogName, schemaName, name);
		this.classifierName = truncate(classifierName);
		this.packageName = packageName;
	}

	public String getClassifierName() {
		return classifierName;
	}

	public String getPackageName() {
		return packageName;
	}

	public boolean isNullable() {
		return nullable;
	}

	public void setNullable(boolean nullable) {
		this.nullable = nullable;
	}

	public String getDataTypeSchema() {
		return dataTypeSchema;
	}

	public void setDataTypeSchema(String dataTypeSchema) {
		this.dataTypeSchema = dataTypeSchema;
	}

	public Classifier.ClassifierType getFeatureClassifierType() {
		return featureClassifierType;
	}

	public void setFeatureClassifierType(Classifier.ClassifierType featureClassifierType) {
		this.featureClassifierType = featureClassifierType;
	}

	public int getPartitionPosition() {
		return partitionPosition;
	}

	public void setPartitionPosition(int partitionPosition) {
		this.partitionPosition = partitionPosition;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue == null ? "" : defaultValue;
	}
}
