/*
 * Connects to one or more MongoDB servers and writes collection documents out as a JSON array for
 * a JSON database import, optionally sampling, masking and validating each document. The
 * constructor builds the client and selects the source database. switchDatabase and
 * getDbCollectionsNames replace the shared db field, so later calls to getAllCollectionsNames,
 * saveJsonDocumentsToFile and testConnection act on whichever database was selected last.
 * saveJsonDocumentsToFile passes each document to saveToJson, which can mask values with the regex
 * patterns and check them with a Jackson parser before printing.
 */
package MITI.bridges.mongodb.java;

import MITI.MIRException;
import MITI.bridges.json.database.common.IJsonDocumentsLoader;
import MITI.bridges.json.database.common.JsonDatabaseImportOptionsCommon;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRMongoDB.MBI_MONGODB;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.mongodb.MongoClient;
import com.mongodb.MongoClientOptions;
import com.mongodb.MongoCredential;
import com.mongodb.ServerAddress;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoCursor;
import com.mongodb.client.MongoDatabase;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bson.Document;
import org.bson.codecs.BsonTypeClassMap;
import org.bson.codecs.DocumentCodec;
import org.bson.codecs.configuration.CodecRegistries;
import org.bson.codecs.configuration.CodecRegistry;

public class MongoDbImporter implements IJsonDocumentsLoader 
{
    /**
     * Set by a cast in the constructor before the try block, so any other options subclass fails
     * with ClassCastException before a connection is attempted.
     */
    private MongoDbImportOptions options;
    private MongoClient client;
    /**
     * Shared current database; switchDatabase and getDbCollectionsNames overwrite it, and every
     * later read uses the new one.
     */
    private MongoDatabase db;

    private Set<String> validatedDatabases;
    
    /**
     * Group 1 captures the quoted key, the colon and the value's opening quote, and group 2 its
     * closing quote. The value part stops at the first quote, which is why escaped quotes are
     * replaced first.
     */
    private static String textualValues      = "(\"[^$\":]*\"\\s*:\\s*\")[^\"]*(\")";
    /**
     * Matches from a bracket followed by a quote up to the first closing bracket, with no opening
     * bracket in between. A string array therefore collapses as a whole, so "tags": ["a","b"]
     * becomes "tags": ["."].
     */
    private static String arrayTextualValues = "\\[\"[^\\[]*\\]";
    /**
     * Matches a $date wrapper holding exactly 13 digits, so {"$date": 1500000000000} becomes
     * {"$date": "."}; other date forms are left as they are.
     */
    private static String dateValues         = "(\\{\\s*\"\\$date\"\\s*:\\s*)\\d{13}(\\s*\\})";

    private static Pattern textualValuesPattern = 
    		Pattern.compile(textualValues);
    private static Pattern arrayTextualValuesPattern = 
    		Pattern.compile(arrayTextualValues);
    private static Pattern dateValuesPattern = 
    		Pattern.compile(dateValues);

    /**
     * Replaces textual, textual array and date values of a JSON string with placeholders.
     */
    private static String maskJsonValues (String json) {
            
        // Escaped quotes become "~" so the value patterns below aren't cut short: "say \"hi\""
        // turns into "say ~hi~" and is then masked whole.
        String mask = json.replace("\\\"", "~");

        Matcher textualValuesMatcher = textualValuesPattern.matcher(mask);
        // Keeps the key and both quotes and replaces the value with ".", so {"name" : "Bob"}
        // becomes {"name" : "."}. Keys containing $, quotes or colons are skipped, which leaves
        // wrappers such as "$oid" untouched. Whitespace around the colon is optional, as the
        // driver writes "name": "Bob".
        mask = textualValuesMatcher.replaceAll("$1.$2");
            
        Matcher arrayTextualValuesMatcher = arrayTextualValuesPattern.matcher(mask);
        mask = arrayTextualValuesMatcher.replaceAll("[\".\"]");

        Matcher dateValuesMatcher = dateValuesPattern.matcher(mask);
        // The digits are replaced by a quoted "." so the result is still valid JSON for the
        // optional validation step.
        mask = dateValuesMatcher.replaceAll("$1\".\"$2");

        return mask;
    }
    
