package unnamed;

/**
 * The bindable property ids of the sign-up form's fields, as the sign-up binding listens to them.
 */
public final class FieldKey {
    public static final int LAST_NAME = 11;
    public static final int CIVILITY = 12;
    public static final int LOGIN = 16;
    public static final int FIRST_NAME = 18;
    public static final int password = 19;
    public static final int TERMS_CONDITION_ACCEPTANCE = 24;

    private FieldKey() {
    }
}
