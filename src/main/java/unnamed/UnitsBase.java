package unnamed;

/**
 * Base of the unit helpers (UnitsUtils), which hold only static conversions; it adds nothing.
 */
public abstract class UnitsBase {
}