    /**
     * @param options
     * @param database - source database name
     * @throws MIRException
     */
    public MongoDbImporter (JsonDatabaseImportOptionsCommon options, String database) throws MIRException 
    {
        this.options = (MongoDbImportOptions)options;
        
        String host = options.getHost ();
        List <ServerAddress> hosts = new ArrayList<ServerAddress>();

        try 
        {
            // With no host given, the driver's default server address is used.
            if (isNullOrEmpty (host)) 
            {
                hosts.add (new ServerAddress ());
            } else {
                // The host is a comma-separated list of "host" or "host:port"; for example
                // "a:27018,b" gives a on port 27018 and b on the default port.
                for (String url : host.split (","))
                {
                    String[] hostAndPort = url.split (":");

                    // A piece with more than one colon, such as "h:1:2", is rejected.
                    if (hostAndPort.length > 2)
                    {
                        throw new MIRException ("Invalid host: " + url);
                    }

                    if (hostAndPort.length == 2)
                    {
                        // A non-numeric port makes Integer.valueOf throw; the catch below reports
                        // that as a MIRException.
                        hosts.add (new ServerAddress (
                            hostAndPort[0], 
                            Integer.valueOf (hostAndPort[1]))
                        );
                    } else {
                        hosts.add (new ServerAddress (hostAndPort[0]));
                    }
                }
            }

            MongoClientOptions clientOptions = null;
            if (options.isSslEnabled()) {
                clientOptions = MongoClientOptions.builder().sslEnabled (true)
                    .build ();
            }

            // The credential uses the source database as its authentication database and is built
            // even for "None", where it goes unused. A null password fails here and is reported as
            // a connection failure.
            MongoCredential credential = MongoCredential.createCredential (
                    options.getUser (), 
                    database, 
                    options.getPassword ().toCharArray ()
                );

            String authMode = this.options.getAuthMode() + (clientOptions != null ? "/SSL" : "");

            BLIB.DBG_DEBUG.log(String.format("Connecting to %s via ("+authMode+") ...", host));
    
            // Modes must match these strings exactly; any unlisted mode reaches default, leaves
            // client null and is rejected by the check that follows.
            switch (this.options.getAuthMode()) {
            case "None":
                if (clientOptions != null) {
                    client = new MongoClient (hosts, clientOptions);
                } else {
                    client = new MongoClient (hosts);
                }
                break;
            case "Basic (MONGODB-CR or SCRAM-SHA-1)":
                if (clientOptions != null) {
                    client = new MongoClient (hosts, Collections.singletonList (credential), clientOptions);
                } else {
                    client = new MongoClient (hosts, Arrays.asList (credential));
                }
              break;
            case "X.509":
            case "Kerberos":
            case "LDAP":
              throw new MIRException ("Selected authentication method '" + this.options.getAuthMode() + "' not supported.");
            default:
              break;
            }
            
            if (client == null) {
                throw new MIRException ("Can't connect to MongoDb database server(s)");
            }
            db = client.getDatabase (database);
            
            ServerAddress serverAddress = client.getAddress();
            MBI_MONGODB.DBG_CONNECTED.log(serverAddress.getHost() + ":" + serverAddress.getPort());

        } catch (Exception ex) {
            // Logged, then passed on: the importer has no client to read with.
            MBI_MONGODB.MSG_CONNECTION_FAILED.log(options.getHost(), ex.getMessage());
            // Closes a client that was already built, so a failed constructor leaves no open
            // connection; only the exception message is passed on.
            if (client != null) {
                client.close ();
                client = null;
            }
            throw new MIRException(ex.getMessage());
        }
        
    }
    
    /**
     * Affects all later calls that read db, not just the next one.
     */
    public void switchDatabase (String databaseName) {
        db = client.getDatabase (databaseName);
        BLIB.DBG_DEBUG.log(String.format ("Use database '%s'", databaseName));
    }

