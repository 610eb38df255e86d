package com.zalvitec.kissmarrykillnext.view.custom;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher for search fields: subclasses override onTextChanged only.
 */
public abstract class SearchTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
