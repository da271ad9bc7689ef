/*
 * Shows one article reached by route with a productId. The page asks the presenter to load the
 * article, and the presenter calls back update, setPraise, setMessage, setCollection, addComment
 * and commentItemChange to refresh the view. Every displayed value is read from the presenter's
 * ArticleBean, which is the state the two sides share. The body HTML is rendered in a
 * BridgeWebView above a non-scrolling comment list, both inside a NestedScrollView whose scroll
 * direction slides the top bar and the comment bar out of view and back. Buttons send praise,
 * collect and comment requests for the same productId and can open a share dialog.
 */
package com.raldaren.module_decompress.article;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.transition.Explode;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_basic.mvpbase.BaseDialogFragment;
import com.raldaren.module_basic.util.ScreenUtil;
import com.raldaren.module_common.base.MyBaseActivity;
import com.raldaren.module_common.dialog.CommentDialog;
import com.raldaren.module_common.dialog.adapter.CommentAdapter;
import com.raldaren.module_common.util.ParamerUtil;
import com.raldaren.module_decompress.R;
import com.raldaren.module_decompress.R2;

/**
 * ARouter opens this page through this path, and the share button opens its dialog through another
 * route in the same way.
 */
@Route(path = "/decompress/Activity/article")
public class ArticleActivity extends MyBaseActivity<ArticleContract.ArticleView, ArticleContract.ArticlePresenter> implements ArticleContract.ArticleView{

