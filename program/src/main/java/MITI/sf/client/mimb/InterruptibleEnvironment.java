package MITI.sf.client.mimb;

/** What a bridge driver asks, while a bridge runs, whether the run is to be stopped. */
public interface InterruptibleEnvironment {

	/** @return true when the running bridge is to be stopped */
	boolean isAbortRequested();
}
