package unnamed;

/**
 * Holder for the nested Factory and Builder types of ProfileInfosFragment.
 */
public abstract class ProfileInfosFragmentModule {

    public interface Factory extends esp<ProfileInfosFragment> {
        abstract class Builder extends esp.a<ProfileInfosFragment> {}
    }
}
