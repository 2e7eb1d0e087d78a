/*
 * Mutable pair of a question string and its response string.
 */
package unnamed;

public final class QuestionResponse {
    public String question;
    public String response;

    public QuestionResponse(String question, String response) {
        this.question = question;
        this.response = response;
    }
}
