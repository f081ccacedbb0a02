package MITI.bridges.maven;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.mimb.MIRSetup;
import MITI.util.Exec;
import MITI.util.text.BridgeOptionLiteral;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.File;
import java.net.URL;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Resolves the jars of Maven artifacts from a local Maven repository (the setup's, by default
 * ~/.m2/repository). Nothing is fetched. An artifact whose version is not in the repository is
 * served by the program's own version of it, the jar on the program's class path; one the program
 * has not either is returned as the path it would have in the repository, so that appending it to
 * a class path reports it as missing.
 */
public class MavenLibrary {

	/** The miscellaneous option that names another local repository directory. */
	private static final String REPOSITORY_OPTION = "-maven.repository";

	private static final Pattern PROPERTY = Pattern.compile("\\$\\{([^}]+)\\}");

	private final File repository;

	private MavenLibrary(File repository) {
		this.repository = repository;
	}

	/** @return the library over the setup's local repository */
	public static MavenLibrary get(MIRSetup setup) {
		return new MavenLibrary(setup.getMavenRepositoryDirectory());
	}

	/**
	 * @param settings the Maven settings read by {@link #getProxySettings}
	 * @return the library over the repository the settings name, else the setup's
	 */
	public static MavenLibrary get(MIRSetup setup, Map<String, String> settings) {
		String directory = settings == null ? null : settings.get(REPOSITORY_OPTION);
		return directory == null || directory.trim().isEmpty() ? get(setup) : new MavenLibrary(new File(directory.trim()));
	}

	/**
	 * @param options the bridge run's options
	 * @param miscellaneous the bridge's miscellaneous option
	 * @return the Maven settings given in the miscellaneous option (e.g. -maven.repository DIR)
	 */
	public static Map<String, String> getProxySettings(MimbOptions options, BridgeOptionLiteral miscellaneous) throws MIRException {
		Map<String, String> settings = new HashMap<String, String>();
		Map<String, String> arguments = Exec.getMiscellaneousArguments(options.getOptionValue(miscellaneous.getParameterId(), false));
		if (arguments != null && arguments.containsKey(REPOSITORY_OPTION)) {
			settings.put(REPOSITORY_OPTION, arguments.get(REPOSITORY_OPTION));
		}
		return settings;
	}

	/**
	 * @param withDependencies true to add the artifacts' runtime dependencies, read from their poms
	 * @param artifacts the artifacts
	 * @return the jar files, in order, each once
	 */
	public Collection<File> download(boolean withDependencies, ArtifactId... artifacts) {
		Set<File> jars = new LinkedHashSet<File>();
		Set<String> seen = new HashSet<String>();
		Deque<ArtifactId> queue = new ArrayDeque<ArtifactId>();
		for (ArtifactId artifact : artifacts) {
			if (seen.add(artifact.getGroupId() + ":" + artifact.getArtifactId())) {
				queue.add(artifact);
			}
		}
		// Breadth first, so that the nearest version of an artifact wins, as in Maven.
		while (!queue.isEmpty()) {
			ArtifactId artifact = queue.poll();
			File jar = artifact.getJarFile(repository);
			File programJar = jar.isFile() ? null : getProgramJar(artifact);
			jars.add(programJar != null ? programJar : jar);
			if (withDependencies) {
				for (ArtifactId dependency : readDependencies(artifact)) {
					if (seen.add(dependency.getGroupId() + ":" + dependency.getArtifactId())) {
						queue.add(dependency);
					}
				}
			}
		}
		return new ArrayList<File>(jars);
	}

	/**
	 * @param withDependencies see {@link #download(boolean, ArtifactId...)}
	 * @param coordinates artifacts as "group:artifact:version"
	 */
	public Collection<File> download(boolean withDependencies, String... coordinates) {
		List<ArtifactId> artifacts = new ArrayList<ArtifactId>();
		for (String coordinate : coordinates) {
			artifacts.add(ArtifactId.parse(coordinate));
		}
		return download(withDependencies, artifacts.toArray(new ArtifactId[0]));
	}

	/** @return the jar of the program's own version of the artifact (found by the pom.properties Maven puts in it); null when the program has none */
	private static File getProgramJar(ArtifactId artifact) {
		URL url = MavenLibrary.class.getClassLoader().getResource("META-INF/maven/" + artifact.getGroupId() + "/" + artifact.getArtifactId() + "/pom.properties");
		if (url == null) {
			url = getProgramJarManifest(artifact);
		}
		if (url == null || !"jar".equals(url.getProtocol())) {
			return null;
		}
		String path = url.getPath();
		try {
			return Paths.get(new URL(path.substring(0, path.indexOf("!/"))).toURI()).toFile();
		} catch (Exception e) {
			return null;
		}
	}

