/*
 * A RelativeLayout that inflates an edit text and a clear icon from R.layout.clear_edittext. Call
 * init once after construction. It makes the icon clear the text, shows the icon only while there
 * is text, and returns the inner EditText so the caller can configure it.
 */
package com.raldaren.module_common.View;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.raldaren.module_common.R;

public class ClearEditText extends RelativeLayout {

     EditText mEditText;
     ImageView mImageClear;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater layoutInflater
                = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflating with this as root attaches the children, so the findViewById calls below can
        // find them.
        layoutInflater.inflate(R.layout.clear_edittext, this);
        mEditText = findViewById(R.id.edit_text);
        mImageClear = findViewById(R.id.image_clear);
    }


    public void setImage(int image){
        mImageClear.setImageResource(image);
    }

    /**
     * Until this runs, the icon has no click action and keeps the visibility set in the layout;
     * each call adds another text watcher.
     */
    public EditText init(){
        mImageClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mEditText.setText("");
            }
        });

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // TextUtils.isEmpty is true for null or zero-length text, so deleting the last
                // character hides the icon.
                if (TextUtils.isEmpty(editable)){
                    mImageClear.setVisibility(GONE);
                }else {
                    mImageClear.setVisibility(VISIBLE);
                }
            }
        });
        return mEditText;
    }
}
