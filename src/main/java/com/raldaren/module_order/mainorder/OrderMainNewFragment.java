/*
 * Shows a to-do screen with five stacked sections of items inside one NestedScrollView, plus a
 * TabLayout that follows the scroll position and a right-hand drawer for sort order and label
 * filters. The five item lists belong to the presenter, and each one is wrapped by its own
 * OrderItemAdapter. Completing or deleting an item moves its bean between those lists here,
 * without a reload, and the matching adapters are notified. After any change, updateScroolHight
 * measures each section once layout has run, and updateTabLayout redraws the tabs. Those measured
 * heights are the cumulative offsets that both the scroll listener and the tab listener use.
 * Shared flags carry state between callbacks: iscanScroll between the two listeners, delModel
 * between the delete dialogs and itemClosed, and showIndex between the overlay checks and
 * onBgClick.
 */
package com.raldaren.module_order.mainorder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.raldaren.module_basic.BaseAdapterImpl;
import com.raldaren.module_basic.util.GlideUtil;
import com.raldaren.module_basic.util.ScreenUtil;
import com.raldaren.module_basic.util.SharedPreferencesUtil;
import com.raldaren.module_common.base.MyBaseFragment;
import com.raldaren.module_common.interfaces.DialogCallBack;
import com.raldaren.module_common.interfaces.DialogSelectCallBack;
import com.raldaren.module_common.main.MainActivity;
import com.raldaren.module_common.model.OrderAddEvent;
import com.raldaren.module_common.model.OrderDelEvent;
import com.raldaren.module_common.util.DateUtil;
import com.raldaren.module_common.util.OptionsCompatUtil;
import com.raldaren.module_common.util.SoundPoolUtil;
import com.raldaren.module_order.R;
import com.raldaren.module_order.R2;
import com.raldaren.module_order.mainorder.adapter.OrderItemAdapter;
import com.raldaren.module_order.mainorder.adapter.OrderMenuAdapter;
import com.raldaren.module_order.mainorder.model.OrderItemBean;
import com.raldaren.module_order.mainorder.model.OrderLabel;
import com.raldaren.module_order.mainorder.model.OrderMenuModel;
import com.raldaren.module_order.mainorder.model.OrderTabModel;
import com.raldaren.module_order.mainorder.model.UpdateOrederLabelModel;
import com.raldaren.module_order.mainorder.order_create.OrderCreateDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with ARouter under this path and implements the view contract, so the presenter
 * drives it through updateItem, updateLabel, setLabel, updateDelItem and netWorkError.
 */
@Route(path = "/neworder/fragment/main")
public class OrderMainNewFragment extends MyBaseFragment<OrderMainNewContract.OrderMainView, OrderMainNewContract.OrderMainPresenter> implements OrderMainNewContract.OrderMainView {
    @BindView(R2.id.img_bg)
    ImageView mImgBg;
    @BindView(R2.id.tv_search)
    TextView mTvSearch;
    @BindView(R2.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R2.id.order_drawer)
    DrawerLayout mOrderDrawer;
    @BindView(R2.id.recycler_menu)
    RecyclerView mRecyclerMenu;
    @BindView(R2.id.lin_jinri)
    LinearLayout mLinJinri;
    @BindView(R2.id.recycler_jinri)
    RecyclerView mRecyclerJinri;
    @BindView(R2.id.lin_jihua)
    LinearLayout mLinJihua;
    @BindView(R2.id.recycler_jihua)
    RecyclerView mRecyclerJihua;
    @BindView(R2.id.lin_weiwancheng)
    LinearLayout mLinWeiwancheng;
    @BindView(R2.id.recycler_weiwancheng)
    RecyclerView mRecyclerWeiwancheng;
    @BindView(R2.id.lin_yiwancheng)
    LinearLayout mLinYiwancheng;
    @BindView(R2.id.recycler_yiwancheng)
    RecyclerView mRecyclerYiwancheng;
    @BindView(R2.id.lin_huishou)
    LinearLayout mLinHuishou;
    @BindView(R2.id.recycler_huishou)
    RecyclerView mRecyclerHuishou;
    @BindView(R2.id.scroll_view)
    NestedScrollView mScrollView;
    @BindView(R2.id.tv_total)
    TextView mTvTotal;
    @BindView(R2.id.tv_jinri)
    TextView mTvJinri;
    @BindView(R2.id.tv_jihua)
    TextView mTvJihua;
    @BindView(R2.id.tv_weiwancheng)
    TextView mTvWeiwancheng;
    @BindView(R2.id.tv_yiwancheng)
    TextView mTvYiwancheng;
    @BindView(R2.id.tv_huishou)
    TextView mTvHuishou;
    @BindView(R2.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R2.id.action_button)
    ImageView mActionButton;
    @BindView(R2.id.view_foot)
    View mViewFoot;
    @BindView(R2.id.rel_bg)
    RelativeLayout mRelBg;

    OrderMenuAdapter orderMenuAdapter;
    /**
     * All five adapters share one Impl callback, and each is built over the presenter's list
     * object. Any add or remove done through the presenter getters must therefore be followed by a
     * matching notify call on the same adapter.
     */
    OrderItemAdapter jinriAdapter, jihuaAdapter, weiwanchengAdapter, yiwanchengAdapter, huishouAdapter;//事项列表

    /**
     * Holds the five tabs in a fixed order, and that index is the tab position. Indices 0 to 4
     * line up with the sections jinri, jihua, weiwancheng, yiwancheng and huishou.
     * updateScroolHight and the tab listener rely on this order.
     */
    ArrayList<OrderTabModel> tabList = new ArrayList<>();
    /**
     * menuModelList is what the drawer shows: the sort entries from menuShijianlList come first,
     * then the label entries from menuTypelList. ItemClick uses this order to tell the two groups
     * apart by position.
     */
    List<OrderMenuModel> menuModelList = new ArrayList<>(), menuShijianlList = new ArrayList<>(), menuTypelList = new ArrayList<>();//侧滑列表
    /**
     * Pixel height of each section plus 20 dp. The values are written later by posted runnables,
     * so they lag one layout pass behind the data. A value of 0 means the section is hidden or has
     * not been measured yet.
     */
    int jinriHeight = 0, jihuaHeight = 0, weiwanchengHeight = 0, yiwanchengHeight = 0, huishouHeight = 0;
    /**
     * Set to false while code selects a tab itself, so onTabSelected only recolours and does not
     * smooth-scroll back to the tab's section.
     */
    boolean iscanScroll = true;
    /**
     * Carries the choice from a delete dialog to itemClosed. 0 means do nothing, and 1, 2 and 3
     * have the meanings listed above updateDelItem. It is reset to 0 after each use.
     */
    int delModel = 0;
    /**
     * Step counter for the overlay images, advanced by onBgClick. updateShowFirstRepeat sets it to
     * -1 so that the next tap lands on case 0.
     */
    int showIndex = 0;
    boolean isFirstRepeat = false;

