package MITI.bridges.Talend.Export;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The Talend job export: what its components ask of it.
 */
public class MIRTalendExport {

	/**
	 * @param jobName the name of a job of the export
	 * @return the id of the job: the same for the same name, so that a job that runs another one
	 *         names it by the id it is written with
	 */
	public static String getJobID(String jobName) {
		return "_" + UUID.nameUUIDFromBytes(jobName.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
	}
}
