package oracle.odi.domain.project;

/** Stand-in for the ODI SDK type of this name (the SDK is served by no registry). */
public class StepOdiCommand extends Step {
}
