package MITI.bridges.norbevia.repository.common;

/**
 * The version of the Content Manager a driver works against: the value of the bridge's Version
 * option (e.g. "Norbevia 11").
 */
public class Version {
    private final String name;

    public Version(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
