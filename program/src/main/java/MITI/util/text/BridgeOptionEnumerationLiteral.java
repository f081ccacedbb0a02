package MITI.util.text;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The values an enumerated bridge option takes, in the order they are shown.
 */
public class BridgeOptionEnumerationLiteral {

	private final List<BridgeEnumerationLiteral> values = new ArrayList<>();

	public BridgeOptionEnumerationLiteral(BridgeEnumerationLiteral... values) {
		for (BridgeEnumerationLiteral value : values) {
			if (value != null) {
				this.values.add(value);
			}
		}
	}

	public List<BridgeEnumerationLiteral> getValues() {
		return Collections.unmodifiableList(values);
	}
}
