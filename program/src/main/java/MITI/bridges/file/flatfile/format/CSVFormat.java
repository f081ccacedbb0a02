package MITI.bridges.file.flatfile.format;

/**
 * The reading settings of a delimited file.
 */
public class CSVFormat extends Format {
	public CSVFormat() {
	}
}
