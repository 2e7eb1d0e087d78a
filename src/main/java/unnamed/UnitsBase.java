package unnamed;

/**
 * Base of the app's unit helpers (UnitsUtils): they are all static, so it holds nothing.
 */
public abstract class UnitsBase {
}
