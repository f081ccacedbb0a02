package MITI.bridges.sap.bw.Import.jco.BWObjects;

import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

/**
 * An InfoSource with the fields of its communication structure; a field is one InfoObject.
 */
public class BWInfoSource extends BWObject {
	public static class InfoSourceField {
		private String name;
		private int position;
		private String infoObject;
		private String datatype;
		private String length;
		private String decimalPlaces;
		private String conversionRoutine;

		public void setName(String name) {
			this.name = name;
		}

		public void setPosition(int position) {
			this.position = position;
		}

		public void setInfoObject(String infoObject) {
			this.infoObject = infoObject;
		}

		public void setDatatype(String datatype) {
			this.datatype = datatype;
		}

		public void setLength(String length) {
			this.length = length;
		}

		public void setDecimalPlaces(String decimalPlaces) {
			this.decimalPlaces = decimalPlaces;
		}

		public void setConversionRoutine(String conversionRoutine) {
			this.conversionRoutine = conversionRoutine;
		}

		@Override
		public boolean equals(Object other) {
			return other instanceof InfoSourceField && Objects.equals(infoObject, ((InfoSourceField) other).infoObject);
		}

		@Override
		public int hashCode() {
			return Objects.hashCode(infoObject);
		}

		@Override
		public String toString() {
			return String.format("%d %s %s %s(%s,%s) %s", position, name, infoObject, datatype, length, decimalPlaces, conversionRoutine);
		}
	}

	private final Set<InfoSourceField> communicationFields = new LinkedHashSet<InfoSourceField>();

	public BWInfoSource(String name) {
		super(name);
	}

	public Set<InfoSourceField> getCommunicationFields() {
		return communicationFields;
	}
}
