package tcl.lang;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the Tcl interpreter of tcljava.jar with the OMB*Plus commands that an Oracle
 * Warehouse Builder client install loads into it, and for the OWB repository it connects to: none
 * of them can be had here. It answers the OMB commands the OWB import's engine sends:
 * <pre>
 * OMBCONNECT user/password@host:port:service [USE REPOSITORY 'name']
 * OMBDISCONNECT
 * OMBLIST PROJECTS                        the projects of the repository
 * OMBCC '/PROJECT/MODULE'                 the context of OMBLIST and OMBRETRIEVE
 * OMBLIST TABLES                          the children of a type (TABLE) of the context
 * OMBRETRIEVE TABLE 'T' [COLUMN 'C' ...] GET COLUMNS
 * OMBRETRIEVE TABLE 'T' [COLUMN 'C' ...] GET PROPERTIES (DATATYPE, LENGTH)
 * </pre>
 * A list answers as a Tcl list (an element holding blanks in braces). The repository of a service
 * is the file {@code <service>.txt} of the folder that the system property {@code owb.repositories}
 * names. Its lines are {@code USER name password}, then the objects, one a line, a child indented
 * below its owner: {@code TYPE NAME | PROPERTY=value | ...}. A repository is an object of type
 * REPOSITORY; USE REPOSITORY picks one, else the first serves. Lines starting with # are comments.
 */
public class Interp {

	/** The system property naming the folder of the repository files. */
	public static final String REPOSITORIES_PROPERTY = "owb.repositories";

	/** An object of the repository: its type, name, properties and children. */
	static class Node {
		final String type;
		final String name;
		final Map<String, String> properties = new LinkedHashMap<String, String>();
		final List<Node> children = new ArrayList<Node>();
		Node parent;

		Node(String type, String name) {
			this.type = type;
			this.name = name;
		}

		Node child(String type, String name) {
			for (Node child : children) {
				if (child.type.equalsIgnoreCase(type) && child.name.equalsIgnoreCase(name)) {
					return child;
				}
			}
			return null;
		}
	}

	private Node repository;
	private Node context;
	private TclObject result = new TclObject("");

	/** Runs one OMB command; its answer is then the result. */
	public void eval(String script) throws TclException {
		List<String> words = words(script);
		if (words.isEmpty()) {
			result = new TclObject("");
			return;
		}
		String command = words.get(0).toUpperCase();
		if (command.equals("OMBCONNECT")) {
			connect(words);
			result = new TclObject("Connected.");
			return;
		}
		if (repository == null) {
			throw new TclException(command + ": not connected to a repository");
		}
		if (command.equals("OMBDISCONNECT")) {
			repository = null;
			context = null;
			result = new TclObject("Disconnected.");
		} else if (command.equals("OMBCC") && words.size() == 2) {
			context = path(words.get(1));
			result = new TclObject("");
		} else if (command.equals("OMBLIST") && words.size() == 2) {
			String type = singular(words.get(1));
			result = new TclObject(list(children(type.equalsIgnoreCase("PROJECT") ? repository : context, type)));
		} else if (command.equals("OMBRETRIEVE") && words.size() >= 5 && words.size() % 2 == 1) {
			Node node = context;
			int i = 1;
			for (; i < words.size() - 2; i += 2) {
				Node child = node.child(words.get(i), words.get(i + 1));
				if (child == null) {
					throw new TclException(command + ": " + words.get(i) + " '" + words.get(i + 1) + "' does not exist in " + node.name);
				}
				node = child;
			}
			if (!words.get(i).equalsIgnoreCase("GET")) {
				throw new TclException(command + ": GET expected instead of " + words.get(i));
			}
			String what = words.get(i + 1);
			if (what.toUpperCase().startsWith("PROPERTIES ")) {
				List<String> values = new ArrayList<String>();
				for (String property : what.substring("PROPERTIES ".length()).split(",")) {
					String value = node.properties.get(property.trim().toUpperCase());
					values.add(value == null ? "" : value);
				}
				result = new TclObject(list(values));
			} else {
				result = new TclObject(list(children(node, singular(what))));
			}
		} else {
			throw new TclException("invalid command name \"" + script + "\"");
		}
	}

	/** @return the answer of the last command */
	public TclObject getResult() {
		return result;
	}

	/** Ends the interpreter. */
	public void dispose() {
		repository = null;
		context = null;
	}

