/*
 * Shows a dialog for editing one custom profile field and saves it as part of the user details
 * through SytalinPro. The field is a JSON object whose first key is the field name; the value
 * under that key holds a value and a type, and only the text type gets a prefilled input and a
 * submit button. Saving writes the new value into that field object, puts the object over the
 * matching entry of the user's custom field array and sends the details. Success closes the dialog
 * and reloads the profile screen; failure shows an error and brings the button back.
 */
package com.mellator.sytalin.common.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.databinding.FragmentMoreChildProfileChildAccountUpdateCustomfieldBinding;
import com.sytalin.sdk.Sytalin;
import com.sytalin.sdk.pro.SytalinPro;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreChildProfileChildAccountUpdateCustomFieldFragment extends RootFragment {

    /**
     * Object of the form name to {value, type}, read through its first key; saveCustomField
     * changes its inner object in place.
     */
    private JSONObject customField;
    private SytalinPro.UserDetails userDetails;
    private FragmentMoreChildProfileChildAccountUpdateCustomfieldBinding binding;

    /**
     * true shows the submit button and hides the progress bar, and false does the reverse; only
     * submit_btn is handled.
     */
    private void setSubmitting(Boolean submitting, int resourceId) {
        if (submitting == true) {
            if (resourceId == AppResources.id.submit_btn) {
                binding.progressBarSubmit.setEnabled(false);
                binding.progressBarSubmit.setVisibility(View.INVISIBLE);

                binding.submitBtn.setEnabled(true);
                binding.submitBtn.setVisibility(View.VISIBLE);
            }
        } else{
            if (resourceId == AppResources.id.submit_btn) {
                binding.progressBarSubmit.setEnabled(true);
                binding.progressBarSubmit.setVisibility(View.VISIBLE);

                binding.submitBtn.setEnabled(false);
                binding.submitBtn.setVisibility(View.INVISIBLE);
            }
        }
    }

    private View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == AppResources.id.submit_btn) {
                // The button gives way to the progress bar before saving, so it cannot be tapped
                // again while the save runs.
                setSubmitting(false, AppResources.id.submit_btn);
                saveCustomField(binding.customfield.getText().toString());
            }
        }
    };

    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            binding.tiCustomfield.setErrorEnabled(false);
        }
    };

    private void saveCustomField(String customFieldValue) {
        binding.tiCustomfield.setErrorEnabled(false);

        // The field name is the first key of customField, and each array entry is matched by its
        // own first key.
        String key = customField.keys().next();

        // With no custom field array, the details are sent without the new value.
        if (userDetails.mCustomUserFields != null) {
            try {
                // Example: customField is {Badge: {type: text, value: A1}} and the input is B2.
                // The array entry whose first key is Badge is replaced by customField, which is
                // now {Badge: {type: text, value: B2}}. The loop does not stop at a match, so
                // every entry with that name is replaced.
                for (int i = 0; i < userDetails.mCustomUserFields.length(); i++) {
                    String nkey = userDetails.mCustomUserFields.getJSONObject(i).keys().next();
                    if (nkey.equals(key)) {
                        JSONObject nkeyObject = customField.getJSONObject(nkey);
                        nkeyObject.put("value", customFieldValue);

                        customField.put(nkey, nkeyObject);
                        userDetails.mCustomUserFields.put(i, customField);
                    }
                }
            } catch (JSONException e) {
                // A JSON error is only logged; the details are still sent, possibly without the
                // new value.
                Log.e("UpdateCustomFieldFrag", e.getMessage() + "\n" + Log.getStackTraceString(e));
            }
        }

        SytalinPro.setUserDetails(getActivity(), userDetails).done(new DoneCallback<Void>() {
            @Override
            public void onDone(Void aVoid) {
                // Nothing happens if the fragment has left its activity before the reply arrives.
                if (getActivity() == null) {
                    return;
                }
                Sytalin.addAnalytics(getActivity().getApplicationContext(), "profile.info.changed", new JSONObject());
                dismiss();

                FragmentManager fm = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                // After the dialog closes, the main content is replaced with a new profile screen
                // so that it shows the saved value.
                ft.replace(AppResources.id.content_mainactivty, new MoreChildProfileFragment().newInstance(false, null));
                ft.commit();
            }
        }).fail(new FailCallback<Sytalin.Error>() {
            @Override
            public void onFail(Sytalin.Error error) {
                if (getActivity() == null) {
                    return;
                }
                setErrorDialog(error.getMessage(getActivity()));
                // The button returns so the user can retry with the entered text still in place.
                setSubmitting(true, AppResources.id.submit_btn);
            }
        });
    }

    /***********************************************************************************************
     * Public Methods
     **********************************************************************************************/

    public MoreChildProfileChildAccountUpdateCustomFieldFragment newInstance(SytalinPro.UserDetails userDetails, JSONObject customField) {
        MoreChildProfileChildAccountUpdateCustomFieldFragment frag = new MoreChildProfileChildAccountUpdateCustomFieldFragment();
        frag.setParams(userDetails, customField);

        frag.setStyle(DialogFragment.STYLE_NORMAL, AppResources.style.Theme_CustomTheme);
        return frag;
    }

    /***********************************************************************************************
     * Lifecycle Methods
     **********************************************************************************************/

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMoreChildProfileChildAccountUpdateCustomfieldBinding.inflate(inflater, container, false);
        final LinearLayout root = binding.getRoot();

        // newInstance keeps the custom field only in a field, which a recreated dialog lacks, so it
        // closes itself.
        if (customField == null) {
            dismiss();
            return root;
        }

        String     key   = customField.keys().next();
        JSONObject cfield;
        // With these empty defaults, a missing or malformed value or type leaves ctype as an empty
        // string, which hides the submit button below.
        String     cvalue = "";
        String     ctype  = "";

        try {
            cfield = customField.getJSONObject(key);
            cvalue = cfield.getString("value");
            ctype =  cfield.getString("type");
        } catch (JSONException e) {
            Log.e("UpdateCustomFieldFrag", e.getMessage() + "\n" + Log.getStackTraceString(e));
        }

        binding.toolbarChooseGeneric.actionCloseSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Only text fields can be edited: they get the trimmed value and the field name as the
        // title. Any other type hides the submit button and leaves the title unset.
        if (ctype.equals("text")) {
            binding.customfield.setText(cvalue.trim());
            binding.toolbarChooseGeneric.toolbarOverlayTitle.setText(key);
            binding.submitBtn.setVisibility(View.VISIBLE);
        } else {
            binding.submitBtn.setVisibility(View.GONE);
        }

        binding.submitBtn.setOnClickListener(submitClickListener);
        binding.customfield.setOnFocusChangeListener(focusListener);

        return root;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /***********************************************************************************************
     * Params
     **********************************************************************************************/

    public void setParams(SytalinPro.UserDetails userDetails, JSONObject customField) {
        // Both references are kept as given, and saveCustomField changes them in place.
        this.userDetails = userDetails;
        this.customField = customField;
    }
}
