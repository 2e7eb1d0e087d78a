/*
 * Groups five public int constants, each a compile-time value read statically by name.
 */
package unnamed;

public final class ConfigConstants {

    public final static int mileage = 9;
    public final static int typeOne = 1;
    public final static int typeTwo = 2;
    public final static int typeFour = 4;
    public final static int typeSeven = 7;

}
