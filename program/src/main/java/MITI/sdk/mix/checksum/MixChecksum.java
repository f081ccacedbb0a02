package MITI.sdk.mix.checksum;

import java.io.Serializable;

/**
 * The checksum of a model or multi-model: equal checksums tell that a new import did not change
 * what was imported before.
 */
public abstract class MixChecksum implements Serializable {
	private static final long serialVersionUID = 1L;
	private String value = "";

	/** The checksum as hexadecimal text ("" before it is computed). */
	public String getValue() {
		return value;
	}

	protected void setValue(String value) {
		this.value = value;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof MixChecksum && ((MixChecksum) o).value.equals(value);
	}

	@Override
	public int hashCode() {
		return value.hashCode();
	}

	@Override
	public String toString() {
		return value;
	}
}
