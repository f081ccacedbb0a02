/*
 * Implements the MarkLogic importer over HTTP. It hands out one lazily created MarkLogicImporter
 * built from the inherited options. It checks the server by sending a GET to the connection string
 * plus "/search" through an asynchronous client and blocking for the reply. getOptions returns
 * null, and getSystemType reports the fixed string "HIVE".
 */
package MITI.bridges.marklogic.rest;

import MITI.MIRException;
import MITI.bridges.filesystem.ImportOptions;
import MITI.bridges.json.rest.http.AsyncHttpClient;
import MITI.bridges.marklogic.bridge.AbstractImporter;
import MITI.bridges.marklogic.bridge.ImportBridge;

import java.net.URISyntaxException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URIBuilder;

public class MarkLogicImportBridge extends ImportBridge {

    protected final static String WEBHCAT_PREFIX = "http://";

    private AbstractImporter dbImporter = null;

    private AsyncHttpClient http = new AsyncHttpClient();

    public MarkLogicImportBridge() {
    }

    /**
     * The first call builds the importer from the current options; later calls return that same
     * instance even if options change.
     */
    @Override
    protected AbstractImporter getDatabaseImporter() throws MIRException {
        if (dbImporter == null) {
            dbImporter = new MarkLogicImporter(options);
        }
        return dbImporter;
    }

    public String getSystemType() {
        return "HIVE";
    }

    /**
     * Blocks on the future until the call completes; returns true only when the result is both not
     * failed and positive, and turns interrupts, bad URIs and execution errors into false.
     */
    protected boolean testConnection() {
        try {
            Future<?> callResult = http.submit(testRequest());
            AsyncHttpClient.CallResult result = (AsyncHttpClient.CallResult) callResult.get();
            if (!result.isFailed() && result.isPositive()) {
                return true;
            } else {
                return false;
            }
        } catch (InterruptedException | URISyntaxException | ExecutionException e) {
            return false;
        }
    }

    @Override
    protected ImportOptions getOptions() {
        return null;
    }

    /**
     * Appends "/search" directly to the connection string, so a connection string ending in "/"
     * produces a double slash in the path.
     */
    private HttpGet testRequest() throws URISyntaxException {
        return new HttpGet(new URIBuilder(options.getConnectionString() + "/search").build());
    }
}