	/** @return the manifest of the program's jar that lies where the local repository keeps the artifact (a jar without pom.properties); null when there is none */
	private static URL getProgramJarManifest(ArtifactId artifact) {
		String folder = "/" + artifact.getGroupId().replace('.', '/') + "/" + artifact.getArtifactId() + "/";
		try {
			for (URL url : Collections.list(MavenLibrary.class.getClassLoader().getResources("META-INF/MANIFEST.MF"))) {
				String path = url.getPath();
				if (path.contains(folder) && path.substring(path.lastIndexOf(folder) + folder.length()).matches("[^/]+/" + Pattern.quote(artifact.getArtifactId()) + "-[^/]+\\.jar!/.*")) {
					return url;
				}
			}
		} catch (java.io.IOException e) {
			// no manifest can be read: the program has no jar of the artifact
		}
		return null;
	}

	/** @return the compile and runtime dependencies of the artifact's pom; none when it has no pom */
	private List<ArtifactId> readDependencies(ArtifactId artifact) {
		Element pom = readPom(artifact);
		if (pom == null) {
			return Collections.emptyList();
		}
		Map<String, String> properties = new HashMap<String, String>();
		Map<String, String> managed = new HashMap<String, String>();
		collectInherited(pom, properties, managed, 0);
		properties.put("project.version", artifact.getVersion());
		properties.put("project.groupId", artifact.getGroupId());
		List<ArtifactId> dependencies = new ArrayList<ArtifactId>();
		Element list = child(pom, "dependencies");
		if (list == null) {
			return dependencies;
		}
		for (Element dependency : children(list, "dependency")) {
			String scope = text(dependency, "scope");
			if ((scope != null && !scope.equals("compile") && !scope.equals("runtime")) || "true".equals(text(dependency, "optional"))) {
				continue;
			}
			String groupId = resolve(text(dependency, "groupId"), properties);
			String artifactId = resolve(text(dependency, "artifactId"), properties);
			String version = resolve(text(dependency, "version"), properties);
			if (version == null) {
				version = resolve(managed.get(groupId + ":" + artifactId), properties);
				for (Map.Entry<String, String> entry : managed.entrySet()) {
					if (version == null && (groupId + ":" + artifactId).equals(resolve(entry.getKey(), properties))) {
						version = resolve(entry.getValue(), properties);
					}
				}
			}
			if (groupId != null && artifactId != null && version != null && !version.contains("${") && !version.startsWith("[") && !version.startsWith("(")) {
				dependencies.add(new ArtifactId(groupId, artifactId, version));
			}
		}
		return dependencies;
	}

	/** Gathers the properties and managed versions of the pom and its parents (the pom's own win). */
	private void collectInherited(Element pom, Map<String, String> properties, Map<String, String> managed, int depth) {
		Element parent = child(pom, "parent");
		if (parent != null && depth < 10) {
			Element parentPom = readPom(new ArtifactId(text(parent, "groupId"), text(parent, "artifactId"), text(parent, "version")));
			if (parentPom != null) {
				collectInherited(parentPom, properties, managed, depth + 1);
			}
			properties.put("project.parent.version", text(parent, "version"));
		}
		Element props = child(pom, "properties");
		if (props != null) {
			for (Element property : children(props, null)) {
				properties.put(property.getTagName(), property.getTextContent().trim());
			}
		}
		Element management = child(pom, "dependencyManagement");
		Element list = management == null ? null : child(management, "dependencies");
		if (list != null) {
			for (Element dependency : children(list, "dependency")) {
				managed.put(text(dependency, "groupId") + ":" + text(dependency, "artifactId"), text(dependency, "version"));
			}
		}
	}

	private Element readPom(ArtifactId artifact) {
		File file = artifact.getPomFile(repository);
		if (!file.isFile()) {
			return null;
		}
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setExpandEntityReferences(false);
			return factory.newDocumentBuilder().parse(file).getDocumentElement();
		} catch (Exception e) {
			// An unreadable pom is treated as one without dependencies.
			return null;
		}
	}

	private static String resolve(String value, Map<String, String> properties) {
		if (value == null) {
			return null;
		}
		// A property may name others (e.g. ${jackson.version.core} is ${jackson.version}).
		for (int pass = 0; pass < 10 && value.contains("${"); pass++) {
			Matcher matcher = PROPERTY.matcher(value);
			StringBuffer sb = new StringBuffer();
			while (matcher.find()) {
				String replacement = properties.get(matcher.group(1));
				matcher.appendReplacement(sb, Matcher.quoteReplacement(replacement != null ? replacement : matcher.group()));
			}
			matcher.appendTail(sb);
			if (sb.toString().equals(value)) {
				break;
			}
			value = sb.toString();
		}
		return value;
	}

	private static Element child(Element parent, String name) {
		List<Element> list = children(parent, name);
		return list.isEmpty() ? null : list.get(0);
	}

	private static List<Element> children(Element parent, String name) {
		List<Element> list = new ArrayList<Element>();
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && (name == null || ((Element) node).getTagName().equals(name))) {
				list.add((Element) node);
			}
		}
		return list;
	}

	private static String text(Element parent, String name) {
		Element element = child(parent, name);
		return element == null ? null : element.getTextContent().trim();
	}
}
