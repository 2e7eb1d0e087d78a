package unnamed;

/**
 * Rows of a list that is updated by difference: a row tells whether another is the same row and
 * whether its content changed.
 */
public abstract class ListDiff {

  public interface Model {
    boolean isSameModelAs(Object otherObject);

    boolean isContentTheSameAs(Object otherObject);
  }
}
