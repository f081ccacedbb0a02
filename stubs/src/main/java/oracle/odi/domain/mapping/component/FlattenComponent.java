package oracle.odi.domain.mapping.component;

import oracle.odi.domain.mapping.MapComponent;

/** Stand-in for the ODI SDK type of this name (the SDK is served by no registry). */
public class FlattenComponent extends MapComponent {
}
