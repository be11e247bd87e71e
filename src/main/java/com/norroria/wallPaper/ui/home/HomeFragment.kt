/*
 * Builds the home screen as a stack of horizontal wallpaper rows, one for each keyword that
 * matches at least one picture. initData fetches the keyword list first. On success the fetched
 * names replace the default keywords; on failure the defaults are kept. Either way, one page of
 * pictures is then requested, filtered by all keywords joined with commas. The loading indicator
 * shown before the keyword request stays up until the picture request succeeds or fails. Tapping a
 * picture in a row opens the detail screen with that row's list, and each row's more link opens
 * the see-more screen for its keyword.
 */
package com.norroria.wallPaper.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norroria.wallPaper.Decoration.FirstLeftMarginDecoration
import com.norroria.wallPaper.R
import com.norroria.wallPaper.databinding.FragmentHomeBinding
import com.norroria.wallPaper.entity.RequestPic
import com.norroria.wallPaper.entity.StaticPic
import com.norroria.wallPaper.ui.home.detail.HomeStaticDetailActivity
import com.norroria.wallPaper.ui.home.more.SeeMoreActivity
import com.teldalio.framework.view.BaseVMFragment
import app.config.AppConfig
import kotlinx.coroutines.launch
import app.toast.showToast

class HomeFragment : BaseVMFragment<HomeViewModel, FragmentHomeBinding>(),
    HomeWallPaperAdapter.OnItemClickListener {
    override fun initView() {

    }
    //定义从第几页开始，一页有多少条
    var page = 1
    /**
     * Sent with page in the picture request; page is never changed here and is also passed on to
     * the see-more screen.
     */
    var pageSize = 20

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    //定义关键字，不固定值
    val keyWords = mutableListOf(
        "ai-精选","ai-美女","ai-动画","ai-风景","ai-科幻"
    )

    /**
     * HomeViewModelFactory builds the view model, and scoping it to this fragment keeps the same
     * instance across configuration changes.
     */
    override fun initViewModel() {
        viewModel =
            ViewModelProvider(this, HomeViewModelFactory()).get(HomeViewModel::class.java)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHomeBinding {
        return FragmentHomeBinding.inflate(inflater, container, false)

    }

    override fun initData() {
        lifecycleScope.launch {
            loadKeyWords()
        }
    }
    private fun loadPictures() {
        // For example, keywords [a, b] with page 1 and size 20 become RequestPic("a,b", userId, 1,
        // 20).
        viewModel.fetchPics(
            RequestPic(keyWords.joinToString(","), AppConfig.UserState.userId, page, pageSize),
            {   homeCategoryResult->
                showCategories(homeCategoryResult.toMutableList())
                dismissLoading()
            },{
                it.showToast()
                dismissLoading()
            }
        )
    }

    private fun loadKeyWords() {
        showLoading()
        // On success the fetched names fully replace the defaults, so row titles and filtering use
        // them; on failure the error is toasted and the defaults stay.
        viewModel.fetchKeyWords({
            keyWords.clear()
            for(i in it){
                keyWords.add(i.name)
            }

            loadPictures()
        },{
            it.showToast()
            loadPictures()
        })
    }
    private fun showCategories(homeCategorys: List<StaticPic>) {
        val binding = this.binding
        // Rows follow keyword order. A picture whose vclassName contains two keywords appears in
        // both rows, and a keyword with no matching picture adds no row.
        for (i in keyWords.indices) {
            val list = ArrayList<StaticPic>()
            for (j in homeCategorys) {
                if (j.vclassName.contains(keyWords[i])) {
                    list.add(j)
                }
            }
            if (list.isNotEmpty()){
                val decoration = FirstLeftMarginDecoration(6)
                val view = LayoutInflater.from(requireContext())
                    .inflate(R.layout.item_home_category, binding.contentLayout, false)
                //布局中的文本内容--标题
                val title = view.findViewById<TextView>(R.id.tv_categoryTitle)
                val recyclerView = view.findViewById<RecyclerView>(R.id.rl_category)
                val tvMore = view.findViewById<View>(R.id.tvMore)
                val adapter: BaseQuickAdapter<StaticPic, BaseViewHolder> =
                    HomeWallPaperAdapter(keyWords[i], this)
                recyclerView.adapter = adapter
                //添加分割线
                recyclerView.addItemDecoration(decoration)
                recyclerView.layoutManager =
                    LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                //加载图片类别名称
                title.text = keyWords[i]
                //加载图片数据
                adapter.setList(list.toMutableList())
                // Rows are appended to contentLayout without removing earlier ones, so running
                // this again would add a second copy of each row.
                binding.contentLayout.addView(view)
                tvMore.setOnClickListener {
                    SeeMoreActivity.startActivity(requireContext(), keyWords[i], page)
                }
            }

        }
    }

    /**
     * The whole row list is passed with currentPage fixed at 1, so the detail screen pages through
     * that row only and opens at the tapped position.
     */
    override fun onItemClick(
        keyWord: String,
        item: StaticPic,
        adapter: HomeWallPaperAdapter,
        position: Int
    ) {

        HomeStaticDetailActivity.startActivity(
            context = requireContext(),
            keyWord = keyWord,
            currentPage = 1,
            mutableList = adapter.data,
            position = position,
            fromType = 1
        )
    }

}
