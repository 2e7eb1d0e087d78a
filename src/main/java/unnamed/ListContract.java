package unnamed;

/**
 * Groups the esp callback types bound to AddPhoneNumberFragment; declares nothing else.
 */
public abstract class ListContract {

    public interface ListCallback extends esp<AddPhoneNumberFragment> {

        abstract class ListCallbackBase extends esp.a<AddPhoneNumberFragment> {
        }
    }
}