	/** Checks the user and password against the repository file of the service and opens it. */
	private void connect(List<String> words) throws TclException {
		String connect = words.size() > 1 ? words.get(1) : "";
		int slash = connect.indexOf('/');
		int at = connect.lastIndexOf('@');
		if (slash < 0 || at < slash) {
			throw new TclException("OMBCONNECT: user/password@host:port:service expected instead of " + connect);
		}
		String user = connect.substring(0, slash);
		String password = connect.substring(slash + 1, at);
		String service = connect.substring(connect.lastIndexOf(':') + 1);
		String folder = System.getProperty(REPOSITORIES_PROPERTY, ".");
		File file = new File(folder, service + ".txt");
		Node root = new Node("", service);
		boolean userFound = false;
		try {
			List<Node> owners = new ArrayList<Node>();
			List<Integer> indents = new ArrayList<Integer>();
			for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
				if (line.trim().isEmpty() || line.trim().startsWith("#")) {
					continue;
				}
				String[] parts = line.trim().split("\\s*\\|\\s*");
				String[] head = parts[0].split("\\s+", 3);
				if (head[0].equalsIgnoreCase("USER")) {
					userFound |= head.length == 3 && head[1].equalsIgnoreCase(user) && head[2].equals(password);
					continue;
				}
				Node node = new Node(head[0].toUpperCase(), head.length > 1 ? head[1] : "");
				for (int p = 1; p < parts.length; p++) {
					int equals = parts[p].indexOf('=');
					node.properties.put(parts[p].substring(0, equals).trim().toUpperCase(), parts[p].substring(equals + 1).trim());
				}
				int indent = line.indexOf(line.trim());
				while (!indents.isEmpty() && indents.get(indents.size() - 1) >= indent) {
					indents.remove(indents.size() - 1);
					owners.remove(owners.size() - 1);
				}
				node.parent = owners.isEmpty() ? root : owners.get(owners.size() - 1);
				node.parent.children.add(node);
				owners.add(node);
				indents.add(indent);
			}
		} catch (IOException e) {
			throw new TclException("OMBCONNECT: no repository database for service " + service + " (" + e + ")");
		}
		if (!userFound) {
			throw new TclException("OMBCONNECT: invalid user name or password for " + user);
		}
		String name = words.size() == 5 && words.get(2).equalsIgnoreCase("USE") && words.get(3).equalsIgnoreCase("REPOSITORY") ? words.get(4) : "";
		for (Node node : children(root, "REPOSITORY")) {
			if (name.isEmpty() || node.name.equalsIgnoreCase(name)) {
				repository = node;
				context = node;
				return;
			}
		}
		throw new TclException("OMBCONNECT: repository '" + name + "' does not exist");
	}

	/** @return the object of an absolute ('/A/B') or relative path */
	private Node path(String path) throws TclException {
		Node node = path.startsWith("/") ? repository : context;
		for (String name : path.split("/")) {
			if (name.isEmpty()) {
				continue;
			}
			Node found = null;
			for (Node child : node.children) {
				found = found == null && child.name.equalsIgnoreCase(name) ? child : found;
			}
			if (found == null) {
				throw new TclException("OMBCC: '" + path + "' does not exist");
			}
			node = found;
		}
		return node;
	}

	private static List<Node> children(Node node, String type) {
		List<Node> found = new ArrayList<Node>();
		for (Node child : node.children) {
			if (child.type.equalsIgnoreCase(type)) {
				found.add(child);
			}
		}
		return found;
	}

	/** @return the type a plural word lists: TABLES lists TABLE */
	private static String singular(String word) {
		return word.toUpperCase().endsWith("S") ? word.substring(0, word.length() - 1) : word;
	}

	/** @return the Tcl list of the names of the objects, or of the texts */
	private static String list(List<?> elements) {
		StringBuilder list = new StringBuilder();
		for (Object element : elements) {
			String text = element instanceof Node ? ((Node) element).name : element.toString();
			if (list.length() > 0) {
				list.append(' ');
			}
			list.append(text.isEmpty() || text.matches(".*[\\s{}].*") ? "{" + text + "}" : text);
		}
		return list.toString();
	}

	/** @return the words of a command: blanks part them, '...' and (...) are one word each */
	private static List<String> words(String script) {
		List<String> words = new ArrayList<String>();
		int i = 0;
		while (i < script.length()) {
			char c = script.charAt(i);
			if (Character.isWhitespace(c)) {
				i++;
				continue;
			}
			int end;
			if (c == '\'' || c == '(') {
				end = script.indexOf(c == '(' ? ')' : '\'', i + 1);
				end = end < 0 ? script.length() : end;
				String word = script.substring(i + 1, end);
				if (c == '(' && !words.isEmpty()) {
					words.set(words.size() - 1, words.get(words.size() - 1) + " " + word);
				} else {
					words.add(word);
				}
				i = end + 1;
			} else {
				for (end = i; end < script.length() && !Character.isWhitespace(script.charAt(end)); end++) {
				}
				words.add(script.substring(i, end));
				i = end;
			}
		}
		return words;
	}
}
