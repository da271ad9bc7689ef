/*
 * Shows one image in a dialog, loaded with Glide, and closes when the image is tapped. newInstance
 * stores the image address in the arguments under "uri", and initView reads it back after the view
 * has been bound.
 */
package com.raldaren.module_common.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.raldaren.module_basic.mvpbase.BaseDialogFragment;
import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.util.GlideUtil;
import com.raldaren.yhxlapp.R;

public class ImageDialog extends BaseDialogFragment {

    @BindView(R.id.img_view)
    ImageView mImageView;

    public static ImageDialog newInstance(String uri){
        ImageDialog imageDialog = new ImageDialog();

        Bundle bundle = new Bundle();
        bundle.putString("uri",uri);
        imageDialog.setArguments(bundle);
        return imageDialog;
    }

    @Override
    protected void initView() {
        // If the dialog was built without arguments, for example with the plain constructor
        // instead of newInstance, an empty string goes to the loader.
        String uri = "";
        if (getArguments() != null){
            uri = getArguments().getString("uri");
        }
        GlideUtil.load(mContext,uri,mImageView);
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return com.raldaren.module_common.R.layout.dialog_image;
    }

    @Override
    protected ExBasePresenter createPresenter() {
        return null;
    }


}
