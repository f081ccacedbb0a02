package MITI.bridges.norbevia.repository.common;

import MITI.messages.MIRNorbeviaRepositoryCommon.MBI_COGNR;
import MITI.server.services.common.LogEvent;
import MITI.util.log.MIRLogger;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Various helper functions for dealing with norbevia objects.
 */
public class NorbeviaRepositoryUtil {

    /**
     * Prints a Norbevia Error message into the log.
     *
     * @param targetMsg the message to prepend to the event's stack trace
     * @param event the event to log
     */
    public static void printNorbeviaError(String targetMsg, LogEvent event) {
        // The message is prefixed to the event's existing stack trace, changing the event itself
        // before it is logged.
        String msg = targetMsg;
        event.setStackTrace(msg + "\n" + event.getStackTrace());
        MIRLogger.getLogger().log(event);
    }

    /**
     * Queries Norbevia for the provided search paths, and gathers all the resulting norbevia objects.
     * Queries recursively if needed.
     *
     * @param driver the Norbevia Driver class, which provides additional methods for interacting with Norbevia.
     * @param searchPaths the multiple single/recursive Norbevia search paths.
     * @param failIfEmpty return an empty list if any search path yields no objects.
     *
     * @return A list of all the found objects.
     */
    public static ArrayList<Object> fetchNorbeviaObjects(NorbeviaDriver driver, List<String> searchPaths, boolean failIfEmpty) {
        ArrayList<Object> objects = new ArrayList<Object>();
        Object[] response;
        boolean missingResponse = false;

        for (String norbeviaSearchPath : searchPaths) {
            // Counts only objects returned for this path or its single-level retry, never those
            // added by the recursive child fetches.
            int resultCount = 0;

            // Try to search
            try {
                // A null response is treated the same as zero results.
                response = driver.queryObjects(norbeviaSearchPath);

                // If we have a response, add it to the list
                if (response != null) {
                    resultCount = response.length;
                    objects.addAll(Arrays.asList(response));
                }
            }
            // If we failed to fetch, for some reason, the entire root level
            catch (RemoteException ex) {
                printNorbeviaError(driver.getExceptionMessage(ex),
                                 MBI_COGNR.ERR_QUERY_FAILED.generateLogEvent(ex, new Object[]{norbeviaSearchPath}));

                // Check if the ending path contains '//*'
                if (norbeviaSearchPath.endsWith("//*")) {
                    MBI_COGNR.WRN_FETCHING_ALL_LEVELS_FAILED.log(new Object[]{norbeviaSearchPath});
                    String levelSearchPath = norbeviaSearchPath.substring(0, norbeviaSearchPath.length() - 2) + "*";
                    response = null;

                    // Try again, with only the current level
                    try {
                        response = driver.queryObjects(levelSearchPath);

                        // Add to the collection, and recursively fetch the children.
                        if (response != null) {
                            resultCount += response.length;

                            for (Object norbeviaObject : response) {
                                objects.add(norbeviaObject);
                                String objectSearchPath = driver.getObjectSearchPath(norbeviaObject);

                                // Objects without a search path are kept but not descended into.
                                if (objectSearchPath != null && objectSearchPath.length() > 0) {
                                    objectSearchPath += "//*";
                                    List<String> newSearch = new ArrayList<String>();
                                    newSearch.add(objectSearchPath);
                                    // Each child is re-queried recursively with failIfEmpty false.
                                    // An empty or failing subtree therefore never clears its
                                    // siblings, and it can fall back level by level again.
                                    // Recursion depth follows the folder depth.
                                    objects.addAll(fetchNorbeviaObjects(driver, newSearch, false));
                                }
                            }
                        }
                    }
                    catch (RemoteException ex2) {
                        printNorbeviaError(driver.getExceptionMessage(ex2), 
                                         MBI_COGNR.ERR_QUERY_FAILED.generateLogEvent(ex2, new Object[]{levelSearchPath}));
                    }
                }
            }

            // If we failed to fetch anything
            if (resultCount == 0) {
                // Also reached when the query succeeded but returned null or nothing.
                MBI_COGNR.MSG_NO_OBJECTS_IN_SEARCH_PATH.log(new Object[]{norbeviaSearchPath});
                missingResponse = true;
            }
        }

        // Discard everything if any search path returned nothing
        if (missingResponse && failIfEmpty) {
            // This clears the results of every path, including the ones that did return objects.
            objects.clear();
        }

        return objects;
    }

    /**
     * Queries Norbevia for the provided search path, and gathers all the resulting objects.
     * Queries recursively if needed.
     *
     * @param driver the Norbevia Driver class, which provides additional methods for interacting with Norbevia.
     * @param norbeviaSearchPath the Norbevia search path.
     *
     * @return A list of all the found objects.
     */
    public static ArrayList<Object> fetchNorbeviaObjects(NorbeviaDriver driver, String norbeviaSearchPath) {
        List<String> singlePath = new ArrayList<String>();
        singlePath.add(norbeviaSearchPath);
        // With failIfEmpty false, an empty path yields an empty list plus a log message.
        return fetchNorbeviaObjects(driver, singlePath, false);
    }

    /**
     * Queries norbevia for the provided search path, and gathers the resulting object.
     * This assumes that only a singular object exists at the provided search path.
     *
     * @param driver the Norbevia Driver class, which provides additional methods for interacting with Norbevia.
     * @param norbeviaSearchPath the Norbevia search path.
     *
     * @return The found norbevia object, null if nothing was found.
     */
    public static Object fetchSingleNorbeviaObject(NorbeviaDriver driver, String norbeviaSearchPath) {
        Object response = null;
        Object[] objects = null;

        try {
            objects = driver.queryObjects(norbeviaSearchPath);
        } catch (RemoteException ex2) {
            printNorbeviaError(driver.getExceptionMessage(ex2),
                             MBI_COGNR.ERR_QUERY_FAILED.generateLogEvent(ex2, new Object[]{norbeviaSearchPath}));
        }

        // Zero or several matches give null, just like a failed query; errors are only logged,
        // never thrown.
        if (objects != null && objects.length == 1) {
            response = objects[0];
        }

        return response;
    }
}
