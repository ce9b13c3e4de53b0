/*
 * Done handler for the content-language step started by SubscribeDoneCallback: whatever Boolean
 * arrives, it starts registration on the login fragment with the email and password held by that
 * callback.
 */
package com.mellator.sytalin.common.fragment;

import org.jdeferred.DoneCallback;

class LanguageDoneCallback implements  DoneCallback<Boolean> {
    final SubscribeDoneCallback subscribeCallback;

    LanguageDoneCallback(SubscribeDoneCallback subscribeCallback) {
        this.subscribeCallback = subscribeCallback;
    }

    @Override
    public void onDone(Boolean v) {
        proceedToRegistration(v);
    }

    public void proceedToRegistration(Boolean v) {
        subscribeCallback.fragment.startRegistrationWithCredentials(subscribeCallback.email, subscribeCallback.password);
    }
}
