/*
 * Screen that lists every item under one label and lets the user add, open, complete, rename or
 * delete. labelId and labelName arrive as route extras. onCreate builds the list and asks the
 * presenter to load it, and the presenter fills the list it shares with the adapter and answers
 * through LabelView. The create and rename dialogs report back here, and each change either
 * reloads the list or marks the result OK for the caller.
 */
package com.raldaren.module_order.mainorder.search.label;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.raldaren.module_basic.util.GlideUtil;
import com.raldaren.module_basic.util.ScreenUtil;
import com.raldaren.module_common.base.MyBaseActivity;
import com.raldaren.module_common.interfaces.DialogCallBack;
import com.raldaren.module_common.util.SoundPoolUtil;
import com.raldaren.module_order.R;
import com.raldaren.module_order.R2;
import com.raldaren.module_order.mainorder.model.OrderItemBean;
import com.raldaren.module_order.mainorder.model.UpdateOrederLabelModel;
import com.raldaren.module_order.mainorder.order_create.OrderCreateDialog;
import com.raldaren.module_order.mainorder.search.adapter.OrderSearchAdapter;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/order/activity/label")
public class LabelActivity extends MyBaseActivity<LabelContract.LabelView, LabelContract.LabelPresenter>
        implements LabelContract.LabelView {
    @BindView(R2.id.lin_top)
    LinearLayout mLinTop;
    /**
     * This is the label key sent with every presenter call, and nothing here reassigns it.
     */
    @Autowired
    String labelId;
    /**
     * Shown in the title and passed to new items, and replaced after a successful rename.
     */
    @Autowired
    String labelName;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.img_back)
    ImageView mImgBack;

    @Override
    protected LabelContract.LabelPresenter createPresenter() {
        return new LabelPresenterImpl();
    }

    @Override
    protected Boolean isDark() {
        return true;
    }

    @Override
    protected boolean fitWindow() {
        return true;
    }

    @Override
    protected void fitsystemWindow() {
        // Pads the top bar by the status-bar height and the content root by the navigation-bar
        // height, so neither is covered by system bars.
        mLinTop.setPadding(0, ScreenUtil.getStatusBarHeight(mContext), 0,0);
        View root = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        root.setPadding(0,0,0,ScreenUtil.getNavigationBarHeight(mContext));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_label;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData, because the adapter has to exist before the
        // presenter's reply calls updateListView.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        SoundPoolUtil.soundCancel();
        super.onDestroy();
    }

    private void initData(){
        mPresenter.searchOrder(labelId);
    }

    /**
     * The adapter holds the presenter's item list itself, so updateListView only needs to notify
     * it after a reload.
     */
    OrderSearchAdapter searchAdapter;
    private void initView(){
        mTvTitle.setText("# "+labelName);
        searchAdapter = new OrderSearchAdapter(mContext, R.layout.item_search_order,
                mPresenter.getOrderItems(), new OrderSearchAdapter.Impl() {
            @Override
            public void boxCheck(OrderItemBean bean) {
                // Items with content, or of type 5, are not completed from the checkbox. Only
                // items with no repeat mode or repeat mode "1" reach newClickComplete.
                if(!TextUtils.isEmpty(bean.getContent())){
                    return;
                }
                if(bean.getType() == 5){
                    return;
                }
                if(bean.getRepeatMode() == null
                        || TextUtils.equals(bean.getRepeatMode(),"1")){
                    // Success only marks the result OK; the list is reloaded only if this request
                    // fails.
                    mPresenter.newClickComplete(String.valueOf(bean.getId()));
                }

            }

            @Override
            public void ItemClick(int position) {
                // position indexes the same list the adapter shows, so the tapped item is the one
                // passed to the create dialog as orderBean.
                createOrder(mPresenter.getOrderItems().get(position));
            }

            @Override
            public void footShow() {

            }
        });
        // The empty view exists only after setEmptyView, so its image and text are filled
        // afterwards.
        searchAdapter.setEmptyView(R.layout.recycle_empty_view);
        View emptyView = searchAdapter.getEmptyView();
        ImageView image = emptyView.findViewById(R.id.image_view);
        GlideUtil.load(mContext,R.mipmap.order_empty,image);
        TextView title = emptyView.findViewById(R.id.tv_detail);
        // Empty-state message shown when the label holds no items.
        title.setText("这里空空如也~");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(searchAdapter);
    }

    @OnClick(R2.id.img_back)
    public void onBackClick(){
        onBackPressed();
    }

    @OnClick(R2.id.rel_del)
    public void onDelClick(){
        // The label is deleted only after the user confirms. The message warns that every item
        // under the label is deleted with it.
        showDialog("","删除标签,\n该标签内的所有事项都将被删除!","取消","确定",new DialogCallBack() {
            @Override
            public void onCommit(Object o) {
                mPresenter.deleteLabel(labelId);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @OnClick(R2.id.action_button)
    public void onActionClick(){
        // A null bean makes createOrder open the dialog bound to this label instead of to an item.
        createOrder(null);
    }

    public void createOrder(OrderItemBean bean){
        OrderCreateDialog dialog;
        // With a bean, the dialog receives the item; without one, it receives labelName so the new
        // item joins this label. In both cases, dismissing the dialog reloads the list.
        if(bean != null){
            // navigation returns the route's fragment instance, and the cast needs that route to
            // resolve to an OrderCreateDialog.
            dialog = (OrderCreateDialog) ARouter.getInstance().build("/neworder/dialog/createorder")
                    .withParcelable("orderBean",bean)
                    .navigation(mContext);
        }else{
            dialog = (OrderCreateDialog) ARouter.getInstance().build("/neworder/dialog/createorder")
                    .withString("labelName",labelName) //标签绑定
                    .navigation(mContext);
        }
        dialog.setImpl(new OrderCreateDialog.OrderCreateImpl() {
            @Override
            public void orderDismiss() {
                mPresenter.searchOrder(labelId);
            }
        });
        dialog.show(getSupportFragmentManager(),TAG);
    }

    @OnClick(R2.id.rel_edit)
    public void onEditClick(){
        // The current name becomes the dialog's hint, and a committed non-empty name goes to
        // modifyLabel with this labelId.
        EditLabelDialog dialog = (EditLabelDialog)ARouter.getInstance().build("/order/dialog/label/edit")
                .withString("name",labelName)
                .navigation();
        dialog.setImpl(new EditLabelDialog.EditImpl() {
            @Override
            public void commit(String name) {
                mPresenter.modifyLabel(labelId,name);
            }
        });
        dialog.show(getSupportFragmentManager(),TAG);
    }

    @Override
    public void setResult() {
        // RESULT_OK is what the caller receives when this screen closes after items changed.
        setResult(Activity.RESULT_OK);
    }

    @Override
    public void updateListView() {
        searchAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateLabelName(String labelName) {
        // After a rename, the screen reports OK and keeps the new name so later new items bind to
        // it. It also refreshes the title and posts UpdateOrederLabelModel so subscribers can
        // react.
        setResult(Activity.RESULT_OK);
        this.labelName = labelName;
        mTvTitle.setText("# "+labelName);
         EventBus.getDefault().post(new UpdateOrederLabelModel());
    }
}
