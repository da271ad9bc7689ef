/*
 * Collects a feedback text and up to three images, and hands them to SuggestPresenterImpl. Images
 * are picked with the TakePhoto library; its result arrives in takeSuccess, whose path goes to the
 * presenter for upload. updateIconPath, part of the view contract, then inserts a path into the
 * presenter's image list shown in a horizontal row, where an empty string is the add-image cell.
 * The commit button's style follows whether the text box is empty. Lifecycle, activity-result and
 * permission callbacks are forwarded to TakePhoto so its picker and permission flow can complete.
 */
package com.raldaren.module_mine.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_basic.BaseAdapterImpl;
import com.raldaren.module_common.base.MyBaseActivity;
import com.raldaren.module_common.dialog.ImageDialog;
import com.raldaren.module_mine.R;
import com.raldaren.module_mine.R2;
import com.raldaren.module_mine.feedback.adapter.SuggestAdapter;
import com.raldaren.module_mine.feedback.adapter.SuggestTypeAdapter;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

@Route(path = "/mine/activity/suggestcommit")
public class SuggestActivity extends MyBaseActivity<SuggestContract.SuggestView, SuggestContract.SuggestPresenter> implements SuggestContract.SuggestView, TakePhoto.TakeResultListener, InvokeListener {

    @BindView(R2.id.qmui_top_bar)
    QMUITopBar mTopBar;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.recycler_type)
    RecyclerView mRecyclerType;
    @BindView(R2.id.edit_suggest)
    EditText mEditSuggest;
    @BindView(R2.id.tv_commit)
    TextView mTextCommit;
    SuggestAdapter suggestAdapter;
    SuggestTypeAdapter typeAdapter;
    /**
     * Follows the watcher's emptiness test on the raw text; onCommit makes its own trimmed check.
     */
    private boolean isCanCommit=false;
    private TakePhoto takePhoto;
    private InvokeParam invokeParam;

    @Override
    protected SuggestContract.SuggestPresenter createPresenter() {
        return new SuggestPresenterImpl();
    }

    @Override
    protected Boolean isDark() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_suggest_commit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TakePhoto receives onCreate before initView. This call also creates the takePhoto field
        // that the image click handler uses directly.
        getTakePhoto().onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        mTopBar.setTitle("意见反馈");
        mTopBar.setBackgroundAlpha(0);
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        suggestAdapter=new SuggestAdapter(mContext, R.layout.item_image, mPresenter.getImageList(), new BaseAdapterImpl() {
            @Override
            public void footShow() {

            }

            @Override
            public void ItemClick(int position) {
                // An empty string marks the add-image cell, so tapping it opens the gallery. Any
                // other entry is an image path and is previewed in ImageDialog.
                if (TextUtils.isEmpty(mPresenter.getImageList().get(position))){
                    takePhoto.onPickFromGallery();
                }else {
                    ImageDialog.newInstance(mPresenter.getImageList().get(position)).show(getSupportFragmentManager(),TAG);
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        mRecyclerView.setAdapter(suggestAdapter);
        typeAdapter=new SuggestTypeAdapter(mContext, R.layout.item_suggest_type, mPresenter.getTypeList());
        // Feedback types are laid out four per row.
        mRecyclerType.setLayoutManager(new GridLayoutManager(mContext,4));
        mRecyclerType.setAdapter(typeAdapter);
        mEditSuggest.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The raw text is tested, so input of only spaces still gets the active style.
                if (TextUtils.isEmpty(s.toString())){
                    mTextCommit.setTextColor(ContextCompat.getColor(mContext,R.color._989898));
                    mTextCommit.setBackgroundResource(R.drawable.login_bg_gray);
                    isCanCommit=false;
                }else {
                    mTextCommit.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                    mTextCommit.setBackgroundResource(R.drawable.login_bg);
                    isCanCommit=true;
                }
            }
        });
    }

    @Override
    public void takeSuccess(TResult result) {
        // The picked image's original file path is uploaded; the list changes only later, through
        // updateIconPath.
        final String path=  result.getImage().getOriginalPath();
        mPresenter.upLoadFile(path);
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    public void updateIconPath(String path) {
        // The new path goes just before the last entry, the add-image cell. For example, [a, ""]
        // becomes [a, b, ""], and position 1 is notified as inserted.
        mPresenter.getImageList().add(mPresenter.getImageList().size()-1,path);
        suggestAdapter.notifyItemInserted(mPresenter.getImageList().size()-2);
        //多了一个默认添加的item
        if (mPresenter.getImageList().size()>=4)
        {
            // This is reached with three images plus the add cell. Dropping the empty entry stops
            // further picks, e.g. [a, b, c, ""] becomes [a, b, c], and the whole row is redrawn.
            mPresenter.getImageList().remove("");
            suggestAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // While permission is still pending (WAIT), the request is kept so that
        // onRequestPermissionsResult can resume it once the user answers.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded first so TakePhoto can read the picker's result and report it through
        // takeSuccess, takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Uses the invokeParam saved in invoke for the request that was waiting on permission.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Created once and wrapped by TakePhotoInvocationHandler with this activity as
            // InvokeListener, so TakePhoto calls pass through invoke for the permission check.
            // Results come back to this activity as the TakeResultListener.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @OnClick(R2.id.tv_commit)
    public void onCommit(){

        // The trimmed text is checked, so input of only spaces sends nothing even though the
        // button looked active.
        if (TextUtils.isEmpty(mEditSuggest.getText().toString().trim()))
          return;
        mPresenter.feedBack(mEditSuggest.getText().toString().trim());
    }
}
