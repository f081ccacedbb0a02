package MITI.bridges.sap.bw.Import.jco.BWObjects;

/**
 * A BEx workbook, with the id (GENUNIID) of its entry in the report directory.
 */
public class BWWorkbook extends BWObject {
	private String genuniid = "";

	public BWWorkbook(String name) {
		super(name);
	}

	public void setGenuniid(String genuniid) {
		this.genuniid = genuniid;
	}
}
