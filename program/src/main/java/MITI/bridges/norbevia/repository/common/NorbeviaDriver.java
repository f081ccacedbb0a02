package MITI.bridges.norbevia.repository.common;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipInputStream;

/**
 * Abstract base class for the Norbevia repository drivers.
 */
public abstract class NorbeviaDriver {


    /**
     * Stays null until setVersion is called; subclasses read this field directly rather than
     * through an accessor.
     */
    protected Version version;

    /**
     * Sets the repository version the driver works against.
     * 
     * @param     version      the repository version
     */
    public void setVersion(final Version version) {
        this.version = version;
    }

    /**
     * Queries the repository for the objects matching the search path.
     * The returned objects are instances of the implementation's classes,
     * unspecified at this level.
     * <p>    
     * @param     searchPath      String defintion of the path to search for
     * @return    Array of found objects
     * @throws RemoteException in case of deep raised exceptions
     */
    public abstract Object[]  queryObjects( 
        final    String   searchPath)
           throws RemoteException;

    /**
     * Fetches the specification of the objects found at the search path.
     * 
     * @param     searchPath      String defintion of the path to search for
     * @param resultsOut the file to write the results to
     * @param recurse      whether to search recursively
     * @return    true if there are records to fetch
     * @throws Exception on failure
     */
    public abstract boolean queryObjectSpecification(
        final   String       searchPath, 
        final   File         resultsOut,
        final   boolean      recurse)
           throws Exception;

    /**
     * Extracts a readable message from an exception raised by a remote call.
     *
     * @param     exc      The exception recieved from the system
     * @return    A clear message for the exception
     */
    public abstract String    getExceptionMessage(
        final Exception exc);
    /**
     * These tests classify the untyped objects returned by queryObjects, so callers at this level
     * use them instead of instanceof on implementation classes.
     */
    public abstract boolean isReport(final Object obj);
    public abstract boolean isModel(final Object obj);
    public abstract boolean isFolder(final Object obj);
    public abstract boolean isPackage(final Object obj);
    public abstract boolean isAccount(final Object obj);
    public abstract boolean isShortcut(final Object obj);
    public abstract boolean isConnection(final Object obj);
    public abstract boolean isRolapDataSource(final Object obj);
    public abstract boolean isDataModule(final Object obj);
    public abstract boolean isBaseModule(final Object obj);
    public abstract boolean isUploadedFile(final Object obj);
    public abstract boolean isExploration(final Object obj);
    public abstract boolean isDataSet(final Object obj);
    public abstract boolean isDataSourceSchema(final Object obj);
    public abstract boolean isInteractiveReport(final Object obj);

    /**
     * @param     obj     Norbevia object
     * @return    String
     */
    public abstract String  getObjectDefaultName(
        final Object obj);

    /**
     * @param     obj     Norbevia object
     * @return    String
     */
    public abstract String  getObjectSearchPath(
        final Object obj);

    /**
     * @param     obj     Norbevia object
     * @return    String
     */
    public abstract String  getObjectDescription(
        final Object obj);

    /**
     * @param     obj     Norbevia object
     * @return    Reference
     */
    public abstract Reference    getReportModelReference(
        final Object obj);

    /**
     * @param     obj     Norbevia object
     * @return    Reference
     */
    public abstract Reference    getReportPackageReference(
        final Object obj);

    /**
     * @param     obj     Norbevia object
     * @return    Reference
     */
    public abstract Reference    getReportModuleReference(
        final Object obj);

    /**
     * @param     obj     Norbevia object
     * @return    List
     */
    public abstract List<Reference>    getDeploymentReferences(
        final Object obj);

    /**
     * @param     obj     Norbevia object
     * @return    String
     */
    public abstract String    getConnectionString(
        final Object obj);

    /**
     * @param     obj     Norbevia object
     * @return    Calendar
     */
    public abstract Calendar   getCreationTime(
        final Object obj);

    /**
     * @param     obj     Norbevia object
     * @return    Calendar
     */
    public abstract Calendar   getModificationTime(
        final Object obj);

    /**
     * @param     obj     Norbevia object
     * @return    String
     */
    public abstract String    getShortcutTarget(
        final Object obj);