    @BindView(R2.id.web_view)
    BridgeWebView webView;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.tv_date)
    TextView mTvDate;
    @BindView(R2.id.tv_author)
    TextView mTvAuthor;
    @BindView(R2.id.tv_praise_num)
    TextView mTvPraiseNum;
    @BindView(R2.id.tv_message_num)
    TextView mTvMessageNum;
    @BindView(R2.id.img_praise)
    ImageView mImgPraise;
    @BindView(R2.id.img_message)
    ImageView mImgMessage;
    @BindView(R2.id.img_collection)
    ImageView mImgCollection;
    @BindView(R2.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R2.id.scroll_view)
    NestedScrollView mScrollView;
    @BindView(R2.id.ll_comment)
    LinearLayout mLinComment;
    @BindView(R2.id.qmui_top_bar)
    QMUITopBar topBar;
    CommentAdapter adapter;

    /**
     * Marked for ARouter injection from the launching route's extras. It is passed unchanged to
     * every presenter request on this page.
     */
    @Autowired
    String  productId;

    /**
     * Empty until update builds the full HTML document. The share handler extracts its plain text
     * from this field.
     */
    String data="";

    @Override
    protected Boolean isDark() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        topBar.setTitle("鼓励泡泡");
        topBar.setBackgroundAlpha(0);
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        topBar.addRightImageButton(R.mipmap.share,R.id.qmui_right_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share is skipped until the article has loaded, because the title, image and text
                // all come from the bean.
                if(mPresenter.getArticleBean() != null){
                    String text = ParamerUtil.getTextFromHtml(data);
                    // Caps the preview at 50 characters. For example, 120 characters of text keep
                    // the first 50, and then "..." and the link line are appended.
                    if(text.length()>50){
                        text = text.substring(0,50);
                    }
                    text = text+"...\n更多精彩尽在示例应用:"+ParamerUtil.companyUrl;
                    ((BaseDialogFragment) ARouter.getInstance().build("/share/dialog/share")
                            .withInt("type",2)
                            .withString("title",mPresenter.getArticleBean().getYhxlArticleModel().getName())
                            .withString("text",text)
                            .withString("imageUrl",mPresenter.getArticleBean().getYhxlArticleModel().getImg())
                            .withString("url",ParamerUtil.companyUrl)
                            .navigation(mContext))
                            .show(getSupportFragmentManager(), TAG);
                }
            }
        });

        initView();
        initDate();

        // The result is set to OK at once, so the caller receives RESULT_OK however this page is
        // closed.
        setResult(Activity.RESULT_OK);
    }

    private void initDate() {
        mPresenter.getArticleInfo(productId);
    }

    @Override
    protected ArticleContract.ArticlePresenter createPresenter() {
        return new ArticlePresenterImpl();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_article;
    }

    @Override
    protected void setTransition() {
        getWindow().setEnterTransition(new Explode().setDuration(300));
        getWindow().setExitTransition(new Explode().setDuration(300));
    }

    private void initView() {
        topBar.setBackgroundColor(Color.WHITE);

        // Turning off vertical scrolling keeps the comment list from scrolling by itself, so the
        // NestedScrollView scrolls the web view and the comments as one page.
        mRecycleView.setLayoutManager(new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        webView.setWebChromeClient(new WebChromeClient());
        webView.setDefaultHandler(new DefaultHandler());

        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Changes of 4 px or less are ignored. For example, a scroll from 100 to 110 gives
                // dis 10, which hides the bars, and a scroll from 110 to 100 gives -10, which
                // shows them again. isShow stops the same animation from restarting on every
                // scroll event.
                int dis = scrollY - oldScrollY;
                if (dis > 4 && isShow) {
                    isShow = false;
                    // The top bar moves up by its own height and the comment bar moves down by its
                    // height, so both slide fully off screen.
                    topBar.animate().translationY(-topBar.getHeight());
                    mLinComment.animate().translationY(mLinComment.getHeight());
                } else if (dis < -4 && !isShow) {
                    isShow = true;
                    topBar.animate().translationY(0);
                    mLinComment.animate().translationY(0);
                }
            }
        });
    }


    /**
     * Records whether the bars are currently shown. It starts as true to match their initial
     * position.
     */
    private boolean isShow = true;

    /**
     * Opens a comment dialog whose commit sends the entered text as a comment on productId.
     */
    private void clickTalk() {
        CommentDialog dialog = CommentDialog.newInstance();
        dialog.setCommitImpl(new CommentDialog.DialogImpl() {
            @Override
            public void commit(String s) {
                mPresenter.setComment(productId,s);
            }
        });
        dialog.show(getSupportFragmentManager(),TAG);
    }

    @OnClick(R2.id.tv_message)
    public void onMessage(){
        clickTalk();
    }

    /**
     * Called once the article loads. It rebuilds the adapter from the bean's comment list and
     * fills the web view, the header texts and the three action states.
     */
    @Override
    public void update() {
        adapter = new CommentAdapter(this,R.layout.adapter_comment, mPresenter.getArticleBean().getLists(), new CommentAdapter.Impl() {

            @Override
            public void ItemClick(int position) {
            }

            @Override
            public void footShow() {
            }

            @Override
            public void praiseClick(int position) {
                mPresenter.setCommentPraise(position);
            }
        });
        mRecycleView.setAdapter(adapter);
        // Wraps the body in a complete HTML document and rewrites every <img tag to carry an
        // inline style that caps its width at 100% of the page.
        data  = "<html><body>"+mPresenter.getArticleBean().getYhxlArticleModel().getContent()+"</body></html>";
        data = data.replace("<img", "<img style=\"display:        ;" +
                "max-width:100%;\"");
        // With a null base URL, relative links inside the content have no base to resolve against.
        webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);

        mTvTitle.setText(Html.fromHtml(mPresenter.getArticleBean().getYhxlArticleModel().getName()));
        mTvDate.setText(mPresenter.getArticleBean().getYhxlArticleModel().getCreateTime());
        mTvAuthor.setText("文："+mPresenter.getArticleBean().getYhxlArticleModel().getAuthor());

        setCollection(mPresenter.getArticleBean().getIsCollect() == 1);
        setPraise();
        setMessage();
    }

    @Override
    public void setPraise(){
        // A status of 1 shows the praise1 icon. Any other value shows the plain praise icon.
        setParse(mPresenter.getArticleBean().getStatus());
        if(mPresenter.getArticleBean().getLikeNum() > 0){
            mTvPraiseNum.setVisibility(View.VISIBLE);
            // The count is concatenated to a String so that setText takes text and does not treat
            // the int as a resource id.
            mTvPraiseNum.setText(""+mPresenter.getArticleBean().getLikeNum());
        }else {
            mTvPraiseNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void setMessage(){
        if(mPresenter.getArticleBean().getCommentNum() > 0){
            mTvMessageNum.setVisibility(View.VISIBLE);
            mTvMessageNum.setText(""+mPresenter.getArticleBean().getCommentNum());
        }else {
            mTvMessageNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void addComment() {
        goMessage();
        adapter.notifyItemInserted(0);
    }

    @Override
    public void commentItemChange(int position) {
        adapter.notifyItemChanged(position);
    }

    //收藏
    @Override
    public void setCollection(boolean isCollection) {
        if(isCollection){
            mImgCollection.setImageResource(R.mipmap.collection2);
        }else {
            mImgCollection.setImageResource(R.mipmap.collection1);
        }
    }

    //点赞
    public void setParse(int status) {
        if(status == 1){
            mImgPraise.setImageResource(R.mipmap.praise1);
        }else {
            mImgPraise.setImageResource(R.mipmap.praise);
        }
    }


    @OnClick(R2.id.img_collection)
    public void getCollection(){
        mPresenter.setCollect(productId);
    }

    /**
     * Bound to rel_praise. It asks the presenter to send a praise for productId.
     */
    @OnClick(R2.id.rel_praise)
    public void getMessage(){
        mPresenter.setPraise(productId);
    }

    @OnClick(R2.id.rel_message)
    public void goMessage(){mScrollView.smoothScrollTo(0,webView.getMeasuredHeight()+ ScreenUtil.dip2px(mContext,100));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected boolean fitWindow() {
        return false;
    }
}
