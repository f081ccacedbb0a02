/*
 * Connects to a Cosmos DB account through a client built once in the constructor and dumps
 * container documents as JSON text. switchDatabase sets the current database that
 * getAllCollectionsNames and saveJsonDocumentsToFile read, so it must come first;
 * getDbCollectionsNames does both steps. Each dump writes either every document or a random
 * sample, one query per sampled document. Values can optionally be masked, and documents that fail
 * to parse can be replaced.
 */
package MITI.bridges.cosmos.java;

import MITI.MIRException;
import MITI.bridges.json.database.common.IJsonDocumentsLoader;
import MITI.bridges.json.database.common.JsonDatabaseImportOptionsCommon;
import MITI.messages.MIRMicrosoftAzureCosmos.MBI_COSMOSDB;
import MITI.messages.MIRModelBridge.BLIB;

import com.azure.cosmos.ConsistencyLevel;
import com.azure.cosmos.CosmosClient;
import com.azure.cosmos.CosmosClientBuilder;
import com.azure.cosmos.CosmosContainer;
import com.azure.cosmos.CosmosDatabase;
import com.azure.cosmos.models.CosmosQueryRequestOptions;
import com.azure.cosmos.util.CosmosPagedIterable;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class CosmosDbImporter implements IJsonDocumentsLoader {
	
	private CosmosDbImportOptions		cosmicOptions;
    /**
     * Null when building failed; testConnection and getAllDatabasesNames check it and give false
     * and an empty set.
     */
    private CosmosClient				client;

	private Set<String>					validatedDatabases;
	
	/**
	 * Only values written as "key" : "value", with or without whitespace around the colon and no
	 * '$' or ':' in the key, are matched.
	 */
	private static String textualValues 			= "(\"[^$\":]*\"\\s*:\\s*\")[^\"]*(\")";
	/**
	 * Matches from an opening [" to the next ] with no [ between, so ["a","b"] collapses to ["."];
	 * arrays of numbers or objects do not start with [" and stay.
	 */
	private static String arrayTextualValues		= "\\[\"[^\\[]*\\]";
	/**
	 * A date object holding a 13-digit number, such as {"$date": 1600000000000}, becomes {"$date":
	 * "."}.
	 */
	private static String dateValues				= "(\\{\\s*\"\\$date\"\\s*:\\s*)\\d{13}(\\s*\\})";
	private static Pattern textualValuesPattern 		= Pattern.compile(textualValues);
	private static Pattern arrayTextualValuesPattern	= Pattern.compile(arrayTextualValues);
	private static Pattern dateValuesPattern			= Pattern.compile(dateValues);
	
	private static String maskJsonValues(String jsonString) {
		String finalString = jsonString;
		// Escaped quotes become "~" first so the value pattern, which stops at a quote, covers the
		// whole value: {"k":"a\"b"} turns into {"k":"a~b"} and then {"k":"."}. Text, array and
		// date masks then run in turn on each result.
		finalString = finalString.replace("\\\"", "~");
		finalString = textualValuesPattern.matcher(finalString).replaceAll("$1.$2");
		finalString = arrayTextualValuesPattern.matcher(finalString).replaceAll("[\".\"]");
		finalString = dateValuesPattern.matcher(finalString).replaceAll("$1\".\"$2");
		return finalString;
	}
	
	public CosmosDbImporter(JsonDatabaseImportOptionsCommon options) throws MIRException {
		this.cosmicOptions = (CosmosDbImportOptions) options;
		
		// No limit on the size
		this.cosmicOptions.getMiscOptionsMap().put("-json.processing.limit.kb", "0");	
		this.cosmicOptions.setMiscellaneous(this.cosmicOptions.getMisc() + " -json.processing.limit.kb 0");
		try {
			// Gateway mode with eventual consistency; a preferred region is added only when one is
			// given.
			CosmosClientBuilder builder = new CosmosClientBuilder()
				    .endpoint(options.getHost())
				    .key(options.getPassword())
				    .consistencyLevel(ConsistencyLevel.EVENTUAL)
				    .gatewayMode();
			if (cosmicOptions.getRegion() != null && !cosmicOptions.getRegion().isEmpty()) {
				builder.preferredRegions(Collections.singletonList(cosmicOptions.getRegion()));
			} 
		    client = builder.buildClient();
		} catch (Exception e) {
			MBI_COSMOSDB.MSG_CONNECTION_FAILED.log( options.getHost(), e.getMessage());
		}
	}
	
    private CosmosDatabase currentDatabase;
    
	public void switchDatabase(String strDbName) {
		currentDatabase = client.getDatabase(strDbName);
		BLIB.DBG_DEBUG.log(String.format("Switched to the following database '%s'", strDbName));
	}
	
    public Set<String> getAllDatabasesNames() throws MIRException {
    	if ( client == null) {
    		return Collections.emptySet();
    	}
    	Set<String> dbNames = client.readAllDatabases().stream().map(db -> db.getId()).collect(Collectors.toSet());
    	return dbNames;
    }
    
    public Set<String> getAllCollectionsNames() throws MIRException {
    	Set<String> colNames = currentDatabase.readAllContainers().stream().map(coll -> coll.getId()).collect(Collectors.toSet());
    	return colNames;
    }
    
    public Set<String> getDbCollectionsNames(String dbName) throws MIRException {
    	switchDatabase(dbName);
    	return getAllCollectionsNames();
    }
    
    /**
     * Writes the JSON documents of the given collection, or a random sample of at most the
     * configured number of documents, to the out PrintWriter.
     */
    public void saveJsonDocumentsToFile(String collectionName, PrintWriter out) throws MIRException {
    	// The queries go to the container itself; the name after FROM is only its alias, so a
    	// container name that is no identifier (e.g. with a hyphen) is not in the query text.
    	String fullCollectionCount = "SELECT COUNT(1) FROM c";
    	String selectFromCollection = "SELECT * FROM c";
    	boolean opened = false;
    	
    	try {
    		CosmosContainer container = currentDatabase.getContainer(collectionName);
            
            // The count arrives as one row; with no row the size stays 0.
            CosmosPagedIterable<JsonNode> queryItemResponse = container.queryItems(fullCollectionCount, new CosmosQueryRequestOptions(), JsonNode.class);
            int collectionSize=0;
            if (queryItemResponse.iterator().hasNext()) {
                JsonNode rs = queryItemResponse.iterator().next();
                collectionSize = rs.get("$1").intValue();// the count is returned under the '$1' label
            }
            int samplesLimit = cosmicOptions.getSampleDocumentsNumber();
            // An empty container yields the single object "{}" rather than an empty array.
            if (collectionSize == 0) {
            	out.println( String.format("{}"));
            	return;
            } else {
            	out.println( String.format("["));
            	opened = true;
            }
            // A comma goes before each document but the first written, "{}" of an invalid one
            // included, so an offset that finds no document leaves no comma behind.
            boolean separate = false;
            // Sampling happens only when the limit is below the size. For example, 3 of 10
            // documents gives three distinct sorted offsets such as 1, 4 and 8, each fetched with
            // OFFSET n LIMIT 1. A limit of 0 yields an empty array, and otherwise one paged query
            // reads the whole container.
            if (samplesLimit < collectionSize) {
            	BLIB.DBG_DEBUG.log( "Processing " + samplesLimit + " documents out of " + collectionSize + " from collection '" + collectionName +"'");
            	List<Integer> randomNumbers = generateRandomNumbers(samplesLimit, collectionSize);
            	for(int i=0;i<randomNumbers.size();++i) {
            		Integer rdm = randomNumbers.get(i);
            		String queryUniqueDocument = selectFromCollection+" OFFSET "+rdm+" LIMIT 1";
            		CosmosPagedIterable<JsonNode> item = container.queryItems(queryUniqueDocument, new CosmosQueryRequestOptions(), JsonNode.class);
            		if (item.iterator().hasNext()) {
                		JsonNode jsonNode = item.iterator().next();
                		if (separate) out.println( ", ");
                		appendDocument(out, jsonNode);
                		separate = true;
            		}
            	}
            } else {
	            BLIB.DBG_DEBUG.log( "Collection '"+ collectionName + "' is about to be fully scanned.");
		        CosmosPagedIterable<JsonNode> result = container.queryItems(selectFromCollection, new CosmosQueryRequestOptions(), JsonNode.class);
		        for(JsonNode jsonNode : result) {
		            if (separate) out.println(", ");
		            appendDocument(out, jsonNode);
		            separate = true;
		        }
            }
            out.println();
            out.println( String.format("]"));
    	} catch (Exception e) {
    		BLIB.DBG_DEBUG.log( e, "Azure exception: " + e.getMessage());
    		// After the opening bracket the file holds a cut array, which is no export of the
    		// container: the failure goes to the caller.
    		if (opened) {
    			throw new MIRException("Azure exception: " + e.getMessage());
    		}
    	}
        // Also reached after a failure before the opening bracket, which is only logged, leaving
        // nothing written for that container.
        BLIB.DBG_DEBUG.log("Samples extracted");
    }
    
    private JsonFactory jsonFactory = new JsonFactory();
    /**
     * Masking comes first, so with both options on it is the masked text that must parse. A
     * document that fails is written as "{}" to keep the array valid, and false is returned.
     */
    private boolean appendDocument(PrintWriter target, JsonNode jsonNode) {
    	boolean success = true;
    	String docStr = jsonNode.toString();
    	if (this.cosmicOptions.isMaskJsonValues()) {
    		docStr = maskJsonValues(jsonNode.toString());
    	}
    	
    	if (this.cosmicOptions.isJsonDocValidate()) {
        	 // check if what we're appending is a proper JSON string
    		if ( validateJson( docStr)) {
    			target.print(docStr);
    		} else {
            	BLIB.DBG_DEBUG.log( String.format( "Failed to parse a JSON object. First 50 bytes are following: '%s' ...", docStr.substring(0, Math.min(50, docStr.length()))) );
            	target.print("{}");
            	success = false;
            } 
    	} else {
    		target.print(docStr);
    	}
    	return success;
    }
    
    /**
     * Check if what we're appending is a proper JSON string
     */
    private boolean validateJson(String JSONString) {
    	try {
    		// Reads every token to the end; any parse error, an IOException, marks the text
    		// invalid.
    		JsonParser p = jsonFactory.createParser(JSONString);
    		while (p.nextToken() != null);
		} catch (IOException e) {
			return false;
		}
		return true;
    }
    
    /**
     * Draws distinct values in [0, max) until numberOfValues are held, so it ends only when
     * numberOfValues is at most max; the caller passes a limit below the size. Draws 7, 2, 7, 5
     * for three values return [2, 5, 7].
     */
    List<Integer> generateRandomNumbers(int numberOfValues, int max) {
    	Random ran = new Random();
    	HashSet<Integer> lst = new HashSet<>();
    	
    	while (lst.size() != numberOfValues) {
    		lst.add(ran.nextInt(max));
    	}
    	
    	ArrayList<Integer> rst = new ArrayList<>(lst);
    	Collections.sort(rst);
    	return rst;
    }

    public boolean testConnection() {
    	// True exactly when the constructor built a client; no request is sent here.
    	return client != null;
    }
    
    public void setValidatedDatabases(Set<String> collection) {
    	// The bridge reads this set back through getValidatedDatabases to choose the databases to
    	// export.
    	validatedDatabases = collection;
    }
    
    Set<String> getValidatedDatabases() {
    	return validatedDatabases;
    }
}
