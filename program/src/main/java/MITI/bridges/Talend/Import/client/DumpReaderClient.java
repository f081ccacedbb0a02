/*
 * Replays responses saved by DataPreparationClient. Each service path maps to <dump
 * folder>/<path>/response.json, which is decoded with Jackson into the requested type.
 */
package MITI.bridges.Talend.Import.client;

import MITI.messages.MIRTalendDataPreparation.MBI_TALENDDP;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class DumpReaderClient extends AbstractClient {
	
	private File dumpFolder = null;
	
	/**
	 * Throws IllegalArgumentException unless the path is an existing directory.
	 */
	public DumpReaderClient(Path dump) {
		this.dumpFolder = dump.toFile();
		if(!dumpFolder.exists() || !dumpFolder.isDirectory())
			throw new IllegalArgumentException("dumpFodler"); //$NON-NLS-1$
	}
	@Override
	protected <T> T doGetData(String serviceName, Class<T> valueType)
	{
		
		Path jsonPath = Paths.get(dumpFolder.getPath(), serviceName, "response.json"); //$NON-NLS-1$
		File jsonFile = jsonPath.toFile();
		// A request that was never dumped yields null, the same as a failed HTTP call.
		if(!jsonFile.exists() || jsonFile.isDirectory()) return null;
			
		T value = null;
		try {
			// A read error or parse error is printed or logged, and null is returned.
			String rawResponse = new String(Files.readAllBytes(jsonPath));

			if (rawResponse != null) {
				ObjectMapper mapper = new ObjectMapper();
				try {
					value = mapper.readValue(rawResponse, valueType);
				} catch (IOException e) {
					MBI_TALENDDP.ERROR_READING_RESPONSE_VALUE.log("GET", serviceName, rawResponse, e.toString()); //$NON-NLS-1$
					e.printStackTrace();
				}
			}
			
		} catch (IOException e) {
			e.printStackTrace();
		}

		return value;	
	}
}
