/*
 * Lists the help notices found in the injected wording map and opens the one tapped. The list is
 * built once in onCreateView from numbered wording keys. The adapter picks a row layout by whether
 * the notice's path ends in .pdf. A tap either downloads the file or opens the address in the web
 * view under the notice's title.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.accenture.bradeza.R
import com.accenture.myrenault.BR
import dagger.android.support.AndroidSupportInjection

/**
 * The help tab's notices (e-guides), shown when DISPLAY_EGUIDES is set (TabRegistry): a PDF
 * notice is downloaded (IntentHelper.downloadFile), any other opens in the web view.
 */
class NoticesFragment : BaseFragment() {

    lateinit var wording: Map<String, String>

    private lateinit var binding: FragmentEquideNoticeOneBinding

    /**
     * Injection runs before super.onAttach so that wording is set before onCreateView reads it;
     * reading the lateinit earlier would throw.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = BindingInflater.inflate(inflater, R.layout.fragment_equide_notice_one, container)
        binding.noticesList.layoutManager = LinearLayoutManager(context)
        binding.noticesList.adapter = NoticeAdapter(notices(wording))
        return binding.root
    }

    data class Notice(val title: String, val url: String) {
        /**
         * Only the path is tested, ignoring case, so a query string after the file name does not
         * hide it: a path ending in /guide.PDF followed by ?v=2 still counts as a PDF, and a URL
         * with no path does not.
         */
        val isPdf: Boolean
            get() = Uri.parse(url).path?.endsWith(".pdf", ignoreCase = true) ?: false
    }

    private class NoticeAdapter(private val notices: List<Notice>) : RecyclerView.Adapter<NoticeHolder>() {

        /**
         * The layout id doubles as the view type, so onCreateViewHolder inflates it directly.
         */
        override fun getItemViewType(position: Int): Int =
            if (notices[position].isPdf) R.layout.eguide_notice_pdf else R.layout.eguide_notice_url

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoticeHolder =
            NoticeHolder(BindingInflater.inflate(LayoutInflater.from(parent.context), viewType, parent))

        override fun onBindViewHolder(holder: NoticeHolder, position: Int) {
            val notice = notices[position]
            holder.binding.setVariable(BR.item, notice)
            holder.binding.executePendingBindings()
            // The listener is set again on each bind, so a recycled row opens the notice it now
            // shows.
            holder.itemView.setOnClickListener { open(it.context, notice) }
        }

        override fun getItemCount(): Int = notices.size
    }

    private class NoticeHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Notices stop at the first gap: with keys for 1, 2 and 4, only 1 and 2 are listed, and a
     * title without its url also ends the list.
     */
    companion object {
        @JvmStatic
        fun newInstance(): NoticesFragment = NoticesFragment()

        /**
         * Notice n is titled eguide_n_title and found at eguide_n_url, numbered from 1 up to the
         * first one missing.
         */
        @JvmStatic
        fun notices(wording: Map<String, String>): List<Notice> =
            generateSequence(1) { it + 1 }
                .map { n -> wording["eguide_${n}_title"]?.let { title -> wording["eguide_${n}_url"]?.let { Notice(title, it) } } }
                .takeWhile { it != null }
                .filterNotNull()
                .toList()

        private fun open(context: Context, notice: Notice) {
            if (notice.isPdf) {
                IntentHelper.downloadFile(context, notice.url)
            } else {
                IntentHelper.openWebView(context, notice.title, notice.url)
            }
        }
    }
}
