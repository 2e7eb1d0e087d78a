package unnamed;

/**
 * Represents a question of the AdvicesFragment together with its response.
 * It is used by AdviceItem for the question items.
 * @see AdvicesFragment
 * @see AdviceItem
 */
public final class AdviceQuestion {

    /**
     * Question text shown in the row header; response holds the answer and its optional media.
     */
    String text;

    AdviceResponse response;

    public AdviceQuestion(String text, AdviceResponse response) {
        this.text = text;
        this.response = response;
    }
}
