/*
 * Holds one row of the advices list: either a section header with a title, or a question whose
 * view type comes from its response's url type.
 */
package unnamed;

import android.text.TextUtils;

public final class AdviceItem {

    // view types used by AdvicesAdapter
    static final int TYPE_SECTION = 0;
    static final int TYPE_QUESTION = 1;
    static final int TYPE_QUESTION_PICTURE = 2;
    static final int TYPE_QUESTION_VIDEO = 4;

    int viewType;
    String title;
    AdviceQuestion question;
    private int id;

    public AdviceItem(int section, String title) {
        // Ids pack section and question as section*100+question; section 3 gives 300 for its
        // header and 307 for its question 7.
        this.id = section * 100;
        this.viewType = TYPE_SECTION;
        this.title = title;
        this.question = null;
    }

    public AdviceItem(int section, int questionId, AdviceQuestion question) {
        this.id = section * 100 + questionId;
        // A null or empty url type, or any value other than picture or video, leaves the row a
        // plain text question.
        String type = question.response.urlType;
        this.viewType = TYPE_QUESTION;
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "picture": {
                    this.viewType = TYPE_QUESTION_PICTURE;
                    break;
                }
                case "video": {
                   this.viewType = TYPE_QUESTION_VIDEO;
                    break;
                }
                default:
                    break;
            }
        }
        this.title = null;
        this.question = question;
    }
}
