package MITI.bridges.oracle.odi12.Import;

/**
 * The kinds of ODI objects the import counts, one progress step each.
 */
public enum OdiObjectType
{
    OdiModel(1),
    InterfaceTempTarget(2),
    OdiInterface(3),
    OdiPackage(4),
    OdiScenario(5),
    OdiLoadPlan(6);

    private final int value;

    OdiObjectType(int value)
    {
        this.value = value;
    }

    public int getInt()
    {
        return value;
    }
}
