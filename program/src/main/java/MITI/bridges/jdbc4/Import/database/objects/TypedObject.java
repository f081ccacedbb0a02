package MITI.bridges.jdbc4.Import.database.objects;

/** A column or an argument: an object with a data type and a position. */
public class TypedObject extends DbObject {

	private String typeName = "";
	private String typeDisplayName = "";
	private int size;
	private int scale;
	private int position;

	public TypedObject(String catalogName, String schemaName, String name) {
		super(catalogName, schemaName, name);
	}

	/** @return the type code (java.sql.Types) as text */
	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	/** @return the type as the database names it */
	public String getTypeDisplayName() {
		return typeDisplayName;
	}

	public void setTypeDisplayName(String typeDisplayName) {
		this.typeDisplayName = typeDisplayName == null ? "" : typeDisplayName;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public int getScale() {
		return scale;
	}

	public void setScale(int scale) {
		this.scale = scale;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}
}
