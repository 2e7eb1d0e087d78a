package unnamed;

/**
 * Groups the esp callback types bound to OtpCodeInputFragment; declares nothing else.
 */
public abstract class OtpCodeInputContract {

    public interface OtpCodeInputCallback extends esp<OtpCodeInputFragment> {

        abstract class OtpCodeInputCallbackBase extends esp.a<OtpCodeInputFragment> {
        }
    }
}
