package MITI.bridges.sap.bw.Import.jco;

/**
 * A BW object another one depends on or receives data from: its name and type (BWObjectType2).
 */
public class BWObjectDependency {
	public final String name;
	public final String type;

	public BWObjectDependency(String name, String type) {
		this.name = name;
		this.type = type;
	}

	@Override
	public String toString() {
		return type + ":" + name;
	}
}
