package MITI.bridges.W3cXml.Import;

import MITI.bridges.W3cXml.Import.format.W3cXmlFileFormatRecognizer;
import MITI.bridges.file.common.format.FileFormatRecognizer;
import MITI.bridges.file.common.metadata.FileProcessorAbstract;
import MITI.bridges.file.common.metadata.MetadataReader;

import java.io.IOException;
import java.io.InputStream;

import org.apache.hadoop.conf.Configuration;

/**
 * Opens an XML file for the XML bridge, which parses its stream itself.
 */
public class W3cXmlFileProcessor extends FileProcessorAbstract {

	public W3cXmlFileProcessor(Configuration hadoopConfiguration) {
		this.hadoopConfiguration = hadoopConfiguration;
	}

	@Override
	public FileFormatRecognizer getFileFormatRecognizer() {
		return new W3cXmlFileFormatRecognizer();
	}

	/** The bridge reads the elements from the stream: nothing to read here. */
	@Override
	public boolean processFile() {
		return true;
	}

	public InputStream getFSDataInputStream() throws IOException {
		return MetadataReader.getStream(fileSystem, targetFile);
	}
}
