/*
 * Holds the tool version numbers that DatabaseMapping rows use as inclusive start and end bounds.
 */
package MITI.bridges.ca.erwin9xml.Export;

public class Erwin9CommonExport {
public static final int VERSION_900 = 900;
public static final int VERSION_910 = 910;
public static final int VERSION_920 = 920;
public static final int VERSION_950 = 950;
public static final int VERSION_952 = 952;
public static final int VERSION_960 = 960;
public static final int VERSION_970 = 970;
public static final int VERSION_980 = 980;
/**
 * Later releases use five-digit values, so they compare above every 9xx value in the <= checks of
 * isSupportedByToolVersion.
 */
public static final int VERSION_2018 = 20180;
public static final int VERSION_2019 = 20191;
public static final int VERSION_2019_R2 = 20192;
public static final int VERSION_2020_R1 = 20201;
public static final int VERSION_2021_R1 = 20211;
}
