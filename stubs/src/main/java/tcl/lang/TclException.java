package tcl.lang;

/**
 * Stands in for the error of a Tcl command of tcljava.jar (Jacl): an OMB command that the
 * OMB*Plus stand-in {@link Interp} refuses.
 */
public class TclException extends Exception {

	private static final long serialVersionUID = 1L;

	public TclException(String message) {
		super(message);
	}
}