    private boolean isNullOrEmpty (String str) {
        return str == null || str.isEmpty ();
    }
    
    public Set<String> getAllDatabasesNames () throws MIRException
    {
        client.getDatabase(options.getAuthenticationDatabaseName());
        Set<String> databaseNames = new HashSet<String> ();

        // Collected into a set, so the server's order is not kept.
        for (String name : client.listDatabaseNames ()) {
            databaseNames.add (name);
        }
        
        return databaseNames;
    }
    
    public Set<String> getAllCollectionsNames () throws MIRException
    {
        Set<String> collections = new HashSet<String> ();
        for (String name : db.listCollectionNames ())
        {
            collections.add (name);
        }
        
        return collections;
    }

    public Set<String> getDbCollectionsNames (String db)
    {
        Set<String> collections = new HashSet<String> ();
        // Replaces the shared db field as a side effect. The parameter hides the field, which is
        // why the loop reads this.db.
        switchDatabase (db);
        for (String name : this.db.listCollectionNames ())
        {
            collections.add (name);
        }
        return collections;
    }
    
    /**
     * Writes a JSON array of (possibly randomly sampled) documents of the collection.
     */
    public void saveJsonDocumentsToFile (String collection, PrintWriter out)
    {
        try {
            // The opening bracket is written before any query, and the finally block always writes
            // the closing one. Output stays bracketed even after an error, though a partial
            // document may precede the bracket.
            out.println (String.format("["));

            MongoCollection<Document> coll = db.getCollection (collection);

            int docNumber = (int)coll.count ();
            int extractSize = this.options.getSampleDocumentsNumber ();

            // Sampling is used only when fewer documents are wanted than exist. For example,
            // extractSize 100 and docNumber 1000 give 100 distinct offsets in ascending order.
            if (extractSize < docNumber)
            {
                BLIB.DBG_DEBUG.log("Analysing " + extractSize + " documents from " + docNumber + " documents ... ");

                List <Integer> rndSample = generateRandomNubmers (extractSize, docNumber);

                Document doc;
                int lastDoc = rndSample.size () - 1;
                
                for (int i = 0; i < rndSample.size (); i++) 
                {
                    // Runs one query per sampled offset, skipping to that position and taking the
                    // first document.
                    doc = coll.find ()
                        .limit (1)
                        .skip (rndSample.get (i))
                        .first ();
                    
                    saveToJson (out, doc);
                    // The separator goes between elements only, never after the last.
                    if (i != lastDoc) out.println (", ");
                }
                
                BLIB.DBG_DEBUG.log("Completed");
            } else {
                // Here extractSize is at least the count, so every document is read. limit(0)
                // means no limit in MongoDB, but it is only reached when the collection is empty.
                MongoCursor<Document> sampleMongoCursor = coll.find ()
                        .limit (extractSize)
                        .iterator ();
    
                try {
                    while (sampleMongoCursor.hasNext()) 
                    {
                        Document doc = sampleMongoCursor.next ();
        
                        saveToJson (out, doc);
        
                        if (sampleMongoCursor.hasNext ()) out.println (", ");
                    }
                } finally {
                    sampleMongoCursor.close ();
                }
            }
        } catch (Exception e) {
            // Errors are only logged; the caller still receives a closed array.
            BLIB.DBG_DEBUG.log(e, "MongoDb exception: " + e.getMessage());
        } finally {
            out.println ();
            out.println (String.format("]"));
        }
    }

    /**
     * Shared by every validateJson call; a new parser is created from it for each document.
     */
    private JsonFactory jsonFactory = new JsonFactory ();
    
