package MITI.bridges.maven;

import java.io.File;

/**
 * The coordinates of a Maven artifact (a jar): group, artifact and version.
 */
public class ArtifactId {

	private final String groupId;
	private final String artifactId;
	private final String version;

	public ArtifactId(String groupId, String artifactId, String version) {
		this.groupId = groupId;
		this.artifactId = artifactId;
		this.version = version;
	}

	/**
	 * @param coordinates "group:artifact:version"
	 * @return the artifact
	 * @throws IllegalArgumentException when the text has not three parts
	 */
	public static ArtifactId parse(String coordinates) {
		String[] parts = coordinates.trim().split(":");
		if (parts.length != 3) {
			throw new IllegalArgumentException(coordinates);
		}
		return new ArtifactId(parts[0], parts[1], parts[2]);
	}

	public String getGroupId() {
		return groupId;
	}

	public String getArtifactId() {
		return artifactId;
	}

	public String getVersion() {
		return version;
	}

	/** @return the artifact's directory in a repository laid out as Maven's: group/artifact/version */
	private File getDirectory(File repository) {
		return new File(new File(new File(repository, groupId.replace('.', File.separatorChar)), artifactId), version);
	}

	/** @return the artifact's jar in the repository */
	public File getJarFile(File repository) {
		return new File(getDirectory(repository), artifactId + "-" + version + ".jar");
	}

	/** @return the artifact's pom in the repository */
	File getPomFile(File repository) {
		return new File(getDirectory(repository), artifactId + "-" + version + ".pom");
	}

	/** @return "group:artifact:version" */
	@Override
	public String toString() {
		return groupId + ":" + artifactId + ":" + version;
	}
}
