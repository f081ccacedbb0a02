package tcl.lang;

/**
 * Stands in for the Tcl value of tcljava.jar (Jacl), the result of a command of the OMB*Plus
 * stand-in {@link Interp}: here only its text.
 */
public class TclObject {

	private final String text;

	public TclObject(String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		return text;
	}
}