    /**
     * @return false if the document failed validation and "{}" was written instead
     */
    private boolean saveToJson (PrintWriter out, Document doc) 
    {
        boolean retCode = true;

        CodecRegistry codecRegistry = CodecRegistries.fromRegistries(MongoClient.getDefaultCodecRegistry());
        
        // Serializes with a DocumentCodec built on the driver's default codec registry and the
        // standard BSON-to-Java type map.
        String jsonString = doc.toJson( new DocumentCodec(codecRegistry, new BsonTypeClassMap()));
        //replacing values to avoid not-escaping chars disturbing
        if (options.isMaskJsonValues()) jsonString = maskJsonValues (jsonString);
        
        // Validation runs after masking, so it checks the masked text that will be printed.
        if (options.isJsonDocValidate())
        {
            boolean valid = validateJson (jsonString);
            
            if (valid)
            {
                out.print (jsonString);
            } else {
    
                BLIB.DBG_DEBUG.log(String.format("Failed to parse a JSON object started with '%s' ...", jsonString.substring (0, Math.min (50, jsonString.length ()))));
                // Writing "{}" in place of the bad document keeps the array well-formed.
                out.print ("{}");
                retCode = false;
            }
        } else {
            out.print (jsonString);
        }
        
        return retCode;
    }

    private boolean validateJson (String jsonString)
    {
        boolean retCode = true;
        
        try 
        {
            JsonParser jsonParser = this.jsonFactory.createParser (jsonString);
            
            // Reads tokens to the end of input. Jackson's parse errors are IOException subclasses,
            // so any malformed spot lands in the catch.
            while (jsonParser.nextToken () != null) 
            {
                // only checks that the whole input can be tokenized
            }
        } catch (IOException e) {
            // JSON was not well-formed            
            return retCode = false;
        }
        
        return retCode;
    }

    /**
     * @return sorted list of sampleSize distinct random numbers in [0, bound)
     */
    List <Integer> generateRandomNubmers (int sampleSize, int bound)
    {
        // Loops until the set holds sampleSize distinct values; it needs sampleSize <= bound to
        // finish, which the caller ensures by checking extractSize < docNumber. For example,
        // sampleSize 3 and bound 10 might yield [2, 5, 9].
        Random rand = new Random ();
        HashSet <Integer>rnds = new HashSet<Integer> ();
        
        while (rnds.size () != sampleSize)
        {
            rnds.add (rand.nextInt (bound));
        }
        
        List <Integer> sample = new ArrayList <Integer> (rnds);
        // Sorted so the queries skip to increasing offsets.
        Collections.sort (sample);
        
        return sample;
    }
    
    public boolean testConnection() 
    {
        // Looks only at the name of the selected database handle, which comes from the name passed
        // in; it makes no request to the server.
        return db.getName() != null && !db.getName().isEmpty ();
    }

    public void setValidatedDatabases (Set <String> validatedDatabases)
    {
        this.validatedDatabases = validatedDatabases;
    }

    Set<String> getValidatedDatabases () {
        return this.validatedDatabases;
    }
    
    /**
     * Describes one collection or view; def holds the view pipeline as text and stays null for
     * plain collections.
     */
    class CollectionDetails {
        private String name;
        private String def;
        private boolean view;
        
        public CollectionDetails (String name, boolean isView, String definition) {
            this.name = name;
            this.view = isView;
            this.def = definition;  
        }

        public String getName() {
            return this.name;
        }

        public boolean isView() {
            return this.view;
        }

        public String getDef() {
            return this.def;
        }
        
    }
    
    /**
     * Walks every database the client lists. Results are keyed by bare collection name, so a name
     * found in two databases keeps only the entry seen last.
     */
    public Map <String, CollectionDetails> getCollectionData () throws MIRException {

        Map <String, CollectionDetails> collectionDetails = new HashMap <String, CollectionDetails> ();
        
        for (String dbName : client.listDatabaseNames()) {
            for(Document collectionInfo: client.getDatabase (dbName).listCollections()) {
                String name = (String) collectionInfo.get ("name");
                boolean isView = collectionInfo.get ("type").equals ("view");
                String def = null;
                if (isView) {
                    // The pipeline is stored in Java toString form, not as JSON.
                    def = ((Document)collectionInfo.get ("options")).get("pipeline").toString(); 
                }
                collectionDetails.put(name, new CollectionDetails (name, isView, def));
            }
        }
        
        return collectionDetails;
    }

}
