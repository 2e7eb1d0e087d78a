package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.accenture.bradeza.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * The help tab's FAQ: the sections of the wording, each listing its questions; a tap on a question
 * shows its answer (FaqSectionAdapter, FaqQuestionAdapter).
 */
class FaqFragment : BaseFragment() {

    @Inject
    lateinit var wording: Map<String, String>

    private lateinit var binding: FragmentFaqBinding

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = BindingInflater.inflate(inflater, R.layout.fragment_faq, container)
        binding.faqSectionsList.layoutManager = LinearLayoutManager(context)
        // The enclosing scroll view scrolls the sections.
        binding.faqSectionsList.isNestedScrollingEnabled = false
        binding.faqSectionsList.adapter = FaqSectionAdapter(sections(wording))
        return binding.root
    }

    companion object {
        @JvmStatic
        fun newInstance(): FaqFragment = FaqFragment()

        /**
         * Section s is titled faq_s_title and asks faq_s_question_q, answered by faq_s_response_q;
         * sections and questions are numbered from 1 up to the first one missing.
         */
        @JvmStatic
        fun sections(wording: Map<String, String>): List<Questionnaire> =
            generateSequence(1) { it + 1 }
                .map { s -> wording["faq_${s}_title"]?.let { Questionnaire(it, questions(wording, s)) } }
                .takeWhile { it != null }
                .filterNotNull()
                .toList()

        private fun questions(wording: Map<String, String>, section: Int): List<QuestionResponse> =
            generateSequence(1) { it + 1 }
                .map { q ->
                    wording["faq_${section}_question_$q"]?.let {
                        QuestionResponse(it, wording["faq_${section}_response_$q"])
                    }
                }
                .takeWhile { it != null }
                .filterNotNull()
                .toList()
    }
}
