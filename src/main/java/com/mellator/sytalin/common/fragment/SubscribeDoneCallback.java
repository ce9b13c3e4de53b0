/*
 * Runs once a subscription succeeds: it stores two preference flags, then requests the default
 * dynamic content language. Both outcomes of that request go to LanguageDoneCallback or
 * LanguageFailCallback, which read this object's fields to start registration on the fragment with
 * the same credentials.
 */
package com.mellator.sytalin.common.fragment;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.utils.Utils;

import org.jdeferred.DoneCallback;

class SubscribeDoneCallback  implements DoneCallback<Void> {
    /**
     * Package-private finals so the language callbacks can read the fragment and credentials after
     * this callback returns.
     */
    final LoginPasswordFragment fragment;
    final String email;
    final String password;

    SubscribeDoneCallback(LoginPasswordFragment fragment, String email, String password) {
        this.fragment = fragment;
        this.email = email;
        this.password = password;
    }

    @Override
    public void onDone(Void v) {
        completeSetup(v);
    }

    public void completeSetup(Void v) {
        // Mark that account info is stored for the current user
        Utils.saveBooleanToPref(fragment.getActivity().getApplicationContext(), fragment.getString(AppResources.string.account_info_key), true);

        // Skip email validation for this user
        Utils.saveBooleanToPref(fragment.getActivity().getApplicationContext(),
                fragment.getString(AppResources.string.skip_email_validation_key), true);


        // Each language callback receives this object, so the credentials travel with it and not
        // through the fragment.
        Utils.setDefaultDynamicContentLanguage(fragment.getActivity().getApplicationContext(), null)
                .done(new LanguageDoneCallback(this))
                .fail(new LanguageFailCallback(this));
    }


}
