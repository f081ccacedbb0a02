package MITI.bridges.file.excelfile;

import MITI.bridges.file.common.format.FileFormatRecognizer;
import MITI.bridges.file.common.metadata.FileProcessorAbstract;
import MITI.bridges.file.common.metadata.MetadataReader;
import MITI.bridges.file.excelfile.format.ExcelReader;
import MITI.bridges.file.excelfile.format.FileFormatRecognizerExcel;
import MITI.messages.MIRExcelFile.MBI_EXCL;

import java.io.InputStream;

import org.apache.hadoop.conf.Configuration;

/**
 * This is the Class that holds all operations for FileProcessors related to excel files
 */
public class FileProcessorExcel extends FileProcessorAbstract {
    /**
     * Connection details for the file system; processFile never reads it.
     */
    private final String serverName;
    private final ExcelFileImportOptions options;
    private int headerRowCount = 0;
    private ExcelReader reader = null;

    /**
     * Creates a processor for excel files
     */
    public FileProcessorExcel(final String serverName, final Configuration hadoopConfiguration,final ExcelFileImportOptions options) {
        this.serverName = serverName;
        this.hadoopConfiguration = hadoopConfiguration;
        this.options = options;
    }

    /**
     * the implementation for processing excel files
     * @return true if file is processed successfully false otherwise
     */
    @Override
    public boolean processFile() {

        // The stream is closed when this block exits. The ExcelReader constructor reads the whole
        // workbook from it first, so later reads do not touch the stream.
        try (InputStream inStream = MetadataReader.getStream(fileSystem, targetFile)) {
            // Option values go to the reader in constructor order: rows to read, then header row
            // number.
            int headerRowCount = options.getHeaderLineNumber();
            int rowNo = options.getRowNumber();
            reader = new ExcelReader(targetFile, inStream, rowNo, headerRowCount, options);
            reader.read();
            addFolderData(reader.getFolderData());
            return true;
        } catch (Exception pEx) {
            MBI_EXCL.MSG_FILE_IO_ERROR.log(targetFile.getName(), pEx.getMessage());
            return false;
        }
    }



    /**
     *
     * @return the recognizer for excel files
     */
    @Override
    public FileFormatRecognizer getFileFormatRecognizer() {
        return new FileFormatRecognizerExcel();
    }


}
