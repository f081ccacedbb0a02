package MITI.bridges.sap.bw.Import.jco;

/**
 * The types of BW objects a dependency names, with their SAP object type codes.
 */
public enum BWObjectType2 {
	APPLICATION("APCO"), INFOAREA("AREA"), DATASTOREOBJECT("ODSO"), INFOOBJECT("IOBJ"), INFOCUBE("CUBE"), QUERYELEMENT("ELEM"), QUERYVIEW("QVIW"), ROLE("ACGR");

	private final String strValue;

	BWObjectType2(String strValue) {
		this.strValue = strValue;
	}

	public String getStrValue() {
		return strValue;
	}
}
