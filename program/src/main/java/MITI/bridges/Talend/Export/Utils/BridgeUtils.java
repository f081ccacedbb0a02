package MITI.bridges.Talend.Export.Utils;

/**
 * Helpers of the Talend export.
 */
public class BridgeUtils {

	public static boolean isNullOrEmpty(String value) {
		return value == null || value.isEmpty();
	}
}
