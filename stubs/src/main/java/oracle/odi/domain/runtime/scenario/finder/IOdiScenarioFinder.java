package oracle.odi.domain.runtime.scenario.finder;

/** Stand-in for the ODI SDK type of this name (the SDK is served by no registry). */
public interface IOdiScenarioFinder {
}
