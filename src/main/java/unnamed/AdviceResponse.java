package unnamed;

/**
 * Represents the response text of an advice question, with the optional url and its type.
 * @see AdvicesFragment
 * @see AdviceItem
 */
public final class AdviceResponse {

    /**
     * Both stay null unless a matching ResponseItem sets them in AdvicesFragment.
     */
    String urlType = null;
    String url = null;
    String text;

    public AdviceResponse(String text) {
        this.text = text;
    }
}
