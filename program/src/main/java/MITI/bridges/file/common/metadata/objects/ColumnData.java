package MITI.bridges.file.common.metadata.objects;

/**
 * A column of a file: its name, its position (from 1) and its data type.
 */
public class ColumnData {
	private String name;
	private short position;
	private ColumnDataType type;

	public ColumnData(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public short getPosition() {
		return position;
	}

	public void setPosition(short position) {
		this.position = position;
	}

	public ColumnDataType getType() {
		return type;
	}

	public void setType(ColumnDataType type) {
		this.type = type;
	}
}
