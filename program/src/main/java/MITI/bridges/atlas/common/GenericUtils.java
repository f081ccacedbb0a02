/*
 * Static helpers for the bridge: they look up JSON entities and model elements, merge JSON arrays,
 * write and read JSON backup files, build an HTTP client from bridge options, and save or discard
 * models. hardMappTables is the entry point for lineage between two query tables. It looks at the
 * feature counts of both tables and picks one of the map* routines, which add "*" columns where a
 * side has none. backupResults writes JSON text that restoreFromBackup parses back. createPool
 * returns a thread pool whose close waits for its tasks and logs the size of a caller-supplied
 * collection while it waits.
 */
package MITI.bridges.atlas.common;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRApacheAtlas.MBI_ATLAS;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRQueryColumn;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRType;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.thread.SimpleThreadPool;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Collection;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.concurrent.TimeUnit;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class GenericUtils {


    /**
     * Linear search that returns the first element whose native id equals id, or null. Each
     * element is cast to MIRElement, so any other object in the collection raises
     * ClassCastException.
     */
    public static MIRObject getElementByNativeId(Collection<MIRObject> elements, String id) {

        for (MIRObject obj : elements) {

            if (((MIRElement) obj).getNativeId().equals(id))
                return obj;
        }

        return null;
    }

    public static HttpClient createHttpClient(BridgeOptions options) throws MIRException {


        String url = options.getValue(MBI_ATLAS.BP_URL, true);
        String login = options.getValue(MBI_ATLAS.BP_LOGIN, false);
        String password = options.getValue(MBI_ATLAS.BP_PASSWORD, false);
        String kbr5File = options.getValue(MBI_ATLAS.BP_KRB5, false);
        String loginConfFile = options.getValue(MBI_ATLAS.BP_LOGIN_CONF, false);


        // The constructor takes login and password before the URL, which is not the order in which
        // they are read above.
        return new HttpClient(login, password, url, kbr5File, loginConfFile);
    }

    /**
     * Stores the model's content through the mix manager under the model's name, then deletes the
     * model wrapper. It returns false without saving anything when the model or its content is
     * null.
     */
    public static boolean saveModel(MIRDiModel model, MIRMixManager mix) throws MIRException {

        if (model == null || model.getContent() == null)
            return false;

        // The key is set before saving so the partial model is stored under the model's name.
        model.getContent().setModelKey(model.getName());

        mix.savePartialModel(model.getContent());

        model.delete();

        return true;
    }

    /**
     * Order-preserving union: elements of array1 come first, then array2, and each value is kept
     * once at its first position. For example, [a,b,a] and [b,c] give [a,b,c]. A null array counts
     * as empty. contains compares with equals and scans the result, so the cost grows
     * quadratically with size.
     */
    public static JSONArray MergeUnique(JSONArray array1, JSONArray array2) {

        JSONArray result = new JSONArray();

        if (array1 != null)
            for (Object s : array1) {

                if (!result.contains(s)) {

                    result.add(s);
                }
            }

        if (array2 != null)
            for (Object s : array2) {

                if (!result.contains(s)) {

                    result.add(s);
                }
            }

        return result;
    }

    /**
     * Logs each element's toString at debug level, one line per element.
     */
    public static void printCollection(Collection col) {

        for (Object obj : col) {

            BLIB.DBG_DEBUG.log(obj.toString());
        }


    }


    /**
     * Fills a feature the caller supplies and returns the same instance, so callers can build and
     * cast in one expression. pos is narrowed to short, so values outside that range wrap.
     */
    public static MIRFeature createDefaultFeature(MIRFeature result, String name, int pos, MIRType type, String descr) {

        result.setNativeType("Field");
        result.setName(name);
        result.setPosition((short) pos);
        result.addType(type);
        result.setDescription(descr);

        return result;
    }

    /**
     * Returns the first entity whose attrName value, read as a string with null as "", equals
     * attrValue. This means an attrValue of "" also matches entities that lack the attribute. A
     * null collection gives null.
     */
    public static JSONObject getEntityByAttr(Collection<JSONObject> entities, String attrValue, String attrName) {

        if (entities == null)
        return null;

        Object[] elements = entities.toArray();



        for (Object o : elements) {

            JSONObject jso = (JSONObject) o;

            if (toStringOrDefault(jso.get(attrName)).equals(attrValue))
                return jso;
        }

        return null;
    }


    /**
     * Prunes each transformation that has no inputs or no outputs by deleting its first classifier
     * map. If no transformation has both, the whole model is destroyed and false is returned.
     */
    public static boolean validateModel(MIRDiModel model) {

        if (model == null)
            return false;

        Iterator<MIRTransformation> iterator = model.getTransformationIterator();
        // kill stays true until one transformation with both inputs and outputs is seen. An empty
        // iterator leaves it true as well, so a model with no transformations is also deleted.
        boolean kill = true;

        while (iterator.hasNext()) {

            MIRTransformation current = iterator.next();
            if (current.getInputTransformationDataSetCount() == 0 || current.getOutputTransformationDataSetCount() == 0) {

                BLIB.DBG_DEBUG.log("Killed duplicate empty or illegal process:" + current.getName() + " with " +
                        current.getInputTransformationDataSetCount() + " inputs and " + current.getOutputTransformationDataSetCount() + " outputs.");
                current.getClassifierMaps().first().delete();
                continue;
            }

            kill = false;

        }

        // Teardown runs from the inside out: transformations, then content, then the model itself.
        if (kill) {


            model.removeTransformations();
            model.getContent().delete();
            model.delete();
            model = null;
            return false;

        }

        return true;
    }

    /**
     * Compares guuid with the string form of the "id" field nested in each entity's "$id$" object,
     * and returns the first match or null. An entity without "$id$" makes the lookup throw
     * NullPointerException.
     */
    public static JSONObject getEntityById(String guuid, JSONArray entities) {

        if (entities != null) {

            Object[] elements = entities.toArray();


            for (Object o : elements) {

                JSONObject entity = (JSONObject) o;

                if (guuid.equals(((JSONObject) entity.get("$id$")).get("id").toString()))
                    return entity;
            }
        }

        return null;
    }

    /**
     * Returns a new empty array on each call, so callers can add to the result without touching
     * shared state.
     */
    public static JSONArray getEmptyIfNull(JSONArray input) {

        if (input == null)

            return new JSONArray();

        return input;
    }

    public static String toStringOrDefault(Object input, String defValue) {

        if (input == null)
            return defValue;

        return input.toString();

    }

    /**
     * The variant with no default uses "", which getEntityByAttr relies on for its comparisons.
     */
    public static String toStringOrDefault(Object input) {

        if (input == null)
            return "";

        return input.toString();
    }

    /**
     * The pool is named "loading <objectType>". Its close shuts the pool down if that has not
     * happened yet and returns at once if all tasks are finished. Otherwise it polls every 10
     * seconds and logs list.size() with the object type each time the wait times out. An interrupt
     * ends the wait silently.
     */
    public static SimpleThreadPool createPool(int numberOfThreads, final String objectType, final Collection list) {

        return new SimpleThreadPool("loading " + objectType + "", numberOfThreads) {
            @Override
            public void close() {


                if (!isShutdown())
                    shutdown();

                if (isTerminated())
                    return;

                try {

                    // report progress while waiting for the pool to finish
                    while (!awaitTermination(10, TimeUnit.SECONDS)) {

                        if (list != null)
                            MBI_ATLAS.ST_LOADED.log(list.size() + " " + objectType);
                    }
                } catch (InterruptedException ignored) {

                }
            }
        };
    }

    /**
     * Parses the whole file as JSON and casts it unchecked to the caller's type T, so a type
     * mismatch only shows up where the result is used. Every failure is logged and yields null.
     */
    public static <T> T restoreFromBackup(File backupFile) {

        try {

            // A missing file is thrown into the surrounding catch, so it is reported the same way
            // as a read or parse error.
            if (!backupFile.exists())
                throw new MIRException("Failed to restore from backup file  " + backupFile.getPath());

            FileReader fr = new FileReader(backupFile);
            // The reader is closed in finally even when parsing throws.
            try {
                JSONParser parser = new JSONParser();

                MBI_ATLAS.ST_RESTORING_BC.log(backupFile.getPath());
                return (T) parser.parse(fr);
            } finally {
                fr.close();
            }
        } catch (Exception e) {

            MBI_ATLAS.ERR_RESTORING_TEMP_FILE.log(backupFile.getPath());

            BLIB.DBG_DEBUG.log(e, "Failed to load data from " + backupFile.getPath());
        }

        return null;
    }

    /**
     * Writes the objects as a JSON array: "[\n", then the objects joined by ",\n", then "\n]". Two
     * objects A and B give "[\nA,\nB\n]", and an empty collection gives "[\n\n]", which
     * restoreFromBackup still reads as an empty array. It returns silently when the file has no
     * parent path or result is null.
     */
    public static void backupResults(Collection<JSONObject> result, File tframeFile) {

        if (tframeFile.getParentFile() == null || result == null)
            return;

        try {

            if (!tframeFile.getParentFile().exists())
                throw new MIRException("Backup directory doesn't exist");

            FileWriter fWriter = new FileWriter(tframeFile);
            try {

            fWriter.write("[\n");

            String delimeter = "";

            for (Object e : result) {

                // Non-JSONObject entries can occur through raw collections and are skipped without
                // leaving a stray delimiter.
                if (!(e instanceof JSONObject))
                    continue;

                fWriter.write(delimeter);
                fWriter.write(((JSONObject) e).toJSONString());

                // The delimiter becomes non-empty only after the first write, which avoids a
                // leading comma.
                delimeter = ",\n";

            }

            fWriter.write("\n]");
            } finally {
                fWriter.close();
            }

            MBI_ATLAS.ST_STORED_BC.log(tframeFile.getPath());


        } catch (Exception e) {

            MBI_ATLAS.ERR_WRITING_TO_BACKUP_FILE.log(tframeFile.getPath());

            BLIB.DBG_DEBUG.log(e, "Error writting to temporary file");

        }

    }

    /**
     * Writes the single object as one JSON text, with the same parent checks and the same logging
     * on failure as the collection variant.
     */
    public static void backupResults(JSONObject result, File tframeFile) {

        if (tframeFile.getParentFile() == null || result == null)
            return;

        try {

            if (!tframeFile.getParentFile().exists())
                throw new MIRException("Backup directory doesn't exist");

            FileWriter fWriter = new FileWriter(tframeFile);

            try {
                fWriter.write(result.toJSONString());
            } finally {
                fWriter.close();
            }

            MBI_ATLAS.ST_STORED_BC.log(tframeFile.getPath());


        } catch (Exception e) {

            MBI_ATLAS.ERR_WRITING_TO_BACKUP_FILE.log(tframeFile.getPath());

            BLIB.DBG_DEBUG.log(e, "Error writting to temporary file");

        }

    }

    /**
     * Registers source with the map if no source of that name is there yet, then chooses a mapping
     * by feature counts. Source with no features and table with none gives one bulk "*"-to-"*"
     * map. Source with none and table with features links the source's "*" to each table feature.
     * Source with features and table empty or holding only "*" feeds every source feature into the
     * table's "*". Otherwise names are matched. For example, two source columns and three table
     * columns with no shared names give six feature maps through mapManyToMany.
     */
    public static void hardMappTables(MIRQueryTable source, MIRQueryTable table, MIRClassifierMap map) {


        if ((table == null) || (source == null) || (map == null))
            return;

        if (map.getSourceClassifier(source.getName()) == null) {

            map.addSourceClassifier(source);

        }


        if (table.getFeatureCount() == 0 && source.getFeatureCount() == 0) {

            mapStarToStar(source, table, map);

        } else if (table.getFeatureCount() != 0 && source.getFeatureCount() == 0) {

            mapManyToStar(source, table, map);

        } else if (table.getFeatureCount() == 0 && source.getFeatureCount() != 0) {

            mapStartToMany(source, table, map);

        } else if (table.getFeatureCount() == 1 && table.getFeature("*") != null && source.getFeatureCount() != 0) {

            mapStartToMany(source, table, map);

        } else if (table.getFeatureCount() != 0 && source.getFeatureCount() != 0) {

            int mapFound = mapNameToName(source, table, map);

            if (mapFound == 0) {
                mapManyToMany(source, table, map);
            }
        }


    }

    /**
     * Creates one map per source and destination pair, named "<source>To<dest>". Names already in
     * the map are skipped, so repeated calls do not add the same pair twice.
     */
    private static void mapManyToMany(MIRQueryTable source, MIRQueryTable table, MIRClassifierMap map) {


        for (MIRFeature sourceFeature : source.getFeatures()) {

            for (MIRFeature destFeature : table.getFeatures()) {


                String name = sourceFeature.getName() + "To" + destFeature.getName();

                if (map.getFeatureMap(name) != null)
                    continue;

                MIRFeatureMap fMap = new MIRFeatureMap();

                fMap.setName(name);

                MIRBridgeLib.addSourceFeature(fMap, sourceFeature);
                fMap.addDestinationFeature(destFeature);


                map.addFeatureMap(fMap);

            }
        }
    }

    /**
     * Names are compared after trimming and upper-casing. Each source feature gets one candidate
     * map. If several table features match, all of them join that map and the map takes the last
     * match's name. The method returns the total number of matches.
     */
    private static int mapNameToName(MIRQueryTable sourceTable, MIRQueryTable table, MIRClassifierMap map) {


        int result = 0;

        for (MIRFeature sourceFeature : sourceTable.getFeatures()) {

            MIRFeatureMap fMap = new MIRFeatureMap();
            int mapFound = 0;

            for (MIRFeature destFeature : table.getFeatures()) {

                if (sourceFeature.getName().trim().toUpperCase().equals(destFeature.getName().trim().toUpperCase())) {

                    fMap.setName(sourceFeature.getName() + "To" + destFeature.getName());


                    MIRBridgeLib.addSourceFeature(fMap, sourceFeature);
                    fMap.addDestinationFeature(destFeature);

                    mapFound++;
                }


            }
            result += mapFound;

            // Only maps that received a match are attached; unused candidates are deleted.
            if (mapFound > 0)
                map.addFeatureMap(fMap);
            else
                fMap.delete();
        }

        return result;

    }

    /**
     * Makes sure the table has a string-typed "*" column, then reuses or creates the map "ManyTo*"
     * and adds every source feature as a source. Because the map is reused, repeated calls add
     * more sources to the same map.
     */
    public static void mapStartToMany(MIRQueryTable sourceTable, MIRQueryTable table, MIRClassifierMap map) {


        MIRQueryColumn manyColumn = (MIRQueryColumn) table.getFeature("*");
        MIRFeatureMap fMap;

        if (manyColumn == null) {


            manyColumn = (MIRQueryColumn) createDefaultFeature(new MIRQueryColumn(), "*", 0, table.getConnectionDataPackage().getRootModel().getType("String"), "");
            manyColumn.setLineageOption(256);

            table.addFeature(manyColumn);
        }

        String name = "ManyTo" + manyColumn.getName();
        fMap = map.getFeatureMap(name);

        if (fMap == null) {
            fMap = new MIRFeatureMap();
            map.addFeatureMap(fMap);

            fMap.setName(name);
            fMap.addDestinationFeature(manyColumn);
        }

        for (MIRFeature feature : sourceTable.getFeatures()) {

            MIRBridgeLib.addSourceFeature(fMap, feature);


        }


    }

    /**
     * manyTable is the source side and receives the "*" column. Each feature of manyStarTable gets
     * its own map "*To<name>" fed from that column, and existing maps are not looked up first.
     */
    public static void mapManyToStar(MIRQueryTable manyTable, MIRQueryTable manyStarTable, MIRClassifierMap map) {


        MIRQueryColumn starColumn = (MIRQueryColumn) manyTable.getFeature("*");

        if (starColumn == null) {

            starColumn = (MIRQueryColumn) createDefaultFeature(new MIRQueryColumn(), "*", 0, manyTable.getConnectionDataPackage().getRootModel().getType("String"), "");
            starColumn.setLineageOption(256);

            manyTable.addFeature(starColumn);
        }

        for (MIRFeature feature : manyStarTable.getFeatures()) {

            MIRFeatureMap fMap = new MIRFeatureMap();
            map.addFeatureMap(fMap);

            fMap.setName(starColumn.getName() + "To" + feature.getName());
            fMap.addDestinationFeature(feature);
            MIRBridgeLib.addSourceFeature(fMap, starColumn);
        }

    }

    /**
     * Gives each side a "*" column if it has none and links them with one map named "*To*".
     */
    public static void mapStarToStar(MIRQueryTable source, MIRQueryTable table, MIRClassifierMap map) {


        MIRQueryColumn sourceColumn = (MIRQueryColumn) source.getFeature("*");

        if (sourceColumn == null) {

            sourceColumn = (MIRQueryColumn) createDefaultFeature(new MIRQueryColumn(), "*", 0, source.getConnectionDataPackage().getRootModel().getType("String"), "");
            sourceColumn.setLineageOption(256);

            source.addFeature(sourceColumn);
        }


        MIRQueryColumn column = (MIRQueryColumn) table.getFeature("*");


        if (column == null) {

            column = (MIRQueryColumn) createDefaultFeature(new MIRQueryColumn(), "*", 0, table.getConnectionDataPackage().getRootModel().getType("String"), "");
            column.setLineageOption(256);

            table.addFeature(column);
        }

        MIRFeatureMap fMap = new MIRFeatureMap();
        map.addFeatureMap(fMap);

        fMap.setName(sourceColumn.getName() + "To" + column.getName());

        // The bulk flag is set on this map because neither side has real columns to pair.
        fMap.setBulk(true);

        fMap.addDestinationFeature(column);


        MIRBridgeLib.addSourceFeature(fMap, sourceColumn);


    }

    /**
     * A string made only of whitespace counts as empty.
     */
    public static boolean isNullOrEmpty(String str) {
        return (str == null || str.trim().equals(""));
    }
}
