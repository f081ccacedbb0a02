package MITI.mimb.executable.oem;

/**
 * The code of the program that embeds the bridges: the caller id under which a bridge driver runs
 * them. This program runs them under its own id, MIMB.
 */
public class OEM {

	private static final OEM ENV_OEM_CODE = new OEM("MIMB");

	private final String callerId;

	private OEM(String callerId) {
		this.callerId = callerId;
	}

	/** @return the code of the running program */
	public static OEM getEnvOemCode() {
		return ENV_OEM_CODE;
	}

	public String getCallerId() {
		return callerId;
	}
}
