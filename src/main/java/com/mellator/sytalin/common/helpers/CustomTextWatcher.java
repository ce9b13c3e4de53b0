/*
 * Clears the error on one TextInputLayout as soon as its text is about to change, so a validation
 * message disappears once editing starts.
 */
package com.mellator.sytalin.common.helpers;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

public class CustomTextWatcher implements TextWatcher
{
    private TextInputLayout mfullnameLayout;
    private int mEditTextId;


    public CustomTextWatcher(TextInputLayout mfullnameLayout, int editTextId)
    {
        this.mfullnameLayout = mfullnameLayout;
        mEditTextId = editTextId;
    }

    @Override
    public void afterTextChanged(Editable s)
    {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
        // Runs before every change, including programmatic setText calls, so filling the field
        // from code also clears the error.
        mfullnameLayout.setErrorEnabled(false);
        mfullnameLayout.setError("");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {

    }
}
