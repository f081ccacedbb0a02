package MITI.bridges.bridgelib;

/** Measures elapsed time in milliseconds from start(). */
public class SimpleTimer {
	private long startTime = System.currentTimeMillis();

	public void start() {
		startTime = System.currentTimeMillis();
	}

	/** Milliseconds since start(). */
	public long getElapsedTime() {
		return System.currentTimeMillis() - startTime;
	}

	/** A duration in milliseconds as text, e.g. "1h 02m 03.456s", "2m 05.000s", "0.250s". */
	public static String formatElapsedTime(long milliseconds) {
		long ms = Math.max(0, milliseconds);
		long hours = ms / 3600000;
		long minutes = ms / 60000 % 60;
		long seconds = ms / 1000 % 60;
		String secondsText = String.format("%d.%03ds", seconds, ms % 1000);
		if (hours > 0)
			return String.format("%dh %02dm %s", hours, minutes, seconds < 10 ? "0" + secondsText : secondsText);
		if (minutes > 0)
			return String.format("%dm %s", minutes, seconds < 10 ? "0" + secondsText : secondsText);
		return secondsText;
	}
}
