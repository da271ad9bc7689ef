/*
 * A search box built from R.layout.search_view with an edit text, a clear icon, a search icon and
 * a container. init wires the clear behavior, then sends the trimmed query to the given callback
 * when the search icon is tapped or the keyboard's search action fires. It returns the EditText;
 * the callback must be non-null, because both handlers call it without a check.
 */
package com.raldaren.module_common.View;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldaren.module_common.R;

public class SearchView extends RelativeLayout {

     EditText mEditText;
     ImageView mImageClear;
     ImageView mImageSearch;
     LinearLayout mLinContent;
    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater layoutInflater
                = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        layoutInflater.inflate(R.layout.search_view, this);
        mEditText = findViewById(R.id.edit_text);
        mImageClear = findViewById(R.id.image_clear);
        mImageSearch = findViewById(R.id.image_search);
        mLinContent = findViewById(R.id.lin_content);
    }

    /**
     * Unlike View.setBackground, this takes a resource id and applies it to the inner container,
     * not to this view.
     */
    public void setBackground(int res){
        mLinContent.setBackgroundResource(res);
    }

    /**
     * The listeners set here capture searchImpl; calling init again replaces the click and editor
     * listeners but adds another text watcher.
     */
    public EditText init(onSearchClickImpl searchImpl){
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
                if (TextUtils.isEmpty(editable)){
                    mImageClear.setVisibility(GONE);
                }else {
                    mImageClear.setVisibility(VISIBLE);
                }
            }
        });

        mImageSearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Surrounding whitespace is trimmed, so a query of only spaces reaches the
                // callback as an empty string.
                searchImpl.onSearch(mEditText.getText().toString().trim());
            }
        });

        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only IME_ACTION_SEARCH triggers a search. Returning false leaves the action
                // unconsumed, so the default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    searchImpl.onSearch(mEditText.getText().toString().trim());
                }
                return false;
            }
        });
        return mEditText;
    }

    /**
     * Receives the trimmed query from either the search icon or the keyboard action.
     */
    public interface onSearchClickImpl {
        void onSearch(String name);
    }
}
