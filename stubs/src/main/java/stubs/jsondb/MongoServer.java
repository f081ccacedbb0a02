package stubs.jsondb;

import com.mongodb.MongoClient;
import com.mongodb.ServerAddress;
import de.bwaldvogel.mongo.InMemoryMongoServer;
import org.bson.BsonArray;
import org.bson.BsonDocument;
import org.bson.BsonValue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Not a stand-in: starts the in-memory MongoDB server of mongo-java-server (Maven Central) on
 * localhost, for the MongoDB import (part 040), and fills it from a folder: each file
 * DATABASE/COLLECTION.json holds a JSON array of the collection's documents.
 * {@code MongoServer folder [port]} starts it by hand (port 0, the default, takes a free one) and
 * prints its address.
 */
public final class MongoServer {

	private MongoServer() {
	}

	/** @return the started server; getLocalAddress() tells its port */
	public static de.bwaldvogel.mongo.MongoServer start(File folder, int port) throws IOException {
		de.bwaldvogel.mongo.MongoServer server = new InMemoryMongoServer();
		server.bind("127.0.0.1", port);
		try (MongoClient client = new MongoClient(new ServerAddress(server.getLocalAddress()))) {
			for (File database : folder.listFiles(File::isDirectory)) {
				for (File collection : database.listFiles((dir, name) -> name.endsWith(".json"))) {
					List<BsonDocument> documents = new ArrayList<>();
					for (BsonValue document : BsonArray.parse(new String(Files.readAllBytes(collection.toPath()), StandardCharsets.UTF_8))) {
						documents.add(document.asDocument());
					}
					String name = collection.getName().substring(0, collection.getName().length() - ".json".length());
					client.getDatabase(database.getName()).getCollection(name, BsonDocument.class).insertMany(documents);
				}
			}
		}
		return server;
	}

	public static void main(String[] args) throws IOException {
		de.bwaldvogel.mongo.MongoServer server = start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
		System.out.println("MongoDB server at " + server.getLocalAddress().getHostString() + ":" + server.getLocalAddress().getPort());
	}
}
