package MITI.bridges.Talend.Export.Wrappers;

/**
 * An output table of a mapper node being written.
 */
public class OutputTableWrapper {

	private String name;

	public OutputTableWrapper(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
