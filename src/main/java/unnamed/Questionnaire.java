/*
 * Holds a title with its list of question/response pairs; getAnswers returns the stored list
 * itself.
 */
package unnamed;

import java.util.List;

public final class Questionnaire {

    public String title;
    public List<QuestionResponse> answers;

    public Questionnaire(String title, List<QuestionResponse> answers) {
        this.title = title;
        this.answers = answers;
    }

    public final List<QuestionResponse> getAnswers() {
        return answers;
    }
}
