package MITI.dataquality;

import java.util.Date;

/**
 * The data sample of a profiled source: up to sampleSize records as JSON text, taken at a date.
 * Profilers sharing the sampler attach the sample to the classifiers of their features.
 */
public class JsonDataSampler {
	private final int sampleSize;
	private final Date date;
	private String sample = "";

	public JsonDataSampler(int sampleSize, Date date) {
		this.sampleSize = sampleSize;
		this.date = date == null ? new Date() : date;
	}

	Date getDate() {
		return date;
	}

	public synchronized void setSample(String sample) {
		this.sample = sample == null ? "" : sample;
	}

	synchronized String getSample() {
		return sample;
	}

	/** True when there is a sample to keep. */
	synchronized boolean hasSample() {
		return sampleSize > 0 && !sample.isEmpty();
	}
}