    /**
     * Reloads all item lists each time the fragment becomes visible, using the sort currently
     * selected in the drawer ("1" if none is selected).
     */
    @Override
    protected void onFragmentVisible() {
        mPresenter.itemList(getCheckSort());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy. The updateOrderLabel subscriber receives events
        // only between the two calls.
        EventBus.getDefault().register(this);

        // The tabs are built once here in their positional order. updateTabLayout compares this
        // list's size with the TabLayout's tab count to decide whether to rebuild or only restyle.
        tabList.add(new OrderTabModel("今日事项", false, true));
        tabList.add(new OrderTabModel("事项计划", false, true));
        tabList.add(new OrderTabModel("未完成", true, false));
        tabList.add(new OrderTabModel("已完成", false, false));
        tabList.add(new OrderTabModel("回收站", false, false));
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        SoundPoolUtil.soundCancel();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_neworder;
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void initView() {
        ((MainActivity) getActivity()).setWhitBgGone();

        // While the "isOrderFirst" preference is true (its default), the overlay starts on the
        // first image and the action button is hidden. onBgClick steps through the remaining
        // images.
        if (SharedPreferencesUtil.getInstance(mContext).getBoolean("isOrderFirst", true)) {
            mRelBg.setVisibility(View.VISIBLE);
            mActionButton.setVisibility(View.GONE);
            GlideUtil.load(mContext, R.mipmap.order_bg_1, mImgBg);
        }

        // The spinner is shown before any data arrives. It is cleared only by updateItem() or
        // netWorkError.
        mSwipeRefresh.setRefreshing(true);
        isFirstRepeat = SharedPreferencesUtil.getInstance(mContext).getBoolean("isOrderFirstRepeat", true);
        mOrderDrawer.setScrimColor(Color.TRANSPARENT);
        // Pull-to-refresh reloads both the labels and the items, using the current sort.
        mSwipeRefresh.setOnRefreshListener(() -> {
            mPresenter.getOrderLabList();
            mPresenter.itemList(getCheckSort());
        });

        mTvSearch.setAlpha(0.2f);
        // On the first call the TabLayout has 0 tabs, which differs from tabList's 5, so this
        // builds the tabs and attaches the selection listener.
        updateTabLayout();
        mTvTotal.setText(DateUtil.getDay());

        orderMenuAdapter = new OrderMenuAdapter(mContext, R.layout.order_new_menu, menuModelList, new BaseAdapterImpl() {
            @Override
            public void ItemClick(int parentPosition) {
                // Only entries whose icon is 0 react to a tap; any other entry is ignored.
                if (menuModelList.get(parentPosition).getIcon() ==0){
                    // A position below menuShijianlList.size() is a sort entry, because setLabel
                    // and updateLabel always put those first. Sort choices are single-select: the
                    // other sort entries are cleared, and tapping the already selected one just
                    // reloads.
                    if (parentPosition<menuShijianlList.size()){
                        if (!menuModelList.get(parentPosition).isClick()){
                            clearShijianClick();
                            menuModelList.get(parentPosition).setClick(true);
                        }
                        mPresenter.itemList(getCheckSort());
                    }else {
                        // Label entries are also single-select within their group. Tapping one
                        // closes the drawer and opens the label screen with request code 32.
                        if (!menuModelList.get(parentPosition).isClick()){
                            clearTypeClick();
                            menuModelList.get(parentPosition).setClick(true);
                        }
                        mOrderDrawer.closeDrawer(GravityCompat.END);
                        goOrderLabel(menuModelList.get(parentPosition));

                    }

                    // Refreshes the whole drawer, since clearing one group can change several rows
                    // at once.
                    orderMenuAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void footShow() {

            }

        });

        // One callback object serves all five adapters, so each method decides what to do from the
        // bean's type and fields rather than from which list it came from.
        OrderItemAdapter.Impl impl = new OrderItemAdapter.Impl() {

            @Override
            public void ItemClick(int parentPosition) {
            }

            @Override
            public void footShow() {

            }

            @Override
            public void itemClick(OrderItemBean bean) {
                // An item with non-empty content does not open for editing. It opens a blank
                // create dialog instead, the same as the action button.
                if (!TextUtils.isEmpty(bean.getContent())) {
                    onActionClick();
                    return;
                }
                // Type 5 items open the del route with the whole huishou list and this item's id.
                // Request code 31 makes onActivityResult reload on RESULT_OK.
                if (bean.getType() == 5) {
                    ARouter.getInstance().build("/neworder/activity/del")
                            .withParcelableArrayList("list", mPresenter.getListhuishou())
                            .withLong("id", bean.getId())
                            .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(getActivity()))
                            .navigation(OrderMainNewFragment.this.getActivity(), 31);
                    return;
                }

                // Any other item opens the create dialog pre-filled with the bean, but only if it
                // has a title.
                if (bean.getTitle() != null) {
                    createOrder(bean);
                }
            }

            @Override
            public void boxCheck(OrderItemBean bean) {
                //输入内容时。不改变
                if (!TextUtils.isEmpty(bean.getContent())) {
                    return;
                }
                //回收站 不改变
                if (bean.getType() == 5) {
                    return;
                }
                //循环事项 不改变
                if (bean.getRepeatMode() != null) {
                    // A null repeatMode or "1" passes this check. Any other value, for example
                    // "2", stops the toggle here.
                    if (!TextUtils.equals(bean.getRepeatMode(), "1")) {
                        return;
                    }
                }
                // Only items that pass all three checks are sent to the presenter to toggle
                // completion.
                mPresenter.newClickComplete(bean);
            }

            // Deletion takes two steps. A dialog first sets delModel and asks the adapter to close
            // the swiped row, then the adapter's itemClosed callback sends delModel to the
            // presenter. Cancelling sets delModel to 0, so the row just closes and nothing is
            // sent.
            @Override
            public void itemDel(OrderItemBean bean, OrderItemAdapter adapter) {
                if (!TextUtils.isEmpty(bean.getContent())) {
                    onActionClick();
                    return;
                }
                if (bean.getType() == 5) {
                    return;
                }
                // Repeating items (repeatMode not null and not "1") get their own dialogs and
                // return early. Only type 1 can choose to delete just the current day.
                if (bean.getRepeatMode() != null) {
                    if (!TextUtils.equals(bean.getRepeatMode(), "1")) {
                        if (bean.getType() == 1) {
                            showSingleChoiceDialog(new String[]{"仅删除当日提醒", "删除全部事项", "取消"}, 0, new DialogSelectCallBack() {
                                @Override
                                public void onCommit(int selectIndex) {
                                    // Maps the dialog's choice to delModel: 0 becomes 1, 1 becomes
                                    // 2, and anything else (the third button) becomes 0, which
                                    // means no delete.
                                    if (selectIndex == 0) {
                                        delModel = 1;
                                    } else if (selectIndex == 1) {
                                        delModel = 2;
                                    } else {
                                        delModel = 0;
                                    }
                                    adapter.closeItem(bean.getId());
                                }
                            }, false);
                        } else {
                            showDialog("", "确定删除所有循环事项吗", "取消", "确定", new DialogCallBack() {
                                @Override
                                public void onCancel() {
                                    delModel = 0;
                                    adapter.closeItem(bean.getId());
                                }

                                @Override
                                public void onCommit(Object data) {
                                    // For repeating items outside the type 1 list, confirming
                                    // always deletes the whole series (delModel 2).
                                    delModel = 2;
                                    adapter.closeItem(bean.getId());
                                }

                            }, false);
                        }
                        return;
                    }
                }
                // Items that do not repeat get a plain confirmation, and confirming sends delModel
                // 3.
                showDialog("", "确定删除当前事项吗", "取消", "确定", new DialogCallBack() {
                    @Override
                    public void onCancel() {
                        delModel = 0;
                        adapter.closeItem(bean.getId());
                    }

                    @Override
                    public void onCommit(Object data) {
                        delModel = 3;
                        adapter.closeItem(bean.getId());
                    }

                }, false);
            }

            @Override
            public void itemClosed(OrderItemBean bean) {
                // Sends only when a dialog chose a delete. Resetting to 0 makes a later close of
                // any row, without a dialog, send nothing.
                if (delModel != 0) {
                    mPresenter.newDelete(bean, delModel);
                    delModel = 0;
                }
            }


            @Override
            public void imageCheck(OrderItemBean bean) {
                // Re-measures the sections and the tab offsets after this adapter callback.
                updateScroolHight();
            }
        };

        // The presenter getters return the lists that updateItem and updateDelItem later change in
        // place, so these adapters see those changes once they are notified.
        jinriAdapter = new OrderItemAdapter(mContext, R.layout.item_new_order, mPresenter.getListjinri(), impl);
        jihuaAdapter = new OrderItemAdapter(mContext, R.layout.item_new_order, mPresenter.getListjihua(), impl);
        weiwanchengAdapter = new OrderItemAdapter(mContext, R.layout.item_new_order, mPresenter.getListweiwancheng(), impl);
        yiwanchengAdapter = new OrderItemAdapter(mContext, R.layout.item_new_order, mPresenter.getListyiwancheng(), impl);
        huishouAdapter = new OrderItemAdapter(mContext, R.layout.item_new_order, mPresenter.getListhuishou(), impl);
        mRecyclerJinri.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerJinri.setAdapter(jinriAdapter);
        mRecyclerJihua.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerJihua.setAdapter(jihuaAdapter);
        mRecyclerWeiwancheng.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerWeiwancheng.setAdapter(weiwanchengAdapter);
        mRecyclerYiwancheng.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerYiwancheng.setAdapter(yiwanchengAdapter);
        mRecyclerHuishou.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerHuishou.setAdapter(huishouAdapter);
        mRecyclerMenu.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerMenu.setAdapter(orderMenuAdapter);
        // Only the labels are requested here; items are loaded by onFragmentVisible.
        mPresenter.getOrderLabList();

        // Selects the tab of the section that contains scrollY, using the cumulative heights. For
        // example, with jinri 400, jihua 300, weiwancheng 0 and yiwancheng 500, a scrollY of 350
        // selects tab 0. A scrollY of 750 skips tab 1 (750 ≥ 700) and the empty weiwancheng
        // section, and selects tab 3 (750 < 1200).
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY < jinriHeight) {
                    if (!mTabLayout.getTabAt(0).isSelected()) {
                        // Clearing the flag around select() keeps onTabSelected from calling
                        // smoothScrollTo, which would fight the user's own scroll.
                        iscanScroll = false;
                        mTabLayout.getTabAt(0).select();
                        iscanScroll = true;
                    } else {
                        iscanScroll = true;
                    }


                } else if (scrollY < jinriHeight + jihuaHeight) {
                    if (!mTabLayout.getTabAt(1).isSelected()) {
                        iscanScroll = false;
                        mTabLayout.getTabAt(1).select();
                        iscanScroll = true;
                    } else {
                        iscanScroll = true;
                    }
                } else if (weiwanchengHeight != 0 && scrollY < jinriHeight + jihuaHeight + weiwanchengHeight) {
                    if (!mTabLayout.getTabAt(2).isSelected()) {
                        iscanScroll = false;
                        mTabLayout.getTabAt(2).select();
                        iscanScroll = true;
                    } else {
                        iscanScroll = true;
                    }
                } else if (yiwanchengHeight != 0 && scrollY < jinriHeight + jihuaHeight + weiwanchengHeight + yiwanchengHeight) {
                    if (!mTabLayout.getTabAt(3).isSelected()) {
                        iscanScroll = false;
                        mTabLayout.getTabAt(3).select();
                        iscanScroll = true;
                    } else {
                        iscanScroll = true;
                    }
                } else if (huishouHeight != 0 && scrollY < jinriHeight + jihuaHeight + weiwanchengHeight + yiwanchengHeight + huishouHeight) {
                    if (!mTabLayout.getTabAt(4).isSelected()) {
                        iscanScroll = false;
                        mTabLayout.getTabAt(4).select();
                        iscanScroll = true;
                    } else {
                        iscanScroll = true;
                    }
                } else {
                    iscanScroll = true;
                }

                // Compares the bottom of the last child with the bottom of the viewport to detect
                // that the view has reached its end, and sets the flag again in that case.
                if (mScrollView.getChildAt(mScrollView.getChildCount() - 1).getBottom() == (mScrollView.getHeight() + mScrollView.getScrollY())) {
                    iscanScroll = true;
                }
            }
        });

    }

    /**
     * Has two modes. If the tab count already equals tabList's size, it only restyles the existing
     * custom views. Otherwise it builds the tabs and their listener. The flag stays false
     * throughout, so selection changes made here never trigger scrolling.
     */
    private void updateTabLayout() {
        iscanScroll = false;
        if (tabList.size() == mTabLayout.getTabCount()) {
            for (OrderTabModel tabModel : tabList) {
                int pos = tabList.indexOf(tabModel);
                View view = mTabLayout.getTabAt(pos).getCustomView();
                TextView tv = view.findViewById(R.id.tv_title);
                View viewnew = view.findViewById(R.id.view_new);
                tv.setText(tabModel.getTitle());

                // Tabs that can be clicked are coloured _00A9FF when selected and _282828
                // otherwise. Tabs that cannot be clicked are always _C3C3C3.
                if (tabModel.isHasClick()) {
                    if (mTabLayout.getTabAt(pos).isSelected()) {
                        tv.setTextColor(ContextCompat.getColor(mContext, R.color._00A9FF));
                    } else {
                        tv.setTextColor(ContextCompat.getColor(mContext, R.color._282828));
                    }
                } else {
                    tv.setTextColor(ContextCompat.getColor(mContext, R.color._C3C3C3));
                }

                // The marker view is shown only when the tab is both flagged new and clickable.
                if (tabModel.isHasNew() && tabModel.isHasClick()) {
                    viewnew.setVisibility(View.VISIBLE);
                } else {
                    viewnew.setVisibility(View.GONE);
                }
            }
        } else {
            // Build path: the tabs are replaced, and a listener is added that maps a tab position
            // to its section's scroll offset.
            mTabLayout.removeAllTabs();
            mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Tabs that cannot be clicked neither change colour nor scroll when selected.
                    if (tabList.get(tab.getPosition()).isHasClick()) {
                        TextView tv = (TextView) tab.getCustomView().findViewById(R.id.tv_title);
                        tv.setTextColor(ContextCompat.getColor(mContext, R.color._00A9FF));
                    }

                    // The scroll target is the sum of the heights of all sections above the tab's
                    // section. For example, tab 3 with jinri 400, jihua 300 and weiwancheng 0
                    // scrolls to 700.
                    if (iscanScroll && tabList.get(tab.getPosition()).isHasClick()) {

                        switch (tab.getPosition()) {
                            case 0:
                                mScrollView.smoothScrollTo(0, 0);

                                break;
                            case 1:
                                mScrollView.smoothScrollTo(0, jinriHeight);
                                break;
                            case 2:
                                mScrollView.smoothScrollTo(0, jinriHeight + jihuaHeight);
                                break;
                            case 3:
                                mScrollView.smoothScrollTo(0, jinriHeight + jihuaHeight + weiwanchengHeight);
                                break;
                            case 4:
                                mScrollView.smoothScrollTo(0, jinriHeight + jihuaHeight + weiwanchengHeight + yiwanchengHeight);
                                break;
                        }
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    // Resets the title to the unselected colour, and only for clickable tabs,
                    // matching the rule in onTabSelected.
                    if (tabList.get(tab.getPosition()).isHasClick()) {
                        TextView tv = (TextView) tab.getCustomView().findViewById(R.id.tv_title);
                        tv.setTextColor(ContextCompat.getColor(mContext, R.color._282828));
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {


                }
            });

            // Each tab gets an inflated tab_item_view. Later restyling finds tv_title and view_new
            // inside it, so both ids must exist in that layout.
            for (OrderTabModel tabModel : tabList) {
                TabLayout.Tab tab = mTabLayout.newTab();
                View view = View.inflate(mContext, R.layout.tab_item_view, null);
                TextView tv = view.findViewById(R.id.tv_title);
                View viewnew = view.findViewById(R.id.view_new);
                tv.setText(tabModel.getTitle());
                if (tabModel.isHasClick()) {
                    tv.setTextColor(ContextCompat.getColor(mContext, R.color._282828));
                } else {
                    tv.setTextColor(ContextCompat.getColor(mContext, R.color._C3C3C3));
                }
                if (tabModel.isHasNew() && tabModel.isHasClick()) {
                    viewnew.setVisibility(View.VISIBLE);
                } else {
                    viewnew.setVisibility(View.GONE);
                }
                tab.setCustomView(view);
                mTabLayout.addTab(tab);

            }
        }
        iscanScroll = true;
    }


    /**
     * Returns the id of the last selected sort entry. It returns "1" when none is selected, or
     * when the list is still empty because setLabel has not run yet.
     */
    private String getCheckSort() {
        String sort = "1";
        for (OrderMenuModel model : menuShijianlList) {
            if (model.isClick()) {
                sort = model.getId();
            }
        }
        return sort;
    }

    /**
     * Unselects every sort entry before a new one is selected, which keeps the sort choice
     * single-select.
     */
    private void clearShijianClick() {
        for (OrderMenuModel model : menuShijianlList) {
            model.setClick(false);
        }
    }

    /**
     * Unselects every label entry before a new one is selected.
     */
    private void clearTypeClick() {
        for (OrderMenuModel model : menuTypelList) {
            model.setClick(false);
        }
    }

    /**
     * Called after a full list load. It refreshes every adapter and the two fixed headers, stops
     * the spinner and re-measures. The tab restyle waits 200 ms so the measurements posted by
     * updateScroolHight have normally run first.
     */
    @Override
    public void updateItem() {
        jinriAdapter.notifyDataSetChanged();
        jihuaAdapter.notifyDataSetChanged();
        weiwanchengAdapter.notifyDataSetChanged();
        yiwanchengAdapter.notifyDataSetChanged();
        huishouAdapter.notifyDataSetChanged();
        mTvJinri.setText("今日事项（" + getJinriCount() + "）");
        mTvJihua.setText("事项计划（" + getJihuaCount() + "）");
        mSwipeRefresh.setRefreshing(false);
        updateScroolHight();

        mLinJihua.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateTabLayout();
            }
        }, 200);
        // Checked after every load, so the overlay for repeating items can appear as soon as such
        // an item exists.
        updateShowFirstRepeat();
    }

    @SuppressLint("RestrictedApi")
    private void updateShowFirstRepeat() {

        // Looks at four lists (huishou is left out). If any bean has a repeatMode that is not null
        // and not "1", showIndex becomes -1 and the overlay shows order_bg_4. The next tap then
        // lands on case 0 in onBgClick, which stores false in "isOrderFirstRepeat".
        if (isFirstRepeat) {
            ArrayList<OrderItemBean> list = new ArrayList<>();
            list.addAll(mPresenter.getListjinri());
            list.addAll(mPresenter.getListjihua());
            list.addAll(mPresenter.getListweiwancheng());
            list.addAll(mPresenter.getListyiwancheng());

            for (OrderItemBean bean : list) {
                if (bean.getRepeatMode() != null) {
                    if (!TextUtils.equals("1", bean.getRepeatMode())) {
                        showIndex = -1;
                    }
                }
            }

            if (showIndex == -1) {
                mRelBg.setVisibility(View.VISIBLE);
                mActionButton.setVisibility(View.GONE);
                GlideUtil.load(mContext, R.mipmap.order_bg_4, mImgBg);
            }
        }
    }

    /**
     * The presenter may keep a placeholder item in an empty list. A list that holds only that
     * placeholder counts as 0. For example, [placeholder] gives 0 and [item] gives 1.
     */
    private int getJinriCount() {
        if (mPresenter.getListjinri().size() == 1) {
            if (mPresenter.getListjinri().contains(mPresenter.getDefjinriItem())) {
                return 0;
            }
        }
        return mPresenter.getListjinri().size();
    }

    /**
     * Same placeholder rule as getJinriCount, applied to the jihua list.
     */
    private int getJihuaCount() {
        if (mPresenter.getListjihua().size() == 1) {
            if (mPresenter.getListjihua().contains(mPresenter.getDefjihuaItem())) {
                return 0;
            }
        }
        return mPresenter.getListjihua().size();
    }

    //更新滚动高度
    private void updateScroolHight() {
        // Sets the header counts first, because they can change the header height that is measured
        // below.
        mTvJinri.setText("今日事项（" + getJinriCount() + "）");
        mTvJihua.setText("事项计划（" + getJihuaCount() + "）");

        // post() runs after the pending layout pass, so getHeight() reflects the new content.
        // Until then the old height stays in the field. Every section adds the same 20 dp, so the
        // cumulative offsets stay consistent.
        mLinJinri.post(new Runnable() {
            @Override
            public void run() {
                jinriHeight = mLinJinri.getHeight() + ScreenUtil.dip2px(mContext, 20);
            }
        });
        mLinJihua.post(new Runnable() {
            @Override
            public void run() {
                jihuaHeight = mLinJihua.getHeight() + ScreenUtil.dip2px(mContext, 20);
            }
        });

        // Tabs 2 to 4 can be clicked only while their list is non-empty. A hidden section's height
        // is set to 0 at once rather than posted, so the scroll listener skips it straight away.
        // Tabs 0 and 1 are never changed here.
        if (mPresenter.getListweiwancheng().size() > 0) {
            tabList.get(2).setHasClick(true);
            mLinWeiwancheng.post(new Runnable() {
                @Override
                public void run() {
                    weiwanchengHeight = mLinWeiwancheng.getHeight() + ScreenUtil.dip2px(mContext, 20);
                }
            });
            mLinWeiwancheng.setVisibility(View.VISIBLE);
            mTvWeiwancheng.setText("未完成（" + mPresenter.getListweiwancheng().size() + "）");
        } else {
            tabList.get(2).setHasClick(false);
            weiwanchengHeight = 0;
            mLinWeiwancheng.setVisibility(View.GONE);
        }

        if (mPresenter.getListyiwancheng().size() > 0) {
            tabList.get(3).setHasClick(true);
            mLinYiwancheng.post(new Runnable() {
                @Override
                public void run() {
                    yiwanchengHeight = mLinYiwancheng.getHeight() + ScreenUtil.dip2px(mContext, 20);
                }
            });
            mLinYiwancheng.setVisibility(View.VISIBLE);
            mTvYiwancheng.setText("已完成（" + mPresenter.getListyiwancheng().size() + "）");
        } else {
            tabList.get(3).setHasClick(false);
            yiwanchengHeight = 0;
            mLinYiwancheng.setVisibility(View.GONE);
        }
        if (mPresenter.getListhuishou().size() > 0) {
            tabList.get(4).setHasClick(true);
            mLinHuishou.post(new Runnable() {
                @Override
                public void run() {
                    huishouHeight = mLinHuishou.getHeight() + ScreenUtil.dip2px(mContext, 20);
                }
            });
            mLinHuishou.setVisibility(View.VISIBLE);
            mTvHuishou.setText("回收站（" + mPresenter.getListhuishou().size() + "）");
        } else {
            tabList.get(4).setHasClick(false);
            huishouHeight = 0;
            mLinHuishou.setVisibility(View.GONE);

        }

        // Sizes the footer after 200 ms. It takes the display height minus the navigation bar, the
        // status bar and 50 dp, then subtracts the height of the last visible section: the first
        // non-zero one of huishou, yiwancheng, weiwancheng and jihua. For example, 2000 − 100 − 60
        // − 150 = 1690, and with huishou 0 and yiwancheng 500 the result is 1190.
        mViewFoot.postDelayed(new Runnable() {
            @Override
            public void run() {
                int height = ScreenUtil.getDisplayHight(mContext) - ScreenUtil.getNavigationBarHeight(mContext) - ScreenUtil.getStatusBarHeight(mContext) - ScreenUtil.dip2px(mContext, 50);
                if (huishouHeight != 0) {
                    height = height - huishouHeight;
                } else if (yiwanchengHeight != 0) {
                    height = height - yiwanchengHeight;
                } else if (weiwanchengHeight != 0) {
                    height = height - weiwanchengHeight;
                } else if (jihuaHeight != 0) {
                    height = height - jihuaHeight;
                }
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
                mViewFoot.setLayoutParams(layoutParams);
            }
        }, 200);
    }

    @Override
    public void netWorkError(String title) {
        // Stops the spinner so a failed refresh does not leave it running, then shows the message.
        mSwipeRefresh.setRefreshing(false);
        showToast(title);
    }

    @Override
    public void updateLabel(List<OrderLabel> orderLabelList) {
        // setLabel rebuilds menuModelList with the sort entries and keeps the selected sort. The
        // labels are then appended after them, which is the order ItemClick depends on.
        setLabel();
        menuTypelList.clear();
        // The label group is rebuilt with a header entry and one entry per label, each prefixed "#
        // ". goOrderLabel removes the '#' again. All of these are created unselected, so any
        // earlier label selection is lost.
        menuTypelList.add(new OrderMenuModel(false, R.mipmap.order_shaixun, "标签筛选"));

        for (OrderLabel label : orderLabelList) {
            menuTypelList.add(new OrderMenuModel(false, label.getId(), "# " + label.getName()));
        }
        // Appended after the sort entries that setLabel has just put back.
        menuModelList.addAll(menuTypelList);
        orderMenuAdapter.notifyDataSetChanged();
    }

    @Override
    public void setLabel() {
        // The current sort is read before clearing, so it survives the rebuild. For example, if
        // "2" was selected, the new "2" entry is created already selected.
        String sort = getCheckSort();
        menuShijianlList.clear();
        menuShijianlList.add(new OrderMenuModel(false, R.mipmap.order_paixu, "事项排序"));
        menuShijianlList.add(new OrderMenuModel("1".equals(sort), "1", "默认"));
        menuShijianlList.add(new OrderMenuModel("2".equals(sort), "2", "时间"));
        menuShijianlList.add(new OrderMenuModel("3".equals(sort), "3", "标签"));
        // Clearing menuModelList also drops any label entries; updateLabel appends them again
        // afterwards.
        menuModelList.clear();
        menuModelList.addAll(menuShijianlList);
        orderMenuAdapter.notifyDataSetChanged();
    }

    /**
     * Applies a completion toggle locally. A bean of type 1, 2 or 3 moves to the front of
     * yiwancheng as type 4. A bean of type 4 goes back to jinri, jihua or weiwancheng depending on
     * its warm time.
     */
    @Override
    public void updateItem(OrderItemBean bean) {
        switch (bean.getType()) {
            case 1://今日
                EventBus.getDefault().post(new OrderDelEvent());
                // The position is read before the removal, so notifyItemRemoved gets the row's old
                // index. When the list becomes empty, the presenter's placeholder is put back so
                // the section shows that item.
                jinriAdapter.notifyItemRemoved(mPresenter.getListjinri().indexOf(bean));
                mPresenter.getListjinri().remove(bean);
                if (mPresenter.getListjinri().size() == 0 && mPresenter.getDefjinriItem() != null) {
                    mPresenter.getListjinri().add(mPresenter.getDefjinriItem());
                    jinriAdapter.notifyItemInserted(mPresenter.getListjinri().indexOf(mPresenter.getDefjinriItem()));
                }

                bean.setType(4);
                mPresenter.getListyiwancheng().add(0, bean);
                // Visibility is updated before notifying, so the yiwancheng section is shown if it
                // was empty.
                updateRecyclerGone();
                yiwanchengAdapter.notifyItemInserted(0);
                break;
            case 2://计划
                EventBus.getDefault().post(new OrderDelEvent());
                jihuaAdapter.notifyItemRemoved(mPresenter.getListjihua().indexOf(bean));
                mPresenter.getListjihua().remove(bean);
                if (mPresenter.getListjihua().size() == 0 && mPresenter.getDefjihuaItem() != null) {
                    mPresenter.getListjihua().add(mPresenter.getDefjihuaItem());
                    jihuaAdapter.notifyItemInserted(mPresenter.getListjihua().indexOf(mPresenter.getDefjihuaItem()));
                }

                bean.setType(4);
                mPresenter.getListyiwancheng().add(0, bean);
                updateRecyclerGone();
                yiwanchengAdapter.notifyItemInserted(0);
                break;
            case 3://未完成
                EventBus.getDefault().post(new OrderDelEvent());
                weiwanchengAdapter.notifyItemRemoved(mPresenter.getListweiwancheng().indexOf(bean));
                mPresenter.getListweiwancheng().remove(bean);
                updateRecyclerGone();
                bean.setType(4);
                mPresenter.getListyiwancheng().add(0, bean);
                updateRecyclerGone();
                yiwanchengAdapter.notifyItemInserted(0);
                break;
            case 4://已完成
                // Un-completing posts OrderAddEvent, while completing posts OrderDelEvent.
                EventBus.getDefault().post(new OrderAddEvent());
                yiwanchengAdapter.notifyItemRemoved(mPresenter.getListyiwancheng().indexOf(bean));
                mPresenter.getListyiwancheng().remove(bean);
                updateRecyclerGone();

                // Both dates go through DateUtil.dateToSring and Integer.parseInt. That string
                // must be numeric, or parseInt throws NumberFormatException, and a larger number
                // is taken as a later day. The same day gives jinri, a later day gives jihua and
                // an earlier day gives weiwancheng.
                if (bean.getWarmTime() != 0) {
                    if (Integer.parseInt(DateUtil.dateToSring(new Date(bean.getWarmTime()))) == Integer.parseInt(DateUtil.dateToSring(new Date()))) {
                        bean.setType(1);
                        mPresenter.getListjinri().add(bean);
                        // When the placeholder is present, it is removed and the whole adapter is
                        // refreshed, because two positions changed.
                        if (mPresenter.getListjinri().contains(mPresenter.getDefjinriItem())) {
                            mPresenter.getListjinri().remove(mPresenter.getDefjinriItem());
                            jinriAdapter.notifyDataSetChanged();
                        } else {
                            jinriAdapter.notifyItemInserted(mPresenter.getListjinri().indexOf(bean));
                        }
                    } else if (Integer.parseInt(DateUtil.dateToSring(new Date(bean.getWarmTime()))) > Integer.parseInt(DateUtil.dateToSring(new Date()))) {
                        bean.setType(2);
                        mPresenter.getListjihua().add(bean);
                        if (mPresenter.getListjihua().contains(mPresenter.getDefjihuaItem())) {
                            mPresenter.getListjihua().remove(mPresenter.getDefjihuaItem());
                            jihuaAdapter.notifyDataSetChanged();
                        } else {
                            jihuaAdapter.notifyItemInserted(mPresenter.getListjihua().indexOf(bean));
                        }
                    } else {
                        bean.setType(3);
                        mPresenter.getListweiwancheng().add(bean);
                        updateRecyclerGone();
                        weiwanchengAdapter.notifyItemInserted(mPresenter.getListweiwancheng().indexOf(bean));
                    }

                } else {
                    // A bean with no warm time (0) always goes back to jihua.
                    bean.setType(2);
                    mPresenter.getListjihua().add(bean);
                    if (mPresenter.getListjihua().contains(mPresenter.getDefjihuaItem())) {
                        mPresenter.getListjihua().remove(mPresenter.getDefjihuaItem());
                        jihuaAdapter.notifyDataSetChanged();
                    } else {
                        jihuaAdapter.notifyItemInserted(mPresenter.getListjihua().indexOf(bean));
                    }
                }
                break;
            case 5://回收站
                break;
        }
        // Re-measures the sections and restyles the tabs, since section visibility and tab
        // clickability may have changed.
        updateScroolHight();
        updateTabLayout();
    }

    /**
     * @param delModelLocal 1=仅删除当日  2=删除全部事项  3=删除当前事项
     */

    @Override
    public void updateDelItem(OrderItemBean bean, int delModelLocal) {
        // Deleting only the current day does not post OrderDelEvent; every other mode does.
        if (delModelLocal != 1) {
            EventBus.getDefault().post(new OrderDelEvent());
        }
        switch (bean.getType()) {
            case 1://今日
                jinriAdapter.notifyItemRemoved(mPresenter.getListjinri().indexOf(bean));
                mPresenter.getListjinri().remove(bean);
                if (mPresenter.getListjinri().size() == 0 && mPresenter.getDefjinriItem() != null) {
                    mPresenter.getListjinri().add(mPresenter.getDefjinriItem());
                    jinriAdapter.notifyItemInserted(mPresenter.getListjinri().indexOf(mPresenter.getDefjinriItem()));
                }
                // Only a type 1 bean with repeatMode "2" deleted with mode 1 escapes huishou.
                // Every other bean is recycled.
                if (!"2".equals(bean.getRepeatMode()) || delModelLocal != 1) {//非每日重复事项或不是仅删除当日
                    bean.setType(5);
                    mPresenter.getListhuishou().add(0, bean);
                    updateRecyclerGone();
                    huishouAdapter.notifyItemInserted(0);

                } else {
                    bean.setType(2);
                    // Adds 24 × 3,600,000 = 86,400,000 ms, which is one day, and puts the bean at
                    // the front of jihua. The jihua placeholder is removed (a no-op if absent),
                    // and a full refresh covers both changes.
                    bean.setWarmTime(bean.getWarmTime() + 24 * 3600000);
                    mPresenter.getListjihua().remove(mPresenter.getDefjihuaItem());
                    mPresenter.getListjihua().add(0, bean);
                    jihuaAdapter.notifyDataSetChanged();
                }
                break;
            case 2://计划
                // Same removal and placeholder rule as the jinri case, then the bean always goes
                // to huishou.
                jihuaAdapter.notifyItemRemoved(mPresenter.getListjihua().indexOf(bean));
                mPresenter.getListjihua().remove(bean);
                if (mPresenter.getListjihua().size() == 0 && mPresenter.getDefjihuaItem() != null) {
                    mPresenter.getListjihua().add(mPresenter.getDefjihuaItem());
                    jihuaAdapter.notifyItemInserted(mPresenter.getListjihua().indexOf(mPresenter.getDefjihuaItem()));
                }
                bean.setType(5);
                mPresenter.getListhuishou().add(0, bean);
                updateRecyclerGone();
                huishouAdapter.notifyItemInserted(0);
                break;
            case 3://未完成
                weiwanchengAdapter.notifyItemRemoved(mPresenter.getListweiwancheng().indexOf(bean));
                mPresenter.getListweiwancheng().remove(bean);
                updateRecyclerGone();
                bean.setType(5);
                mPresenter.getListhuishou().add(0, bean);
                updateRecyclerGone();
                huishouAdapter.notifyItemInserted(0);

                break;
            case 4://已完成
                // Completed items are recycled too. updateRecyclerGone runs both before and after
                // the insert, so the yiwancheng and huishou sections show or hide to match.
                yiwanchengAdapter.notifyItemRemoved(mPresenter.getListyiwancheng().indexOf(bean));
                mPresenter.getListyiwancheng().remove(bean);
                updateRecyclerGone();
                bean.setType(5);
                mPresenter.getListhuishou().add(0, bean);
                updateRecyclerGone();
                huishouAdapter.notifyItemInserted(0);
                break;
            // A bean already in huishou is left where it is; only the re-measure below runs.
            case 5://回收站
                break;
        }
        updateScroolHight();
        updateTabLayout();
    }


    /**
     * Only the last three sections hide when empty. Jinri and jihua stay visible, and can rely on
     * the placeholder instead.
     */
    private void updateRecyclerGone() {
        if (mPresenter.getListweiwancheng().size() == 0) {
            mLinWeiwancheng.setVisibility(View.GONE);
        } else {
            mLinWeiwancheng.setVisibility(View.VISIBLE);
        }
        if (mPresenter.getListyiwancheng().size() == 0) {
            mLinYiwancheng.setVisibility(View.GONE);
        } else {
            mLinYiwancheng.setVisibility(View.VISIBLE);
        }
        if (mPresenter.getListhuishou().size() == 0) {
            mLinHuishou.setVisibility(View.GONE);
        } else {
            mLinHuishou.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected OrderMainNewContract.OrderMainPresenter createPresenter() {
        return new OrderMainNewPresentImp();
    }


    /**
     * Toggles the drawer that opens from the end edge.
     */
    @OnClick(R2.id.img_more)
    public void onMoreClick() {
        if (mOrderDrawer.isDrawerOpen(GravityCompat.END)) {
            mOrderDrawer.closeDrawer(GravityCompat.END);
        } else {
            mOrderDrawer.openDrawer(GravityCompat.END);
        }
    }

    @OnClick(R2.id.tv_total)
    public void onTotalClick() {
        goDateOrder();
    }

    @OnClick(R2.id.tv_search)
    public void onSearch() {
        goSearchOrder();
    }

    /**
     * Also called from the item callbacks for beans with non-empty content, so a blank create
     * dialog opens in both cases.
     */
    @OnClick(R2.id.action_button)
    public void onActionClick() {
        createOrder(null);
    }

    /**
     * Expects ARouter navigation on this route to return an OrderCreateDialog instance; a null or
     * different type fails at setImpl or at the cast. A bean is passed under "orderBean" for
     * editing, and null opens an empty form. Dismissing the dialog reloads both the items and the
     * labels.
     */
    public void createOrder(OrderItemBean bean) {
        OrderCreateDialog dialog;
        if (bean != null) {
            dialog = (OrderCreateDialog) ARouter.getInstance().build("/neworder/dialog/createorder").withParcelable("orderBean", bean).navigation(mContext);
        } else {
            dialog = (OrderCreateDialog) ARouter.getInstance().build("/neworder/dialog/createorder").navigation(mContext);
        }
        dialog.setImpl(new OrderCreateDialog.OrderCreateImpl() {
            @Override
            public void orderDismiss() {
                mPresenter.itemList(getCheckSort());
                mPresenter.getOrderLabList();
            }
        });
        dialog.show(getFragmentManager(), getTag());
    }

    /**
     * Advances the overlay. From the first-run path (showIndex 0), taps go to 1 (order_bg_2), 2
     * (order_bg_3), then 3, which stores false in "isOrderFirst" and hides the overlay. From the
     * repeat path (showIndex -1), one tap gives 0, which stores false in "isOrderFirstRepeat" and
     * hides it.
     */
    @SuppressLint("RestrictedApi")
    @OnClick(R2.id.rel_bg)
    public void onBgClick() {
        showIndex++;
        switch (showIndex) {
            case 0:
                SharedPreferencesUtil.getInstance(mContext).putSP("isOrderFirstRepeat", false);
                isFirstRepeat = false;
                mRelBg.setVisibility(View.GONE);
                mActionButton.setVisibility(View.VISIBLE);
                break;
            case 1:
                GlideUtil.load(mContext, R.mipmap.order_bg_2, mImgBg);
                break;
            case 2:
                GlideUtil.load(mContext, R.mipmap.order_bg_3, mImgBg);
                break;
            default:
                SharedPreferencesUtil.getInstance(mContext).putSP("isOrderFirst", false);
                mRelBg.setVisibility(View.GONE);
                mActionButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Shares request code 31 with search and the huishou screen, so an OK result from any of them
     * reloads the items.
     */
    public void goDateOrder() {
        ARouter.getInstance().build("/order/activity/orderDate")
                .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(getActivity()))
                .navigation(OrderMainNewFragment.this.getActivity(), 31);
    }

    public void goSearchOrder() {
        ARouter.getInstance().build("/order/activity/search")
                .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(getActivity()))
                .navigation(OrderMainNewFragment.this.getActivity(), 31);
    }

    /**
     * Only request code 31 triggers a reload; results for code 32 from the label screen are
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 31) {
                mPresenter.itemList(getCheckSort());
            }
        }
    }

    /**
     * All five adapters write into the same bundle. The null checks cover a call before initView
     * has created them.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (jinriAdapter != null) {
            jinriAdapter.saveStates(outState);
        }
        if (jihuaAdapter != null) {
            jihuaAdapter.saveStates(outState);
        }
        if (weiwanchengAdapter != null) {
            weiwanchengAdapter.saveStates(outState);
        }
        if (yiwanchengAdapter != null) {
            yiwanchengAdapter.saveStates(outState);
        }
        if (huishouAdapter != null) {
            huishouAdapter.saveStates(outState);
        }
    }

    /**
     * Restores in the same adapter order used when saving. Adapters not yet created are skipped.
     */
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (jinriAdapter != null) {
            jinriAdapter.restoreStates(savedInstanceState);
        }
        if (jihuaAdapter != null) {
            jihuaAdapter.restoreStates(savedInstanceState);
        }
        if (weiwanchengAdapter != null) {
            weiwanchengAdapter.restoreStates(savedInstanceState);
        }
        if (yiwanchengAdapter != null) {
            yiwanchengAdapter.restoreStates(savedInstanceState);
        }
        if (huishouAdapter != null) {
            huishouAdapter.restoreStates(savedInstanceState);
        }
    }


    /**
     * Delivered on the main thread. It reloads the labels, then the items with an empty sort
     * string instead of getCheckSort().
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateOrderLabel(UpdateOrederLabelModel model) {
        mPresenter.getOrderLabList();
        mPresenter.itemList("");
    }


    /**
     * Passes the label id and its title with every '#' removed and the ends trimmed, so "# abc"
     * becomes "abc". Request code 32 is not handled in onActivityResult.
     */
    private void goOrderLabel(OrderMenuModel model) {
        ARouter.getInstance().build("/order/activity/label")
                .withString("labelId", model.getId())
                .withString("labelName", model.getTitle().replaceAll("#", "").trim())
                .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(getActivity()))
                .navigation(OrderMainNewFragment.this.getActivity(), 32);
    }


}
