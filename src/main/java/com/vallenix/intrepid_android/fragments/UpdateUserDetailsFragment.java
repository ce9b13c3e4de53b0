/*
 * Shows one of two full-screen dialog forms for editing the signed-in user. Mode 1 changes the
 * password, mode 2 edits first name and surname, and any other mode shows the password layout with
 * only the close button wired. newInstance stores the mode and a UserDetails object on a fresh
 * fragment, and onCreateView reads both to pick the layout and its listeners. A submit runs
 * updatePassword or saveUserDetails, which set the loading state around an asynchronous
 * SytalinChubb call. On success the dialog is dismissed and the content area is replaced with a
 * MoreChildProfileFragment; on failure an alert shows the mapped error.
 */
package com.vallenix.intrepid_android.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.vallenix.intrepid_android.R;
import com.vallenix.intrepid_android.modules.SytalinGlobal;
import com.vallenix.intrepid_android.utils.Utils;
import com.sytalin.sdk.Sytalin;
import com.sytalin.sdk.chubb.SytalinChubb;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

public class UpdateUserDetailsFragment extends RootFragment {

    /**
     * Chooses the form in onCreateView: 1 for password, 2 for names, any other value for the
     * password layout without a submit handler; set only through newInstance.
     */
    int mode;
    /**
     * Edited in place by the name form; mode 2 reads its fields without a null check, so
     * newInstance needs a non-null value for that mode.
     */
    SytalinChubb.UserDetails userDetails;


    private void setUserDetails2(SytalinChubb.UserDetails userDetails){
        this.userDetails = userDetails;
    }

    /**
     * oldPass is sent as typed, while newPass has already matched the confirmation field and
     * passed Utils.isValidPassword in the submit handler.
     */
    private void updatePassword(String oldPass, String newPass){
        setLoading(true);

        SytalinChubb.setUserPassword(getActivity(),oldPass,newPass).done(new DoneCallback<Void>() {
            @Override
            public void onDone(Void object) {
                // The promise can resolve after the fragment has left its activity; returning here
                // avoids dismissing or starting a fragment transaction with no activity.
                if (getActivity() == null) {
                    return;
                }
                setLoading(false);
                dismiss();
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // Replaces whatever sits in R.id.content_main with a profile page built by
                // newInstance(0), so closing the dialog shows a newly created profile screen.
                MoreChildProfileFragment frag_profilePage = new MoreChildProfileFragment();
                frag_profilePage = frag_profilePage.newInstance(0);
                fragmentTransaction.replace(R.id.content_main, frag_profilePage);
                fragmentTransaction.commit();
            }
        }).fail(new FailCallback<Sytalin.Error>() {
            @Override
            public void onFail(Sytalin.Error result) {
                Log.e("Sytalin",result.getMessage(getActivity()));
                setLoading(false);
                // Utils.errorCodeToString turns the SDK error into the alert text; the raw message
                // goes only to the log.
                showAlert(Utils.errorCodeToString(getActivity(),result));
            }
        });
    }



    private void setMode(int mode){
        this.mode = mode;
    }

    private void saveUserDetails(){
        setLoading(true);

        // userDetails is the same object the name form just mutated, so the names typed by the
        // user are what gets sent.
        SytalinChubb.setUserDetails(getActivity(),userDetails).done(new DoneCallback<Void>() {
            @Override
            public void onDone(Void object) {
                // The shared SytalinGlobal copy is updated before the activity check, so it
                // changes even when the fragment has already detached and no navigation follows.
                SytalinGlobal.getInstance().setUserDetails(userDetails);
                if (getActivity() == null) {
                    return;
                }
                setLoading(false);

                dismiss();
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                MoreChildProfileFragment frag_profilePage = new MoreChildProfileFragment();
                frag_profilePage = frag_profilePage.newInstance(0);
                fragmentTransaction.replace(R.id.content_main, frag_profilePage);
                fragmentTransaction.commit();
            }
        }).fail(new FailCallback<Sytalin.Error>() {
            @Override
            public void onFail(Sytalin.Error result) {
                Log.e("Sytalin",result.getMessage(getActivity()));
                setLoading(false);
                showAlert(Utils.errorCodeToString(getActivity(),result));
            }
        });
    }

    /**
     * Works as a factory even though it is an instance method: it ignores this and configures a
     * new fragment, applying STYLE_NORMAL with AppTheme so the dialog uses the app theme rather
     * than a default dialog style.
     */
    public UpdateUserDetailsFragment newInstance(SytalinChubb.UserDetails userDetails, int mode) {
        UpdateUserDetailsFragment f = new UpdateUserDetailsFragment();
        f.setMode(mode);
        f.setUserDetails2(userDetails);
        f.setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View fragmentView;

        if(mode == 1){
            fragmentView = inflater.inflate(R.layout.layout_update_user_password, container, false);

            final EditText oldPassword = (EditText) fragmentView.findViewById(R.id.et_old_password);
            final EditText newPassword = (EditText) fragmentView.findViewById(R.id.et_newpassword);
            final EditText passwordConfirm = (EditText) fragmentView.findViewById(R.id.et_password_confirm);

            Button loginButton = (Button) fragmentView.findViewById(R.id.submit_btn);

            loginButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String oldPass = oldPassword.getText().toString();
                    String newPass = newPassword.getText().toString();
                    String confirmPassword = passwordConfirm.getText().toString();

                    // A mismatch is reported here; a matching password that fails
                    // Utils.isValidPassword is simply not submitted by this handler.
                    if (newPass.equals(confirmPassword)) {
                        if (Utils.isValidPassword(getActivity(), newPass)) {
                            updatePassword(oldPass.toString(), newPass);
                        }
                    } else {
                        showAlert(getString(R.string.prompt_password_not_matching));
                    }
                }
            });

        }else if(mode == 2){
            fragmentView = inflater.inflate(R.layout.layout_update_user_name, container, false);

            final EditText firstName = (EditText) fragmentView.findViewById(R.id.et_firstname);
            final EditText lastName = (EditText) fragmentView.findViewById(R.id.et_lastname);

            // Prefills the current values so a field the user leaves alone is saved unchanged.
            firstName.setText(userDetails.mFirstName);
            lastName.setText(userDetails.mSurName);

            Button saveDetailsButton = (Button) fragmentView.findViewById(R.id.submit_btn);

            saveDetailsButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Writes straight into the shared UserDetails before the network call, so if
                    // the save fails the object still holds the typed names.
                    userDetails.mFirstName = firstName.getText().toString();
                    userDetails.mSurName = lastName.getText().toString();

                    saveUserDetails();

                }
            });
        }else{
            fragmentView = inflater.inflate(R.layout.layout_update_user_password, container, false);
        }

        // Every layout used above must contain action_close, because this listener is attached in
        // every mode.
        ImageView close = (ImageView) fragmentView.findViewById(R.id.action_close);

        close.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return fragmentView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing on pause means the dialog does not stay open once the fragment is paused.
        dismiss();
    }
}