    /**
     * @param     obj     Norbevia object
     * @return    String
     */
    public abstract String  getStoreID(
        final Object obj);

    /**
     * @param     obj     Norbevia object
     * @return    String
     */
    public abstract String  getContact(
        final Object obj);

    /**
     * @param     obj     Norbevia object
     * @return    String
     */
    public abstract String  getContactEmail(
        final Object obj);

    /**
     * @param     obj     Norbevia object
     * @return    String
     */
    public abstract String  getOwner(
        final Object obj);

    /**
     * @param     obj     Norbevia object
     * @return    String
     */
    public abstract String    getSchema(
        final Object obj);

    /**
     * @param     obj     Norbevia object
     * @return    String
     */
    public abstract String    getCatalog(
        final Object obj);

    

    /** Last recorded query execution time. */
    protected long    lastQueryExecutionTime = (long)0;

    /**
     * @return    long
     */
    public long       getLastQueryExecutionTime()    
        { return lastQueryExecutionTime; }

    /** block size for writing to temp file.
     */
    private static final int BUFSIZE = 32 * 1024;

    

    /** Total recorded query execution time. */
    protected long    totalQueryExecutionTime = (long)0;

    /**
     * @return    long
     */
    public long       getTotalQueryExecutionTime()    
        { return totalQueryExecutionTime; }

    


    /**
     * Safely close a 'Closeable'
     * @param c the Closeable to close
     */
    private static void close(final Closeable c) {
        // Null is accepted so finally blocks can call this even when a constructor threw. Close
        // failures are swallowed so they never replace the exception from the try body.
        if (null != c) {
            try { c.close(); } catch (final IOException e) {}
        }
    }

    /**
     * Uncompress GZIP contents of the stream to the file.
     * @param gzipStream the stream to read.
     * @param file the file to write to.
     * @throws IOException
     */
    protected void gunzipToFile(final InputStream gzipStream, final File file) throws IOException {
        // If the GZIPInputStream constructor throws on a bad header, s stays null and gzipStream
        // is left open for the caller.
        GZIPInputStream s = null;
        try {
            s = new GZIPInputStream(gzipStream);
            writeStreamToFile(s, file);
        } finally {
            // Closing the GZIPInputStream also closes the wrapped gzipStream, so the caller's
            // stream is closed once construction succeeds.
            close(s);
        }
    }

    /**
     * Unzip the first entry' contents of the zip stream to the file.
     * This method does not throw exceptions; read errors are ignored.
     * @param gzipStream the stream to read.
     * @param file the file to write to.
     */
    protected void unzipToFile(final InputStream gzipStream, final File file) {
        // Only the first entry is copied and later entries are ignored. There is no return value,
        // so callers cannot tell a written file from a skipped one.
        ZipInputStream s = null;
        try {
            // Any IOException, including one raised while writing, is dropped here, and the file
            // may keep partial content.
            s = new ZipInputStream(gzipStream);
            // An archive with no entries leaves the file neither created nor truncated.
            if (null != s.getNextEntry()) {
                writeStreamToFile(s, file);
            }
        } catch (final IOException e) {
        } finally {
            close(s);
        }
    }

    /**
     * Save all the content of the stream to the file.
     * Automatically overwrites the contents of the file if it existed.
     * @param stream the stream to read.
     * @param file the file to write to.
     * @throws IOException
     */
    private static void writeStreamToFile(InputStream stream, final File file) throws IOException {
        BufferedOutputStream writer = null;
        try {
            // FileOutputStream truncates an existing file, so earlier content is replaced, not
            // appended to.
            writer = new BufferedOutputStream(new FileOutputStream(file));
            int size = 0;
            byte[] buffer = new byte[BUFSIZE];
            // Copies in blocks of 32 * 1024 = 32768 bytes. read returns -1 at end of stream, which
            // ends the loop; with a non-empty buffer it never returns 0.
            while (0 < (size = stream.read(buffer))) {
                writer.write(buffer, 0, size);
            }
            // close() swallows IOExceptions, so this explicit flush is what lets a failed final
            // write reach the caller.
            writer.flush();
        } finally {
            close(writer);
        }
    }

    /**
     * Close connection to the server
     * @throws RemoteException propagate any server side errors
     */
    public abstract void logoff() throws RemoteException;
}
